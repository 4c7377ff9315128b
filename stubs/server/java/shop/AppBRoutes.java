// Stand-in shop back end: App B's protocol, shared by its route groups. App B posts JSON bodies
// (token, client, package, ver, ...) or an encrypted "dynamic" text to paths under api.php/, and
// gets {"result": 1 or 0, "message": ..., "data": ...}; data the app reads as HttpRespond<String>
// is encrypted. Login signs with the server time it issued: token = md5(user + md5(password) + ID
// + Val); the session keeps key = md5(user + Val)[0..16] and iv = md5(md5(password) + ID)[0..16] for
// AES/CBC/PKCS5 in Base64.
package shop;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

abstract class AppBRoutes {
    /** A signed-in App B session. */
    static class Session {
        final String phone;
        final String key;
        final String iv;

        Session(String phone, String key, String iv) {
            this.phone = phone;
            this.key = key;
            this.iv = iv;
        }
    }

    final ShopState s;

    AppBRoutes(ShopState s) {
        this.s = s;
    }

    abstract void register(Map<String, ShopServer.Route> r);

    void put(Map<String, ShopServer.Route> r, String path, ShopServer.Route route) {
        r.put(ShopServer.normalise("api.php/" + path), route);
    }

    Map<String, String> times() {
        return s.appBTimes;
    }

    Map<String, Session> sessions() {
        return s.appBSessions;
    }

    static Map<String, Object> ok(String message, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("result", 1);
        m.put("message", message);
        m.put("data", data);
        return m;
    }

    static Map<String, Object> fail(String message) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("result", 0);
        m.put("message", message);
        m.put("data", null);
        return m;
    }

    /** The session of the request's token, or null. */
    Session session(ShopServer.Req req) {
        return sessions().get(req.get("token"));
    }

    /** The account of the request's session, or null. */
    ShopState.Account account(ShopServer.Req req) {
        Session session = session(req);
        return session == null ? null : s.account(session.phone);
    }

    /** data as the app reads an HttpRespond<String>: its JSON, with the server's URL, encrypted for the session. */
    String encrypt(Session session, Object data) throws Exception {
        return Base64.getEncoder().encodeToString(cipher(Cipher.ENCRYPT_MODE, session)
                .doFinal(ShopServer.GSON.toJson(data).replace(ShopState.BASE, s.base).getBytes(StandardCharsets.UTF_8)));
    }

    /** The JSON object of an encrypted "dynamic" body. */
    static JsonObject decrypt(Session session, String text) throws Exception {
        byte[] plain = cipher(Cipher.DECRYPT_MODE, session).doFinal(Base64.getDecoder().decode(text));
        return new JsonParser().parse(new String(plain, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static Cipher cipher(int mode, Session session) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(session.key.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(session.iv.getBytes(StandardCharsets.UTF_8)));
        return cipher;
    }

    static String md5(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The password as App B sends it, md5 of it; what App B set is kept as "md5:" + that, as it never sends the plain one. */
    static String safePwd(ShopState.Account account) {
        return account.password.startsWith("md5:") ? account.password.substring(4) : md5(account.password);
    }

    /** Signs in the account of a login body signed with a time this server issued, or says why not. */
    Object login(ShopServer.Req req) {
        String user = req.get("username");
        ShopState.Account account = s.account(user);
        String val = times().remove(req.get("ticksid"));
        if (account == null) {
            return fail("该手机号未注册");
        }
        String safePwd = safePwd(account);
        if (val == null || !val.equals(req.get("ticks"))
                || !md5(user + safePwd + req.get("ticksid") + val).equals(req.get("token"))) {
            return fail("账号或密码错误");
        }
        sessions().put(req.get("token"), new Session(user, md5(user + val).substring(0, 16),
                md5(safePwd + req.get("ticksid")).substring(0, 16)));
        return ok("登录成功", null);
    }

    /** The server time a login is signed with: a fresh ID and its value. */
    Object time(ShopServer.Req req) {
        String id = String.valueOf(times().size() + 1 + (int) (Math.random() * 100000));
        String val = String.valueOf(System.currentTimeMillis() / 1000);
        times().put(id, val);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("ID", id);
        data.put("Val", val);
        return ok("", data);
    }
}
