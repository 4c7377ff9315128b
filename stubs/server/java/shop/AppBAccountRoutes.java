// Stand-in shop back end: App B's accounts: time stamp, login, captcha, SMS codes, register, forgotten and changed passwords, user info.
package shop;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.LinkedHashMap;
import java.util.Map;

class AppBAccountRoutes extends AppBRoutes {
    private final SecureRandom random = new SecureRandom();

    AppBAccountRoutes(ShopState s) {
        super(s);
    }

    @Override
    void register(Map<String, ShopServer.Route> r) {
        put(r, "core/tool/timestamp", this::time);
        put(r, "center/member/login", this::login);
        put(r, "center/user/checkimgcode", this::captcha);
        put(r, "core/tool/getcode", this::sendSms);
        put(r, "center/member/reg", this::registerAccount);
        put(r, "center/User/forget", this::verifySms);
        put(r, "center/user/Reset", this::resetPwd);
        put(r, "center/member/change_psd", this::changePwd);
        put(r, "center/member/info", this::userInfo);
        put(r, "Home/home/other", req -> ok("", Map.of("contactInfo",
                s.config().getAsJsonObject("custom").getAsJsonArray("tel").get(0).getAsString())));
        put(r, "Index/index/vers", this::protocol);
    }

    /** A captcha for the SMS code: its text is kept until an SMS is sent with it; the image is a placeholder. */
    private Object captcha(ShopServer.Req req) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            text.append("ABCDEFGHJKLMNPQRSTUVWXYZ23456789".charAt(random.nextInt(32)));
        }
        s.appBCaptchas.add(text.toString());
        return ok("", Map.of("captchaUrl", ShopState.BASE + "img/captcha_" + s.appBCaptchas.size() + ".png"));
    }

    /** An SMS code for type 2 (register, a new phone) or 1 (forgotten password, a known one), behind a captcha shown. */
    private Object sendSms(ShopServer.Req req) {
        String phone = req.get("Mobile").trim();
        String action = "2".equals(req.get("type")) ? "register" : "1".equals(req.get("type")) ? "forget" : null;
        if (!phone.matches("1\\d{10}")) {
            return fail("请输入正确的手机号码");
        }
        if (action == null) {
            return fail("不支持的验证码类型");
        }
        if (!s.appBCaptchas.removeIf(c -> c.equalsIgnoreCase(req.get("tcode").trim()))) {
            return fail("图形验证码错误");
        }
        boolean known = s.accounts.containsKey(phone);
        if (known != "forget".equals(action)) {
            return fail(known ? "该手机号已注册" : "该手机号未注册");
        }
        s.issueSmsCode(phone, action);
        return ok("验证码已发送", null);
    }

    /** A new account from the phone, its SMS code, App B's password (md5) and an optional invite code. */
    private Object registerAccount(ShopServer.Req req) {
        String phone = req.get("Mobile").trim();
        String val = times().remove(req.get("ticksid"));
        if (val == null || !val.equals(req.get("ticks"))) {
            return fail("请求已过期，请重试");
        }
        if (s.accounts.containsKey(phone)) {
            return fail("该手机号已注册");
        }
        String code = req.get("Referrals").trim();
        ShopState.Account inviter = code.isEmpty() ? null : s.byInviteCode(code);
        if (!code.isEmpty() && inviter == null) {
            return fail("邀请码不存在");
        }
        if (!s.useSmsCode(phone, "register", req.get("Code").trim())) {
            return fail("验证码错误");
        }
        ShopState.Account a = new ShopState.Account();
        a.phone = phone;
        a.password = "md5:" + req.get("pwd");
        a.nickname = "用户" + phone.substring(7);
        a.inviteCode = s.newInviteCode();
        a.inviter = inviter == null ? "" : inviter.phone;
        a.pid = s.newPid();
        a.createdAt = System.currentTimeMillis();
        s.accounts.put(phone, a);
        // A buyer becomes a V1 promoter with the first friend who registers with the code.
        if (inviter != null && "0".equals(inviter.level)) {
            inviter.level = "1";
        }
        return ok("注册成功", null);
    }

    /** Checks a forgotten password's SMS code; the number it gives lets the phone set a new password once. */
    private Object verifySms(ShopServer.Req req) {
        String phone = req.get("mobile").trim();
        if (!s.accounts.containsKey(phone)) {
            return fail("该手机号未注册");
        }
        if (!s.useSmsCode(phone, "forget", req.get("code").trim())) {
            return fail("验证码错误");
        }
        int rand = 100000 + random.nextInt(900000);
        s.appBResetRands.put(phone, rand);
        return ok("验证成功", Map.of("rand", rand));
    }

    /** The new password of a phone whose SMS code was verified (its rand). */
    private Object resetPwd(ShopServer.Req req) {
        String phone = req.get("mobile").trim();
        String bad = newPwd(req.get("pwd"), req.get("confirmpwd"));
        if (bad != null) {
            return fail(bad);
        }
        Integer rand = s.appBResetRands.get(phone);
        if (rand == null || !String.valueOf(rand).equals(req.get("rand"))) {
            return fail("验证已失效，请重新获取验证码");
        }
        s.appBResetRands.remove(phone);
        setPwd(s.account(phone), req.get("pwd"));
        return ok("密码重置成功，请登录", null);
    }

    /** The signed-in user's new password, from the encrypted old, new and confirmed ones. */
    private Object changePwd(ShopServer.Req req) throws Exception {
        Session session = session(req);
        if (session == null) {
            return fail("请先登录");
        }
        JsonObject d = decrypt(session, req.get("dynamic"));
        ShopState.Account a = s.account(session.phone);
        if (!safePwd(a).equals(d.get("oldpsd").getAsString())) {
            return fail("原密码错误");
        }
        String bad = newPwd(d.get("newpsd").getAsString(), d.get("confpsd").getAsString());
        if (bad != null) {
            return fail(bad);
        }
        setPwd(a, d.get("newpsd").getAsString());
        return ok("密码修改成功", null);
    }

    /** Why a new password (md5, as App B sends it) and its confirmation can't be set, or null. */
    private static String newPwd(String pwd, String confirm) {
        if (pwd.isEmpty() || pwd.equals(md5(""))) {
            return "请输入新密码";
        }
        return pwd.equals(confirm) ? null : "两次输入的密码不一致";
    }

    /** Sets App B's form of the password and ends the account's App B sessions. */
    private void setPwd(ShopState.Account a, String safePwd) {
        a.password = "md5:" + safePwd;
        sessions().values().removeIf(x -> x.phone.equals(a.phone));
    }

    /** The signed-in user's data, encrypted for the session. */
    private Object userInfo(ShopServer.Req req) throws Exception {
        Session session = session(req);
        if (session == null) {
            return fail("请先登录");
        }
        ShopState.Account a = s.account(session.phone);
        // The commissions of the user's orders: not yet settled, of last month, this month and today.
        LocalDate today = LocalDate.now();
        BigDecimal unsettled = BigDecimal.ZERO, lastMonth = BigDecimal.ZERO, thisMonth = BigDecimal.ZERO, thisDay = BigDecimal.ZERO;
        for (ShopState.Order o : s.orders) {
            LocalDate day = ShopState.toDateTime(o.createdAt).toLocalDate();
            BigDecimal c = o.owner.equals(a.phone) ? o.commission : BigDecimal.ZERO;
            unsettled = "paid".equals(o.status) ? unsettled.add(c) : unsettled;
            lastMonth = YearMonth.from(day).equals(YearMonth.from(today).minusMonths(1)) ? lastMonth.add(c) : lastMonth;
            thisMonth = YearMonth.from(day).equals(YearMonth.from(today)) ? thisMonth.add(c) : thisMonth;
            thisDay = day.equals(today) ? thisDay.add(c) : thisDay;
        }
        boolean partner = !"0".equals(a.level);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("userName", a.phone);
        m.put("nickName", a.nickname);
        m.put("trueName", a.bankName);
        m.put("mobileStr", a.phone.substring(0, 3) + "****" + a.phone.substring(7));
        m.put("code", a.inviteCode);
        m.put("headImg", a.avatar);
        m.put("headImgUrl", a.avatar);
        m.put("memberType", partner ? 1 : 0);
        m.put("payNum", a.bankAccount);
        m.put("payName", a.bankName);
        m.put("balance", a.balance.toPlainString());
        m.put("unbalance", unsettled.toPlainString());
        m.put("fansNum", String.valueOf(s.accounts.values().stream().filter(x -> a.phone.equals(x.inviter)).count()));
        m.put("lastMonth", lastMonth.toPlainString());
        m.put("thisMonth", thisMonth.toPlainString());
        m.put("thisDay", thisDay.toPlainString());
        m.put("hasTbAuthorized", a.taobaoNick.isEmpty() ? 0 : 1);
        m.put("auditStateVal", partner ? 1 : 0);
        return ok("", encrypt(session, m));
    }

    /** A protocol text of the seed by id: 1 about us, 2 the register agreement, 3 the version. */
    private Object protocol(ShopServer.Req req) {
        JsonObject p = s.seed.getAsJsonObject("app_b_protocols").getAsJsonObject(req.get("id"));
        return p == null ? fail("内容不存在") : ok("", p);
    }
}
