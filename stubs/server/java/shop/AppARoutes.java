// Stand-in for the shop back end that both apps talk to, which can't be had here: the paths App A
// (cc.telnero.mlyx.api.ApiService) calls. Every answer is {"code", "msg", "data"}: "success", or
// "fail" with the message the user sees, or "not_login" when a call needs a signed-in token, or
// "item_down_line" for goods that are not in the catalogue. Lists come in pages of 20 from page 1.
package shop;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

import shop.ShopServer.Req;
import shop.ShopServer.Route;
import shop.ShopState.Account;
import shop.ShopState.Goods;
import shop.ShopState.Order;
import shop.ShopState.ShareRecord;
import shop.ShopState.Withdraw;

/**
 * Answers App A's paths from the one ShopState it is given. Each handler takes a Req and returns
 * the reply object: every handler but rawSearch wraps it in the code/msg/data envelope built by
 * reply.
 */
public class AppARoutes {

    /**
     * One page of any paged list. page uses it, and it also caps the result of similar.
     */
    static final int PAGE_SIZE = 20;
    private static final String BASE = ShopState.BASE;

    /**
     * The state shared by every handler. Accounts, sessions, orders and withdraws are read and
     * changed in place on it.
     */
    private final ShopState s;

    public AppARoutes(ShopState state) {
        this.s = state;
    }

    /**
     * Collects the routes in a local map first, then stores each one under ShopServer.normalise of
     * its path. Stored keys are therefore in the same form the server uses for lookups. If two
     * paths normalise to the same key, the later one replaces the earlier one in routes.
     */
    public void register(Map<String, Route> routes) {
        Map<String, Route> r = new LinkedHashMap<>();
        // account
        r.put("api/user/login", this::login);
        r.put("api/user/register", this::register);
        r.put("api/user/reset_password", this::resetPassword);
        r.put("api/sms/send", this::sendSms);
        r.put("api/user/check_invite_code", this::checkInviteCode);
        r.put("api/user/info", this::userInfo);
        r.put("api/user/modify_password", this::modifyPassword);
        r.put("api/user/update_invite_code", this::updateInviteCode);
        r.put("api/user/bind_taobao", this::bindTaobao);
        r.put("api/user/bank_account", this::bankAccount);
        // money, team, orders, sharing
        r.put("api/withdraw/apply", this::applyWithdraw);
        r.put("api/withdraw/records", this::withdrawRecords);
        r.put("api/profit/summary", this::profitSummary);
        r.put("api/team/stats", this::teamStats);
        r.put("api/team/members", this::teamMembers);
        r.put("api/order/list", this::orderList);
        r.put("api/share/app", this::shareApp);
        r.put("api/share/records", this::shareRecords);
        // app
        r.put("api/app/init", req -> ok(s.config()));
        r.put("api/app/version", this::version);
        // goods and topics
        r.put("api/home", this::home);
        // Both paths use categoryGoods. This one reads the category from "category", the next from
        // "category_id".
        r.put("api/goods/list", req -> categoryGoods(req, req.get("category")));
        r.put("api/goods/category", req -> categoryGoods(req, req.get("category_id")));
        r.put("api/goods/more", this::moreGoods);
        r.put("api/goods/active", this::activeGoods);
        r.put("api/goods/high_coupon", this::highCoupon);
        r.put("api/goods/ranking", this::ranking);
        r.put("api/goods/limit_buy", this::limitBuy);
        r.put("api/goods/special", this::special);
        r.put("api/goods/search", this::search);
        r.put("api/goods/detail", this::detail);
        r.put("api/goods/local_detail", this::localDetail);
        r.put("api/goods/description", this::description);
        r.put("api/goods/similar", this::similar);
        r.put("api/goods/request_param", this::goodsRequestParam);
        r.put("api/request_param", this::requestParam);
        r.put("api/topic/fashion", this::fashion);
        r.put("api/topic/nine", this::nine);
        // The choice topic and any topic named by id go through topicData, which refuses topics of
        // type "page".
        r.put("api/topic/choice", req -> topicData(req, "choice"));
        r.put("api/topic/goods", req -> topicData(req, req.get("id")));
        r.put("api/moments", this::moments);
        r.put("api/pdd/topics", this::pddTopics);
        r.put("api/pdd/topic_detail", this::pddTopicDetail);
        r.put("api/pdd/topic_share", this::pddTopicShare);
        // the third-party goods page that RequestTestActivity reads through a request config
        r.put("api/raw/search", this::rawSearch);
        for (Map.Entry<String, Route> e : r.entrySet()) {
            routes.put(ShopServer.normalise(e.getKey()), e.getValue());
        }
    }

    // ---- the envelope ----

    static Map<String, Object> reply(String code, String msg, Object data) {
        // The LinkedHashMap keeps code, msg and data in that order in the serialised reply.
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        m.put("data", data);
        return m;
    }

    static Map<String, Object> ok(Object data) {
        return reply("success", "", data);
    }

    static Map<String, Object> ok(Object data, String msg) {
        return reply("success", msg, data);
    }

    static Map<String, Object> fail(String msg) {
        return reply("fail", msg, null);
    }

    /**
     * The code "not_login" tells the app that the call needs a signed-in token. The data is always
     * null.
     */
    static Map<String, Object> notLogin() {
        return reply("not_login", "请先登录", null);
    }

