// Stand-in for the Alibaba sign-in SDK: there is no Taobao here, so showLogin signs in a stand-in
// Taobao user at once and reports success; logout signs them out again.
package com.alibaba.baichuan.trade.biz.login;

public class AlibcLogin {
    /** The signed-in user; empty while no one is signed in. */
    public static class Session {
        public String nick;
        public String avatarUrl;
    }

    private static final AlibcLogin instance = new AlibcLogin();
    private final Session session = new Session();
    private boolean signedIn;

    public static AlibcLogin getInstance() {
        return instance;
    }

    public boolean isLogin() {
        return signedIn;
    }

    public Session getSession() {
        return session;
    }

    public void showLogin(AlibcLoginCallback callback) {
        signedIn = true;
        session.nick = "淘宝用户";
        session.avatarUrl = "";
        callback.onSuccess(0);
    }

    public void logout(AlibcLoginCallback callback) {
        signedIn = false;
        session.nick = null;
        session.avatarUrl = null;
        callback.onSuccess(0);
    }
}
