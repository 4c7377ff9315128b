// Stand-in for the Alibaba sign-in SDK: the sign-in service is not rebuilt here, so no one is
// ever signed in, showLogin reports failure and logout leaves the (already signed-out) state.
package com.alibaba.baichuan.trade.biz.login;

public class AlibcLogin {
    /** The failure code showLogin reports: the sign-in service is not here. */
    public static final int NO_LOGIN_SERVICE = -1;

    /** The signed-in user; empty while no one is signed in. */
    public static class Session {
        public String nick;
        public String avatarUrl;
    }

    private static final AlibcLogin instance = new AlibcLogin();
    private final Session session = new Session();

    public static AlibcLogin getInstance() {
        return instance;
    }

    public boolean isLogin() {
        return false;
    }

    public Session getSession() {
        return session;
    }

    public void showLogin(AlibcLoginCallback callback) {
        callback.onFailure(NO_LOGIN_SERVICE, "sign-in service not available here");
    }

    public void logout(AlibcLoginCallback callback) {
        callback.onSuccess(0);
    }
}