    /**
     * Takes alternating key and value arguments, so the count must be even and every key must be a
     * String. A repeated key keeps its last value.
     */
    static Map<String, Object> map(Object... keyValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            m.put((String) keyValues[i], keyValues[i + 1]);
        }
        return m;
    }

    static <T> List<T> page(List<T> all, Req req) {
        // A page below 1 is treated as page 1.
        int page = Math.max(1, req.getInt("page", 1));
        // from is clamped to the list size. With 45 items, page 3 gives 40 to 45 (5 items), and
        // page 4 gives 45 to 45, an empty list.
        int from = Math.min(all.size(), (page - 1) * PAGE_SIZE);
        // Copies the view so the returned page is not tied to the list it was cut from.
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE_SIZE)));
    }

    static String money(BigDecimal v) {
        // Always two decimals, half up: 3.456 gives "3.46" and 5 gives "5.00".
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static String plain(BigDecimal v) {
        // Drops trailing zeros, so 20.00 gives "20" and 0.50 gives "0.5". Zero returns "0"
        // directly.
        return v.signum() == 0 ? "0" : v.stripTrailingZeros().toPlainString();
    }

    // ---- account ----

    private static boolean isPhone(String phone) {
        // Exactly eleven digits, the first being 1. Callers trim the phone first.
        return phone.matches("1\\d{10}");
    }

    private static String checkPassword(String password) {
        // Returns the message to show, or null when the length is 6 to 20 characters inclusive.
        return password.length() < 6 || password.length() > 20 ? "密码长度为6-20位" : null;
    }

    /**
     * The phone is trimmed but the password is compared exactly. An unknown phone and a wrong
     * password give different messages.
     */
    private Object login(Req req) {
        Account a = s.accounts.get(req.get("phone").trim());
        if (a == null) {
            return fail("该手机号未注册");
        }
        if (!a.password.equals(req.get("password"))) {
            return fail("密码错误");
        }
        return ok(map("token", s.login(a.phone)), "登录成功");
    }

    /**
     * The action decides whether the phone must be new ("register") or already registered
     * ("forget", "set_bank_account"). Any other action fails before a code is issued. The type
     * "voice" changes only the message.
     */
    private Object sendSms(Req req) {
        String phone = req.get("phone").trim();
        String action = req.get("action");
        if (!isPhone(phone)) {
            return fail("请输入正确的手机号");
        }
        boolean known = s.accounts.containsKey(phone);
        switch (action) {
            case "register":
                if (known) {
                    return fail("该手机号已注册");
                }
                break;
            case "forget":
            case "set_bank_account":
                if (!known) {
                    return fail("该手机号未注册");
                }
                break;
            default:
                return fail("不支持的验证码类型");
        }
        s.issueSmsCode(phone, action);
        return ok(null, "voice".equals(req.get("type")) ? "语音验证码已发送，请注意接听" : "验证码已发送");
    }

    /**
     * Returns the owner's nickname so the app can show who the invite code belongs to.
     */
    private Object checkInviteCode(Req req) {
        String code = req.get("invite_code").trim();
        if (code.isEmpty()) {
            return fail("请输入邀请码");
        }
        Account owner = s.byInviteCode(code);
        return owner == null ? fail("邀请码不存在") : ok(map("nickname", owner.nickname));
    }

    /**
     * Checks run in order: phone format, duplicate phone, password length, invite code, and the
     * SMS code last. An empty invite code fails with the same message as an unknown one, so a code
     * is required to register.
     */
    private Object register(Req req) {
        String phone = req.get("phone").trim();
        if (!isPhone(phone)) {
            return fail("请输入正确的手机号");
        }
        if (s.accounts.containsKey(phone)) {
            return fail("该手机号已注册");
        }
        String bad = checkPassword(req.get("password"));
        if (bad != null) {
            return fail(bad);
        }
        Account inviter = req.get("invite_code").trim().isEmpty() ? null : s.byInviteCode(req.get("invite_code"));
        if (inviter == null) {
            return fail("邀请码不存在");
        }
        if (!s.useSmsCode(phone, "register", req.get("code").trim())) {
            return fail("验证码错误");
        }
        Account a = new Account();
        a.phone = phone;
        a.password = req.get("password");
        // The nickname ends with the last four digits of the phone: 13812345678 gives substring
        // "5678".
        a.nickname = "用户" + phone.substring(7);
        a.inviteCode = s.newInviteCode();
        // The inviter's phone links the new account into the team tree that direct and indirect
        // walk.
        a.inviter = inviter.phone;
        a.pid = s.newPid();
        a.createdAt = System.currentTimeMillis();
        s.accounts.put(phone, a);
        // A buyer becomes a V1 promoter with the first friend who registers with the code.
        if ("0".equals(inviter.level)) {
            inviter.level = "1";
        }
        return ok(map("token", s.login(phone)), "注册成功");
    }

    private Object resetPassword(Req req) {
        String phone = req.get("phone").trim();
        Account a = s.accounts.get(phone);
        if (a == null) {
            return fail("该手机号未注册");
        }
        String bad = checkPassword(req.get("password"));
        if (bad != null) {
            return fail(bad);
        }
        if (!s.useSmsCode(phone, "forget", req.get("code").trim())) {
            return fail("验证码错误");
        }
        a.password = req.get("password");
        // Sessions map tokens to phones. Removing every value equal to this phone ends all of the
        // account's tokens, so each device must log in again.
        s.sessions.values().removeIf(phone::equals);
        return ok(null, "密码已重置，请重新登录");
    }

    /**
     * Route form of userInfo: resolves the token, then builds the profile with the overload below.
     */
    private Object userInfo(Req req) {
        Account a = s.byToken(req.get("token"));
        return a == null ? notLogin() : ok(userInfo(a));
    }

    private Object modifyPassword(Req req) {
        Account a = s.byToken(req.get("token"));
        if (a == null) {
            return notLogin();
        }
        if (!a.password.equals(req.get("old_password"))) {
            return fail("原密码错误");
        }
        String bad = checkPassword(req.get("new_password"));
        if (bad != null) {
            return fail(bad);
        }
        a.password = req.get("new_password");
        return ok(null, "密码修改成功");
    }

    /**
     * inviteUpdated is "0" until the first change, then holds the change time, which userInfo
     * sends as update_invite_time. A second change therefore fails. The code must be 4 to 12
     * letters or digits and not in use by any account, the caller's own included.
     */
    private Object updateInviteCode(Req req) {
        Account a = s.byToken(req.get("token"));
        if (a == null) {
            return notLogin();
        }
        String code = req.get("invite_code").trim();
        if (!"0".equals(a.inviteUpdated)) {
            return fail("邀请码只能修改一次");
        }
        if (!code.matches("[A-Za-z0-9]{4,12}")) {
            return fail("邀请码为4-12位字母或数字");
        }
        if (s.byInviteCode(code) != null) {
            return fail("该邀请码已被使用");
        }
        a.inviteCode = code;
        a.inviteUpdated = ShopState.formatTime(System.currentTimeMillis());
        return ok(null, "邀请码修改成功");
    }

    /**
     * Empty fields leave the stored values as they are. A Taobao nick replaces the display
     * nickname too.
     */
    private Object bindTaobao(Req req) {
        Account a = s.byToken(req.get("token"));
        if (a == null) {
            return notLogin();
        }
        if (!req.get("avatar").isEmpty()) {
            a.avatar = req.get("avatar");
        }
        if (!req.get("nick_name").isEmpty()) {
            a.taobaoNick = req.get("nick_name");
            a.nickname = req.get("nick_name");
        }
        return ok(null, "绑定成功");
    }

    private Object bankAccount(Req req) {
        Account a = s.byToken(req.get("token"));
        if (a == null) {
            return notLogin();
        }
        if (req.get("name").trim().isEmpty()) {
            return fail("请输入真实姓名");
        }
        if (req.get("phone").trim().isEmpty()) {
            return fail("请输入支付宝账号");
        }
        // The code was sent to the account's own mobile; "phone" is the Alipay account.
        if (!s.useSmsCode(a.phone, "set_bank_account", req.get("code").trim())) {
            return fail("验证码错误");
        }
        // The Alipay account and the real name are stored trimmed.
        a.bankAccount = req.get("phone").trim();
        a.bankName = req.get("name").trim();
        return ok(null, "设置提现账号成功");
    }

    /**
     * Sums order commissions for today and for the current calendar month by the server's local
     * date. Today's orders also count toward the month.
     */
    Map<String, Object> userInfo(Account a) {
        LocalDate today = LocalDate.now();
        int todayNum = 0;
        BigDecimal todayPaid = BigDecimal.ZERO;
        BigDecimal monthPaid = BigDecimal.ZERO;
        for (Order o : ordersOf(a.phone)) {
            LocalDate day = ShopState.toDateTime(o.createdAt).toLocalDate();
            if (day.equals(today)) {
                todayNum++;
                todayPaid = todayPaid.add(o.commission);
            }
            if (YearMonth.from(day).equals(YearMonth.from(today))) {
                monthPaid = monthPaid.add(o.commission);
            }
        }
        JsonObject tips = s.rules().getAsJsonObject("invite_more_tips");
        // Levels with no tip entry fall back to the tip for level "1".
        JsonElement tip = tips.has(a.level) ? tips.get(a.level) : tips.get("1");
        // pdd_info is null unless the account has a PDD shop.
        Object pdd = !a.pddMall ? null : map(
                "pdd_mall_title", a.nickname + "的拼多多小店",
                "pdd_mall_desc", "精选拼多多好货，领券下单更优惠",
                "pdd_logo_url", BASE + "img/pdd_logo.png",
                "pdd_mall_url", BASE + "share/pdd_mall?pid=" + a.pid);
        return map(
                "pid", a.pid,
                "mobile", a.phone,
                "level", a.level,
                "level_name", levelName(a.level),
                "nickname", a.nickname,
                "avatar", a.avatar,
                "invite_tip", "我的邀请码：" + a.inviteCode,
                "invite_more_tip", tip.getAsString(),
                "update_invite_time", a.inviteUpdated,
                "account_balance", money(a.balance),
                "bank_account", a.bankAccount,
                "bank_account_real_name", a.bankName,
                "today_paid_commission", money(todayPaid),
                "today_order_num", String.valueOf(todayNum),
                "current_month_paid_commission", money(monthPaid),
                "taobao_new_user_kouling", "￥" + Integer.toHexString(a.pid.hashCode()).toUpperCase(Locale.ROOT) + "￥",
                "taobao_new_user_url", BASE + "share/taobao_new_user?pid=" + a.pid,
                "pdd_info", pdd);
    }

    /**
     * A level missing from level_names gives an empty name.
     */
    private String levelName(String level) {
        JsonObject names = s.rules().getAsJsonObject("level_names");
        return names.has(level) ? names.get(level).getAsString() : "";
    }

    // ---- money, team, orders, sharing ----

    private Object applyWithdraw(Req req) {
        Account a = s.byToken(req.get("token"));
        if (a == null) {
            return notLogin();
        }
        if (a.bankAccount.isEmpty()) {
            return fail("请先设置提现账户");
        }
        BigDecimal min = s.configNumber("min_withdraw_money");
        if (a.balance.compareTo(min) <= 0) {
            return fail("满" + plain(min) + "元方可提现，当前余额" + money(a.balance) + "元");
        }
        Withdraw w = new Withdraw();
        w.owner = a.phone;
        w.money = a.balance;
        w.bankAccount = a.bankAccount;
        w.status = "审核中";
        w.createdAt = System.currentTimeMillis();
        s.withdraws.add(w);
        // Keeps the zeroed balance at two decimals, the same scale as stored money.
        a.balance = BigDecimal.ZERO.setScale(2);
        return ok(null, "提现申请已提交，" + money(w.money) + "元预计"
                + s.config().get("settle_account_days").getAsString() + "天内到账");
    }

    /**
     * The caller's withdrawals, newest first, one page per call.
     */
    private Object withdrawRecords(Req req) {
        Account a = s.byToken(req.get("token"));
        if (a == null) {
            return notLogin();
        }
        List<Withdraw> mine = new ArrayList<>();
        for (Withdraw w : s.withdraws) {
            if (w.owner.equals(a.phone)) {
                mine.add(w);
            }
        }
        mine.sort(Comparator.comparingLong((Withdraw w) -> w.createdAt).reversed());
        List<Object> list = new ArrayList<>();
        for (Withdraw w : page(mine, req)) {
            list.add(map("money", money(w.money), "bank_account", w.bankAccount, "status", w.status,
                    "create_time", ShopState.formatTime(w.createdAt)));
        }
        return ok(list);
    }

    /**
     * The account's orders, newest first. userInfo, profitSummary and orderList all start from
     * this list.
     */
    private List<Order> ordersOf(String phone) {
        List<Order> list = new ArrayList<>();
        for (Order o : s.orders) {
            if (o.owner.equals(phone)) {
                list.add(o);
            }
        }
        list.sort(Comparator.comparingLong((Order o) -> o.createdAt).reversed());
        return list;
    }

    /**
     * The settled total covers every order ever placed. The four periods are then filled by period
     * under their prefixes. On the first of a month, yesterday's orders count in both "yesterday"
     * and "before_month".
     */
    private Object profitSummary(Req req) {
        Account a = s.byToken(req.get("token"));
        if (a == null) {
            return notLogin();
        }
        List<Order> orders = ordersOf(a.phone);
        LocalDate today = LocalDate.now();
        YearMonth month = YearMonth.from(today);
        Map<String, Object> m = new LinkedHashMap<>();
        BigDecimal settled = BigDecimal.ZERO;
        for (Order o : orders) {
            if ("settle".equals(o.status)) {
                settled = settled.add(o.commission);
            }
        }
        m.put("total_settle_commission", money(settled));
        period(m, "today", orders, d -> d.equals(today));
        period(m, "yesterday", orders, d -> d.equals(today.minusDays(1)));
        period(m, "current_month", orders, d -> YearMonth.from(d).equals(month));
        period(m, "before_month", orders, d -> YearMonth.from(d).equals(month.minusMonths(1)));
        return ok(m);
    }

    /** The totals of one period and, under prefix_data, per platform. */
    private void period(Map<String, Object> into, String prefix, List<Order> orders, Predicate<LocalDate> in) {
        Map<String, Object> data = new LinkedHashMap<>();
        int num = 0;
        BigDecimal paid = BigDecimal.ZERO;
        BigDecimal settle = BigDecimal.ZERO;
        for (String platform : new String[]{"taobao", "jingdong", "pinduoduo"}) {
            int pNum = 0;
            BigDecimal pPaid = BigDecimal.ZERO;
            BigDecimal pSettle = BigDecimal.ZERO;
            for (Order o : orders) {
                if (!in.test(ShopState.toDateTime(o.createdAt).toLocalDate())
                        || !s.goodsById.get(o.numIid).platform().equals(platform)) {
                    continue;
                }
                pNum++;
                pPaid = pPaid.add(o.commission);
                if ("settle".equals(o.status)) {
                    pSettle = pSettle.add(o.commission);
                }
            }
            data.put(platform + "_order_num", String.valueOf(pNum));
            data.put(platform + "_paid_commission", money(pPaid));
            data.put(platform + "_settle_commission", money(pSettle));
            num += pNum;
            paid = paid.add(pPaid);
            settle = settle.add(pSettle);
        }
        into.put(prefix + "_order_num", String.valueOf(num));
        into.put(prefix + "_paid_commission", money(paid));
        into.put(prefix + "_settle_commission", money(settle));
        into.put(prefix + "_data", data);
    }

    /**
     * Members whose inviter is this phone, found by scanning every account.
     */
    private List<Account> direct(Account a) {
        List<Account> list = new ArrayList<>();
        for (Account m : s.accounts.values()) {
            if (a.phone.equals(m.inviter)) {
                list.add(m);
            }
        }
        return list;
    }

    /**
     * Only the second level: the direct members of each direct member. Deeper levels are not
     * included.
     */
    private List<Account> indirect(Account a) {
        List<Account> list = new ArrayList<>();
        for (Account d : direct(a)) {
            list.addAll(direct(d));
        }
        return list;
    }

    /**
     * Today's and yesterday's joins are counted over both levels by each member's creation date.
     * The team total is the direct count plus the indirect count.
     */
    private Object teamStats(Req req) {
        Account a = s.byToken(req.get("token"));
        if (a == null) {
            return notLogin();
        }
        List<Account> direct = direct(a);
        List<Account> indirect = indirect(a);
        LocalDate today = LocalDate.now();
        int todayNum = 0;
        int yesterdayNum = 0;
        List<Account> team = new ArrayList<>(direct);
        team.addAll(indirect);
        for (Account m : team) {
            LocalDate day = ShopState.toDateTime(m.createdAt).toLocalDate();
            todayNum += day.equals(today) ? 1 : 0;
            yesterdayNum += day.equals(today.minusDays(1)) ? 1 : 0;
        }
        return ok(map("invite_a_num", String.valueOf(direct.size()),
                "invite_b_num", String.valueOf(indirect.size()),
                "today_invite_num", String.valueOf(todayNum),
                "yesterday_invite_num", String.valueOf(yesterdayNum),
                "total_team_members", String.valueOf(team.size())));
    }

    /**
     * invite_level son (direct) or other (indirect); level as the screen's filter rows
     * (R.array.team_level_filter) send it: "-1" every level, else that one level, "0" to "5".
     */
    private Object teamMembers(Req req) {
        Account a = s.byToken(req.get("token"));
        if (a == null) {
            return notLogin();
        }
        List<Account> members = "other".equals(req.get("invite_level")) ? indirect(a) : direct(a);
        String level = req.get("level");
        List<Account> chosen = new ArrayList<>();
        for (Account m : members) {
            // An empty level also means every level.
            if (level.isEmpty() || "-1".equals(level) || level.equals(m.level)) {
                chosen.add(m);
            }
        }
        chosen.sort(Comparator.comparingLong((Account m) -> m.createdAt).reversed());
        List<Object> list = new ArrayList<>();
        for (Account m : page(chosen, req)) {
            list.add(map("avatar", m.avatar, "nickname", m.nickname, "level_name", levelName(m.level),
                    "mobile", m.phone.substring(0, 3) + "****" + m.phone.substring(7),
                    "create_time", ShopState.formatDate(m.createdAt)));
        }
        return ok(list);
    }

    /**
     * Dots in the dates become dashes. Days are then compared as strings with formatDate,
     * inclusive at both ends, which matches date order only when both use the same zero-padded,
     * year-first form. An empty or "all" status or from value does not filter.
     */
    private Object orderList(Req req) {
        Account a = s.byToken(req.get("token"));
        if (a == null) {
            return notLogin();
        }
        String start = req.get("start_date").replace('.', '-');
        String end = req.get("end_date").replace('.', '-');
        String status = req.get("status");
        String from = req.get("from");
        String platform = platformName(req.get("platform"));
        List<Order> chosen = new ArrayList<>();
        BigDecimal totalMoney = BigDecimal.ZERO;
        BigDecimal totalCommission = BigDecimal.ZERO;
        for (Order o : ordersOf(a.phone)) {
            String day = ShopState.formatDate(o.createdAt);
            if ((!start.isEmpty() && day.compareTo(start) < 0) || (!end.isEmpty() && day.compareTo(end) > 0)
                    || (!status.isEmpty() && !"all".equals(status) && !status.equals(o.status))
                    || (!from.isEmpty() && !"all".equals(from) && !from.equals(o.from))
                    || (platform != null && !platform.equals(s.goodsById.get(o.numIid).platform()))) {
                continue;
            }
            chosen.add(o);
            totalMoney = totalMoney.add(o.money);
            totalCommission = totalCommission.add(o.commission);
        }
        List<Object> list = new ArrayList<>();
        for (Order o : page(chosen, req)) {
            Goods g = s.goodsById.get(o.numIid);
            list.add(map("order_sn", o.orderSn, "title", g.title, "pic_url", g.pic, "money", money(o.money),
                    "commission", money(o.commission), "status", o.status,
                    "create_time", ShopState.formatTime(o.createdAt)));
        }
        // total_num and both totals cover every matching order; only list is paged.
        return ok(map("list", list, "total_num", String.valueOf(chosen.size()),
                "total_money", money(totalMoney), "total_commission", money(totalCommission)));
    }

    /** taobao, jingdong or pinduoduo for a platform filter in any of the apps' spellings; null for all. */
    private static String platformName(String p) {
        switch (p) {
            case "taobao":
            case "tb":
            case "tmall":
            // The "app" platform value also means Taobao.
            case "app":
                return "taobao";
            case "jingdong":
            case "jd":
                return "jingdong";
            case "pinduoduo":
            case "pdd":
                return "pinduoduo";
            default:
                return null;
        }
    }

    /**
     * The share rules are copied after invite_code and download_url, so a share key of the same
     * name replaces them. The download URL gets "?invite_code=" appended as is.
     */
    private Object shareApp(Req req) {
        Account a = s.byToken(req.get("token"));
        if (a == null) {
            return notLogin();
        }
        JsonObject share = s.rules().getAsJsonObject("share");
        Map<String, Object> m = map("invite_code", a.inviteCode,
                "download_url", s.rules().getAsJsonObject("update").get("download_url").getAsString()
                        + "?invite_code=" + a.inviteCode);
        for (Map.Entry<String, JsonElement> e : share.entrySet()) {
            m.put(e.getKey(), e.getValue());
        }
        return ok(m);
    }

    /**
     * The caller's share records, newest first, one page per call.
     */
    private Object shareRecords(Req req) {
        Account a = s.byToken(req.get("token"));
        if (a == null) {
            return notLogin();
        }
        List<ShareRecord> mine = new ArrayList<>();
        for (ShareRecord r : s.shareRecords) {
            if (r.owner.equals(a.phone)) {
                mine.add(r);
            }
        }
        mine.sort(Comparator.comparingLong((ShareRecord r) -> r.createdAt).reversed());
        List<Object> list = new ArrayList<>();
        for (ShareRecord r : page(mine, req)) {
            list.add(map("nickname", r.nickname, "create_time", ShopState.formatTime(r.createdAt), "status", r.status));
        }
        return ok(list);
    }

    // ---- app ----

    private Object version(Req req) {
        JsonObject update = s.rules().getAsJsonObject("update");
        String latest = update.get("version").getAsString();
        String version = req.get("version");
        return ok(map("version", latest,
                "description", update.get("description").getAsString(),
                "download_url", update.get("download_url").getAsString(),
                "is_upgrade", compareVersions(version, latest) < 0 ? "Y" : "N",
                "is_force", compareVersions(version, update.get("min_version").getAsString()) < 0 ? "Y" : "N"));
    }

    /**
     * Compares dot-separated parts as numbers. A missing or non-numeric part counts as 0. "1.2"
     * against "1.10" gives -1 (2 < 10), "1.0" against "1" gives 0, and "1.2b" reads as 1.0.
     */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length && x[i].matches("\\d+") ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length && y[i].matches("\\d+") ? Integer.parseInt(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    // ---- goods ----

    /** A goods item as the lists send it (model GoodsItem). */
    Map<String, Object> item(Goods g) {
        BigDecimal couponPrice = g.couponPrice();
        BigDecimal base = s.configNumber("base_commission_rate");
        BigDecimal leader = s.configNumber("group_leader_commission_rate");
        BigDecimal full = couponPrice.multiply(g.commissionRate).divide(BigDecimal.valueOf(100), 4, RoundingMode.HALF_UP);
        // Empty when there is no coupon. Otherwise couponEnd is in seconds, as rawSearch
        // multiplies it by 1000 before formatDate.
        String end = g.couponMoney.signum() == 0 ? "" : String.valueOf(s.couponEnd(g));
        return map("id", String.valueOf(g.id),
                "num_iid", g.numIid,
                "title", g.title,
                "price", money(g.price),
                "pic_url", g.pic,
                "coupon_price", money(couponPrice),
                "coupon_money", plain(g.couponMoney),
                "sale_num", String.valueOf(g.saleNum),
                "commission", money(full.multiply(base)),
                "commission_rate", plain(g.commissionRate.multiply(base).setScale(2, RoundingMode.HALF_UP)),
                "group_leader_commission", money(full.multiply(leader)),
                "shop_type", "tmall".equals(g.source) ? "B" : "taobao".equals(g.source) ? "C"
                        : "jd".equals(g.source) ? "JD" : "PDD",
                "coupon_end_time", end,
                "data_source", g.platform());
    }

    List<Object> items(List<Goods> goods) {
        List<Object> list = new ArrayList<>();
        for (Goods g : goods) {
            list.add(item(g));
        }
        return list;
    }

    /**
     * Matching goods in catalogue order.
     */
    List<Goods> where(Predicate<Goods> p) {
        List<Goods> list = new ArrayList<>();
        for (Goods g : s.goods) {
            if (p.test(g)) {
                list.add(g);
            }
        }
        return list;
    }

    /** Sorts by the apps' sort keys; "", "0", "all" and unknown keys keep the catalogue's order. */
    static List<Goods> sorted(List<Goods> goods, String sort) {
        List<Goods> list = new ArrayList<>(goods);
        Comparator<Goods> c;
        switch (sort) {
            case "sale":
                c = Comparator.comparingInt((Goods g) -> g.saleNum).reversed();
                break;
            case "commission_rate_desc":
                c = Comparator.comparing((Goods g) -> g.commissionRate).reversed();
                break;
            case "coupon_price_asc":
                c = Comparator.comparing(Goods::couponPrice);
                break;
            case "coupon_price_desc":
                c = Comparator.comparing(Goods::couponPrice).reversed();
                break;
            default:
                return list;
        }
        list.sort(c);
        return list;
    }

    private boolean isCategory(String id) {
        for (JsonElement e : s.seed.getAsJsonArray("categories")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return true;
            }
        }
        return false;
    }

    /** The goods of a category; "", "0" and "choice" stand for the home feed, the whole catalogue. */
    private Object categoryGoods(Req req, String category) {
        List<Goods> goods;
        if (category.isEmpty() || "0".equals(category) || "choice".equals(category)) {
            goods = s.goods;
        } else if (isCategory(category)) {
            goods = where(g -> g.category.equals(category));
        } else {
            return fail("分类不存在");
        }
        return ok(items(page(sorted(goods, req.get("sort")), req)));
    }

    /**
     * Ids are comma-separated and trimmed. Unknown ids are skipped and repeats dropped; the
     * request's order is kept and the list is not paged.
     */
    private Object moreGoods(Req req) {
        List<Goods> list = new ArrayList<>();
        for (String id : req.get("id").split(",")) {
            Goods g = s.goodsById.get(id.trim());
            if (g != null && !list.contains(g)) {
                list.add(g);
            }
        }
        return ok(items(list));
    }

    /**
     * Returns null for a missing id. home, activeGoods and nine use the result directly, so the
     * seed must hold the choice, good_goods and nine topics.
     */
    private JsonObject topic(String id) {
        for (JsonElement e : s.seed.getAsJsonArray("topics")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private List<JsonObject> topicsOfType(String type) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : s.seed.getAsJsonArray("topics")) {
            if (e.getAsJsonObject().get("type").getAsString().equals(type)) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    /**
     * Item ids missing from the catalogue are skipped, so item_num counts only goods that are
     * found.
     */
    private List<Goods> topicGoods(JsonObject topic) {
        List<Goods> list = new ArrayList<>();
        for (JsonElement e : topic.getAsJsonArray("items")) {
            Goods g = s.goodsById.get(e.getAsString());
            if (g != null) {
                list.add(g);
            }
        }
        return list;
    }

    /** A topic as the topic lists send it (model Goods). */
    private Map<String, Object> topicEntry(JsonObject t) {
        return map("topic_id", t.get("id").getAsString(), "topic_name", t.get("name").getAsString(),
                "pic_url", t.get("pic").getAsString(), "item_num", String.valueOf(topicGoods(t).size()));
    }

    private List<Object> topicEntries(List<JsonObject> topics) {
        List<Object> list = new ArrayList<>();
        for (JsonObject t : topics) {
            list.add(topicEntry(t));
        }
        return list;
    }

    /**
     * The first n by sales; fewer when the list is shorter.
     */
    private static List<Goods> topSellers(List<Goods> goods, int n) {
        List<Goods> list = sorted(goods, "sale");
        return new ArrayList<>(list.subList(0, Math.min(n, list.size())));
    }

    /**
     * The seed's home fields go in first. The three computed keys then replace any seed key of the
     * same name. item_data pages the whole catalogue in catalogue order.
     */
    private Object home(Req req) {
        JsonObject home = s.seed.getAsJsonObject("home");
        Map<String, Object> m = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> e : home.entrySet()) {
            m.put(e.getKey(), e.getValue());
        }
        m.put("selected_item_data", items(topicGoods(topic("choice"))));
        m.put("item_data", items(page(s.goods, req)));
        m.put("item_topics", topicEntries(topicsOfType("goods")));
        return ok(m);
    }

    /** The good-goods list: the goods of every goods topic, with those topics above them. */
    private Object activeGoods(Req req) {
        // The set drops goods shared by several topics and keeps the order of first appearance.
        // Only the items are paged; the topics list is sent whole.
        LinkedHashSet<Goods> all = new LinkedHashSet<>();
        for (JsonObject t : topicsOfType("goods")) {
            all.addAll(topicGoods(t));
        }
        return ok(map("items", items(page(new ArrayList<>(all), req)),
                "topics", topicEntries(topicsOfType("goods")),
                "topic_detail_pic", topic("good_goods").get("detail_pic").getAsString()));
    }

    /** rate: coupons of at least 30% of the price, by that share; money: coupons of 20 yuan or more, by amount. */
    private Object highCoupon(Req req) {
        List<Goods> list;
        if ("rate".equals(req.get("type"))) {
            list = where(g -> couponShare(g).compareTo(new BigDecimal("0.3")) >= 0);
            list.sort(Comparator.comparing(AppARoutes::couponShare).reversed());
        } else if ("money".equals(req.get("type"))) {
            list = where(g -> g.couponMoney.compareTo(BigDecimal.valueOf(20)) >= 0);
            list.sort(Comparator.comparing((Goods g) -> g.couponMoney).reversed());
        } else {
            return fail("不支持的类型");
        }
        return ok(items(page(list, req)));
    }

    /**
     * Four decimals, half up. Dividing needs a non-zero price.
     */
    private static BigDecimal couponShare(Goods g) {
        return g.couponMoney.divide(g.price, 4, RoundingMode.HALF_UP);
    }

    /** category "hot" ranks the whole catalogue, a category id that category, by sales. */
    private Object ranking(Req req) {
        String category = req.get("category");
        List<Goods> list = "hot".equals(category) || category.isEmpty() ? s.goods
                : where(g -> g.category.equals(category));
        return ok(items(page(sorted(list, "sale"), req)));
    }

    /** time_key "limit_time" gives every session's goods by session; a session ("10:00") its own. */
    private Object limitBuy(Req req) {
        String key = req.get("time_key");
        // Only goods with a session take part. "limit_time" takes them all, and sorting by the
        // session string groups them by session.
        List<Goods> list = where(g -> g.limitTime != null && ("limit_time".equals(key) || g.limitTime.equals(key)));
        list.sort(Comparator.comparing((Goods g) -> g.limitTime));
        return ok(items(page(list, req)));
    }

    /**
     * type: tmall, taobao, jingdong, pinduoduo, big_coupon (20 yuan or more), cheap (9.9 or less after
     * the coupon) or hot (by sales); a link may add category_id, keyword, min_price, max_price, sort.
     */
    private Object special(Req req) {
        Predicate<Goods> p;
        String sort = req.get("sort");
        switch (req.get("type")) {
            case "tmall":
                p = g -> "tmall".equals(g.source);
                break;
            case "taobao":
                p = g -> "taobao".equals(g.platform());
                break;
            case "jingdong":
            case "jd":
                p = g -> "jd".equals(g.source);
                break;
            case "pinduoduo":
            case "pdd":
                p = g -> "pdd".equals(g.source);
                break;
            case "big_coupon":
                p = g -> g.couponMoney.compareTo(BigDecimal.valueOf(20)) >= 0;
                break;
            case "cheap":
                p = g -> g.couponPrice().compareTo(new BigDecimal("9.9")) <= 0;
                break;
            case "hot":
                p = g -> true;
                sort = sort.isEmpty() ? "sale" : sort;
                break;
            default:
                return fail("专题不存在");
        }
        String category = req.get("category_id");
        String keyword = req.get("keyword");
        BigDecimal min = decimalOr(req.get("min_price"), null);
        BigDecimal max = decimalOr(req.get("max_price"), null);
        Predicate<Goods> all = p.and(g -> category.isEmpty() || g.category.equals(category))
                .and(g -> keyword.isEmpty() || matches(g.title, keyword))
                .and(g -> min == null || g.couponPrice().compareTo(min) >= 0)
                .and(g -> max == null || g.couponPrice().compareTo(max) <= 0);
        return ok(items(page(sorted(where(all), sort), req)));
    }

    /**
     * An empty or non-numeric text makes BigDecimal throw NumberFormatException, which returns the
     * fallback.
     */
    private static BigDecimal decimalOr(String text, BigDecimal fallback) {
        try {
            return new BigDecimal(text.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** Every word of the keyword occurs in the title, ignoring case. */
    static boolean matches(String title, String keyword) {
        String t = title.toLowerCase(Locale.ROOT);
        for (String word : keyword.toLowerCase(Locale.ROOT).trim().split("\\s+")) {
            if (!t.contains(word)) {
                return false;
            }
        }
        return true;
    }

    /** platform: app or taobao (Taobao and Tmall), jingdong/jd, pinduoduo/pdd, all or empty for every source. */
    private Object search(Req req) {
        String keyword = req.get("keyword").trim();
        if (keyword.isEmpty()) {
            return fail("请输入搜索关键词");
        }
        String platform = platformName(req.get("platform"));
        List<Goods> list = where(g -> matches(g.title, keyword) && (platform == null || platform.equals(g.platform())));
        return ok(items(page(sorted(list, req.get("sort")), req)));
    }

    /**
     * Two image URLs, numbered 2 and 3, built from the item id. Nothing checks that they exist.
     */
    private static List<String> smallImages(Goods g) {
        List<String> list = new ArrayList<>();
        list.add(BASE + "img/goods_" + g.numIid + "_2.png");
        list.add(BASE + "img/goods_" + g.numIid + "_3.png");
        return list;
    }

    private static List<String> descImages(Goods g) {
        List<String> list = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            list.add(BASE + "img/desc_" + g.numIid + "_" + i + ".png");
        }
        return list;
    }

    /**
     * The goods' platform picks the store link, with Taobao for anything else. The pid ties the
     * purchase to the account.
     */
    private static String buyUrl(Goods g, Account a) {
        switch (g.platform()) {
            case "jingdong":
                return "https://item.m.jd.com/product/" + g.numIid + ".html?pid=" + a.pid;
            case "pinduoduo":
                return "https://mobile.yangkeduo.com/goods.html?goods_id=" + g.numIid + "&pid=" + a.pid;
            default:
                return "https://uland.taobao.com/coupon/edetail?itemId=" + g.numIid + "&pid=" + a.pid;
        }
    }

    /**
     * Hash of the item id joined with the pid, so the same item and account always get the same
     * code.
     */
    private static String taoKouLing(String numIid, Account a) {
        return "￥" + Integer.toHexString((numIid + a.pid).hashCode()).toUpperCase(Locale.ROOT) + "￥";
    }

    private static String shareUrl(String numIid, Account a) {
        return BASE + "share/goods?num_iid=" + numIid + "&invite_code=" + a.inviteCode;
    }

    /**
     * Needs a signed-in token. An unknown item gives item_down_line. data_source is left out, and
     * intro uses an empty category name when the id is unknown.
     */
    private Object detail(Req req) {
        Account a = s.byToken(req.get("token"));
        if (a == null) {
            return notLogin();
        }
        Goods g = s.goodsById.get(req.get("num_iid").trim());
        if (g == null) {
            return reply("item_down_line", "商品已下线", null);
        }
        Map<String, Object> m = item(g);
        m.remove("data_source");
        m.put("buy_url", buyUrl(g, a));
        m.put("share_url", shareUrl(g.numIid, a));
        m.put("tao_kou_ling", "taobao".equals(g.platform()) ? taoKouLing(g.numIid, a) : "");
        m.put("intro", categoryName(g.category) + "好物：" + g.title + "，券后仅需" + money(g.couponPrice()) + "元");
        m.put("small_images", smallImages(g));
        m.put("desc_images", descImages(g));
        // The latest buyers of this item, from the orders.
        List<Object> buyers = new ArrayList<>();
        List<String> seen = new ArrayList<>();
        // Every order, newest first. A buyer is listed once, orders whose buyer has no account are
        // skipped, and at most ten buyers are kept.
        List<Order> orders = new ArrayList<>(s.orders);
        orders.sort(Comparator.comparingLong((Order o) -> o.createdAt).reversed());
        for (Order o : orders) {
            Account b = s.accounts.get(o.buyer);
            if (o.numIid.equals(g.numIid) && b != null && !seen.contains(b.phone) && buyers.size() < 10) {
                seen.add(b.phone);
                buyers.add(map("avatar", b.avatar, "nickname", b.nickname));
            }
        }
        m.put("lately_buy_users", buyers);
        return ok(m);
    }

    private String categoryName(String id) {
        for (JsonElement e : s.seed.getAsJsonArray("categories")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject().get("name").getAsString();
            }
        }
        return "";
    }

    /** Links for an item found by the local search, which need not be in the catalogue. */
    private Object localDetail(Req req) {
        Account a = s.byToken(req.get("token"));
        if (a == null) {
            return notLogin();
        }
        String numIid = req.get("num_iid").trim();
        if (numIid.isEmpty()) {
            return fail("商品不存在");
        }
        Goods g = s.goodsById.get(numIid);
        return ok(map("buy_url", "https://uland.taobao.com/coupon/edetail?itemId=" + numIid + "&pid=" + a.pid,
                "share_url", shareUrl(numIid, a),
                "tao_kou_ling", taoKouLing(numIid, a),
                "small_images", g == null ? new ArrayList<String>() : smallImages(g)));
    }

    /**
     * Needs no token.
     */
    private Object description(Req req) {
        Goods g = s.goodsById.get(req.get("num_iid").trim());
        return g == null ? fail("暂无商品详情") : ok(map("img_data", descImages(g)));
    }

    /** Goods of the same category by sales; for an item outside the catalogue, the titles sharing most of its word pairs. */
    private Object similar(Req req) {
        Goods g = s.goodsById.get(req.get("num_iid").trim());
        List<Goods> list;
        if (g != null) {
            list = topSellers(where(o -> o.category.equals(g.category) && o != g), PAGE_SIZE);
        } else {
            // With HTML tags removed, each two-character run of letters or digits becomes a
            // lower-cased pair. "abc" gives "ab" and "bc".
            String title = req.get("title").replaceAll("<[^>]*>", "");
            List<String> pairs = new ArrayList<>();
            for (int i = 0; i + 2 <= title.length(); i++) {
                String pair = title.substring(i, i + 2);
                if (pair.codePoints().allMatch(Character::isLetterOrDigit)) {
                    pairs.add(pair.toLowerCase(Locale.ROOT));
                }
            }
            Map<Goods, Integer> score = new LinkedHashMap<>();
            for (Goods o : s.goods) {
                int n = 0;
                // A repeated pair counts each time it occurs. A goods item needs a score of 2 or
                // more, and ties keep catalogue order when sorted.
                for (String pair : pairs) {
                    n += o.title.toLowerCase(Locale.ROOT).contains(pair) ? 1 : 0;
                }
                if (n >= 2) {
                    score.put(o, n);
                }
            }
            list = new ArrayList<>(score.keySet());
            list.sort(Comparator.comparing((Goods o) -> score.get(o)).reversed());
            list = new ArrayList<>(list.subList(0, Math.min(PAGE_SIZE, list.size())));
        }
        return ok(items(list));
    }

    /**
     * Form encoding in UTF-8, so a space becomes "+".
     */
    private static String encode(String text) {
        return URLEncoder.encode(text, StandardCharsets.UTF_8);
    }

    /**
     * "goods" is refused here because goodsRequestParam serves it. {keyword} and {page} are
     * replaced, the page clamped to at least 1. data_rule is passed on unchanged.
     */
    private Object requestParam(Req req) {
        JsonObject configs = s.seed.getAsJsonObject("request_configs");
        String key = req.get("key");
        if (!configs.has(key) || "goods".equals(key)) {
            return fail("没有该请求配置");
        }
        JsonObject c = configs.getAsJsonObject(key);
        String page = String.valueOf(Math.max(1, req.getInt("page", 1)));
        return ok(map("request_url", c.get("request_url").getAsString()
                        .replace("{keyword}", encode(req.get("keyword"))).replace("{page}", page),
                "data_rule", c.get("data_rule")));
    }

    /**
     * HTML tags are stripped from the title before the item id and the title are encoded into the
     * URL.
     */
    private Object goodsRequestParam(Req req) {
        JsonObject c = s.seed.getAsJsonObject("request_configs").getAsJsonObject("goods");
        String title = req.get("title").replaceAll("<[^>]*>", "");
        return ok(map("request_url", c.get("request_url").getAsString()
                        .replace("{num_iid}", encode(req.get("num_iid").trim())).replace("{title}", encode(title)),
                "data_rule", c.get("data_rule")));
    }

    /**
     * The third-party search page a request config points at: {"data": {"pageList": [...]}} with its
     * own field names. source: taobao, tmall or all (Taobao and Tmall goods); num_iid picks one item,
     * else q matches titles.
     */
    private Object rawSearch(Req req) {
        String source = req.get("source");
        String q = req.get("q").trim();
        String numIid = req.get("num_iid").trim();
        // Only Taobao-platform goods. "tmall" keeps Tmall only, "taobao" keeps Taobao only, and
        // any other source keeps both.
        Predicate<Goods> from = g -> "taobao".equals(g.platform())
                && ("tmall".equals(source) ? "tmall".equals(g.source) : !"taobao".equals(source) || "taobao".equals(g.source));
        // An exact item id match comes first. When nothing matches, q filters the titles instead,
        // and an empty q keeps every item.
        List<Goods> list = where(g -> from.test(g) && g.numIid.equals(numIid));
        if (list.isEmpty()) {
            list = where(g -> from.test(g) && (q.isEmpty() || matches(g.title, q)));
        }
        List<Object> pageList = new ArrayList<>();
        for (Goods g : page(list, req)) {
            // tkRate is the stored commission rate, not multiplied by the base rate as in item.
            // userType is "1" for Tmall.
            pageList.add(map("auctionId", g.numIid, "title", g.title, "pictUrl", g.pic,
                    "zkPrice", money(g.price), "couponAmount", plain(g.couponMoney),
                    "biz30day", String.valueOf(g.saleNum), "tkRate", plain(g.commissionRate),
                    "userType", "tmall".equals(g.source) ? "1" : "0",
                    "couponEffectiveEndTime", g.couponMoney.signum() == 0 ? ""
                            : ShopState.formatDate(s.couponEnd(g) * 1000)));
        }
        // totalCount covers every match; pageList holds one page.
        return map("data", map("pageList", pageList, "totalCount", list.size()));
    }

    // ---- topics and moments ----

    /** type girl or boy: that fashion topic's goods, its four best sellers and its banner. */
    private Object fashion(Req req) {
        JsonObject t = topic("fashion_" + req.get("type"));
        if (t == null) {
            return fail("专题不存在");
        }
        List<Goods> goods = topicGoods(t);
        return ok(map("items", items(page(goods, req)), "hot_items", items(topSellers(goods, 4)),
                "topic_detail_pic", t.get("detail_pic").getAsString()));
    }

    /** Goods of 9.9 yuan or less after the coupon, of one category ("" or "0" every one). */
    private Object nine(Req req) {
        BigDecimal limit = new BigDecimal("9.9");
        String category = req.get("category_id");
        List<Goods> all = where(g -> g.couponPrice().compareTo(limit) <= 0);
        List<Goods> chosen = where(g -> g.couponPrice().compareTo(limit) <= 0
                && (category.isEmpty() || "0".equals(category) || g.category.equals(category)));
        return ok(map("items", items(page(chosen, req)), "hot_items", items(topSellers(all, 4)),
                "topic_detail_pic", topic("nine").get("detail_pic").getAsString()));
    }

    /**
     * An unknown topic or one of type "page" fails. Any other topic must have desc and detail_pic.
     */
    private Object topicData(Req req, String id) {
        JsonObject t = topic(id);
        if (t == null || "page".equals(t.get("type").getAsString())) {
            return fail("专题不存在");
        }
        return ok(map("items", items(page(topicGoods(t), req)), "topic_desc", t.get("desc").getAsString(),
                "topic_detail_pic", t.get("detail_pic").getAsString()));
    }

    /**
     * Posts with the fewest days_ago come first. Each post's num_iid must be in the catalogue.
     * pics holds the main picture, then the two small images.
     */
    private Object moments(Req req) {
        List<JsonObject> posts = new ArrayList<>();
        for (JsonElement e : s.seed.getAsJsonArray("moments")) {
            posts.add(e.getAsJsonObject());
        }
        posts.sort(Comparator.comparingInt((JsonObject p) -> p.get("days_ago").getAsInt()));
        List<Object> list = new ArrayList<>();
        for (JsonObject p : page(posts, req)) {
            Goods g = s.goodsById.get(p.get("num_iid").getAsString());
            List<String> pics = new ArrayList<>();
            pics.add(g.pic);
            pics.addAll(smallImages(g));
            list.add(map("num_iid", g.numIid, "mall_platform", g.platform(), "content", p.get("content").getAsString(),
                    "pics", pics, "coupon_price", money(g.couponPrice())));
        }
        return ok(list);
    }

    private Object pddTopics(Req req) {
        return ok(topicEntries(page(topicsOfType("pdd"), req)));
    }

    /**
     * Null unless the topic exists and its type is "pdd".
     */
    private JsonObject pddTopic(Req req) {
        JsonObject t = topic(req.get("topic_id"));
        return t != null && "pdd".equals(t.get("type").getAsString()) ? t : null;
    }

    private static String topicShareUrl(JsonObject t, Account a) {
        return BASE + "share/pdd_topic?topic_id=" + t.get("id").getAsString() + "&pid=" + a.pid;
    }

    /** The topic's goods; the share link only for a signed-in user. */
    private Object pddTopicDetail(Req req) {
        JsonObject t = pddTopic(req);
        if (t == null) {
            return fail("专题不存在");
        }
        Account a = s.byToken(req.get("token"));
        return ok(map("items", items(topicGoods(t)), "topic_share_url", a == null ? "" : topicShareUrl(t, a)));
    }

    /**
     * The token is checked before the topic, so a caller who is not signed in gets not_login even
     * for an unknown topic.
     */
    private Object pddTopicShare(Req req) {
        Account a = s.byToken(req.get("token"));
        if (a == null) {
            return notLogin();
        }
        JsonObject t = pddTopic(req);
        return t == null ? fail("专题不存在") : ok(map("topic_share_url", topicShareUrl(t, a)));
    }
}
