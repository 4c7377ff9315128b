// Stand-in shop back end: App B's member centre: personal info, messages, income, rebates, promotion, partner and withdrawals.
// Rebates are the commissions of the member's orders (record id: the order's place in the orders,
// from 1); withdrawals are the member's withdraws (record id "W" and their place, from 1). Only
// withdrawals move the balance, so the balance after a record is today's plus what was withdrawn
// since.
package shop;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import shop.ShopState.Account;
import shop.ShopState.Goods;
import shop.ShopState.Message;
import shop.ShopState.Order;
import shop.ShopState.Withdraw;

class AppBCentreRoutes extends AppBRoutes {
    AppBCentreRoutes(ShopState s) {
        super(s);
    }

    @Override
    void register(Map<String, ShopServer.Route> r) {
        put(r, "center/member/info", member(this::userInfo));
        put(r, "center/member/modify", member(this::modify));
        put(r, "Upload/Upload/index", this::upload);
        put(r, "center/member/layout", this::exit);
        put(r, "center/user/authorization", member(this::authorise));
        put(r, "Message/Message/Type", member(this::messageTypes));
        put(r, "Message/Message/index", member(this::messages));
        put(r, "Message/Message/del", member(this::deleteMessage));
        put(r, "Home/News/problem", this::problems);
        put(r, "Home/Money/homemoney", member(this::income));
        put(r, "Home/Money/index", member(this::records));
        put(r, "Home/Money/detail", member(this::recordDetail));
        put(r, "home/order/index", member(this::tbOrders));
        put(r, "home/order/details", member(this::tbOrder));
        put(r, "center/recommend/index", member(this::promotion));
        put(r, "center/member/pitch", member(this::share));
        put(r, "center/recommend/ApplyAgent", member(this::applyPartner));
        put(r, "Home/Money/Withdraw", member(this::withdrawInfo));
        put(r, "Home/Money/WithdrawCreat", member(this::withdraw));
    }

    private static final Object NOT_LOGIN = fail("登录已过期，请重新登录");

    /** A route for the member of the request's session. */
    interface MemberRoute {
        Object handle(Account a, ShopServer.Req req) throws Exception;
    }

    private ShopServer.Route member(MemberRoute route) {
        return req -> {
            Account a = account(req);
            return a == null ? NOT_LOGIN : route.handle(a, req);
        };
    }

    private static String money(BigDecimal m) {
        return m.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static String masked(String phone) {
        return phone.length() < 11 ? phone : phone.substring(0, 3) + "****" + phone.substring(7);
    }

    private JsonObject config() {
        return s.seed.getAsJsonObject("app_b");
    }

    private BigDecimal configNumber(String key) {
        return new BigDecimal(config().get(key).getAsString());
    }

    private static <T> List<T> page(List<T> list, ShopServer.Req req) {
        int rows = req.getInt("rows", 20);
        int from = (Math.max(1, req.getInt("page", 1)) - 1) * rows;
        return list.subList(Math.min(from, list.size()), Math.min(from + rows, list.size()));
    }

    private List<Order> ordersOf(Account a) {
        List<Order> list = new ArrayList<>();
        for (Order o : s.orders) {
            if (o.owner.equals(a.phone)) {
                list.add(o);
            }
        }
        list.sort(Comparator.comparingLong((Order o) -> o.createdAt).reversed());
        return list;
    }

    private List<Withdraw> withdrawsOf(Account a) {
        List<Withdraw> list = new ArrayList<>();
        for (Withdraw w : s.withdraws) {
            if (w.owner.equals(a.phone)) {
                list.add(w);
            }
        }
        list.sort(Comparator.comparingLong((Withdraw w) -> w.createdAt).reversed());
        return list;
    }

    /** The commission of the member's orders made on days that pass the test. */
    private BigDecimal commission(Account a, Predicate<LocalDate> day, boolean settledOnly) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Order o : ordersOf(a)) {
            if (day.test(ShopState.toDateTime(o.createdAt).toLocalDate()) && (!settledOnly || "settle".equals(o.status))) {
                sum = sum.add(o.commission);
            }
        }
        return sum;
    }

    private int orderCount(Account a, LocalDate day) {
        int n = 0;
        for (Order o : ordersOf(a)) {
            n += ShopState.toDateTime(o.createdAt).toLocalDate().equals(day) ? 1 : 0;
        }
        return n;
    }

    private BigDecimal balanceAfter(Account a, long time) {
        BigDecimal balance = a.balance;
        for (Withdraw w : withdrawsOf(a)) {
            balance = w.createdAt > time ? balance.add(w.money) : balance;
        }
        return balance;
    }

    private List<Account> invited(List<Account> by) {
        List<Account> list = new ArrayList<>();
        for (Account m : s.accounts.values()) {
            for (Account a : by) {
                if (a.phone.equals(m.inviter)) {
                    list.add(m);
                }
            }
        }
        return list;
    }

    private static boolean partner(Account a) {
        return !"0".equals(a.level);
    }

    // ---- user info, edits, avatar, logout, Taobao ----

    private Object userInfo(Account a, ShopServer.Req req) throws Exception {
        LocalDate today = LocalDate.now();
        YearMonth month = YearMonth.from(today);
        int audit = partner(a) ? 1 : a.partnerAudit;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("userName", a.phone);
        m.put("nickName", a.nickname);
        m.put("trueName", a.trueName);
        m.put("sex", a.sex);
        m.put("birthday", a.birthday);
        m.put("mobileStr", masked(a.phone));
        m.put("code", a.inviteCode);
        m.put("headImg", a.avatar.replace(ShopState.BASE, ""));
        m.put("headImgUrl", a.avatar);
        m.put("memberType", partner(a) ? 1 : 0);
        m.put("payNum", a.bankAccount);
        m.put("payName", a.bankName);
        m.put("balance", money(a.balance));
        m.put("unbalance", money(commission(a, d -> true, false).subtract(commission(a, d -> true, true))));
        m.put("fansNum", String.valueOf(invited(List.of(a)).size()));
        m.put("lastMonth", money(commission(a, d -> YearMonth.from(d).equals(month.minusMonths(1)), false)));
        m.put("thisMonth", money(commission(a, d -> YearMonth.from(d).equals(month), false)));
        m.put("thisDay", money(commission(a, today::equals, false)));
        m.put("hasTbAuthorized", a.tbAuthorized ? 1 : 0);
        m.put("auditStateVal", audit);
        m.put("auditState", audit == 1 ? "已通过" : audit == 3 ? "申请审核中，请耐心等待" : "未申请");
        return ok("", encrypt(session(req), m));
    }

    private Object modify(Account a, ShopServer.Req req) throws Exception {
        JsonObject info = decrypt(session(req), req.get("dynamic"));
        if (!info.has("NickName") || info.get("NickName").getAsString().trim().isEmpty()) {
            return fail("昵称不能为空");
        }
        a.nickname = info.get("NickName").getAsString().trim();
        if (info.has("HeadImg")) {
            String head = info.get("HeadImg").getAsString();
            a.avatar = head.startsWith("http") ? head : ShopState.BASE + head;
        }
        a.trueName = info.has("TrueName") ? info.get("TrueName").getAsString() : a.trueName;
        a.sex = info.has("Sex") ? info.get("Sex").getAsInt() : a.sex;
        a.birthday = info.has("BorthDate") ? info.get("BorthDate").getAsString() : a.birthday;
        a.bankAccount = info.has("PayNum") ? info.get("PayNum").getAsString() : a.bankAccount;
        a.bankName = info.has("PayName") ? info.get("PayName").getAsString() : a.bankName;
        return ok("保存成功", null);
    }

    /** A multipart image ("file"), kept under img/ and served there; answered without the envelope. */
    private Object upload(ShopServer.Req req) {
        Account a = account(req);
        byte[] file = req.files.get("file");
        Map<String, Object> m = new LinkedHashMap<>();
        if (a == null || file == null || file.length == 0) {
            m.put("result", 0);
            m.put("message", a == null ? "登录已过期，请重新登录" : "请选择图片");
            return m;
        }
        String path = "img/upload_" + a.phone + "_" + (s.uploads.size() + 1) + ".jpg";
        s.uploads.put(path, file);
        m.put("result", 1);
        m.put("message", "上传成功");
        m.put("url", path);
        m.put("urlVal", ShopState.BASE + path);
        return m;
    }

    private Object exit(ShopServer.Req req) {
        return sessions().remove(req.get("token")) == null ? NOT_LOGIN : ok("退出成功", null);
    }

    private Object authorise(Account a, ShopServer.Req req) {
        a.tbAuthorized = req.getInt("state", 0) == 1;
        return ok(a.tbAuthorized ? "授权成功" : "解绑成功", null);
    }

    // ---- messages and problems ----

    private List<Message> messagesOf(Account a, int type) {
        List<Message> list = new ArrayList<>();
        for (Message m : s.messages) {
            if (m.owner.equals(a.phone) && m.type == type) {
                list.add(m);
            }
        }
        list.sort(Comparator.comparingLong((Message m) -> m.createdAt).reversed());
        return list;
    }

    private static Map<String, Object> message(String id, int type, String title, String content, long time) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("ID", id);
        m.put("type", type);
        m.put("title", title);
        m.put("content", content);
        m.put("time", time == 0 ? "" : ShopState.formatTime(time));
        return m;
    }

    /** Each type with its newest message's content and time. */
    private Object messageTypes(Account a, ShopServer.Req req) throws Exception {
        List<Object> list = new ArrayList<>();
        for (JsonElement e : s.seed.getAsJsonArray("message_types")) {
            int type = e.getAsJsonObject().get("type").getAsInt();
            List<Message> mine = messagesOf(a, type);
            Message last = mine.isEmpty() ? null : mine.get(0);
            list.add(message("", type, e.getAsJsonObject().get("title").getAsString(),
                    last == null ? "暂无消息" : last.content, last == null ? 0 : last.createdAt));
        }
        return ok("", encrypt(session(req), list));
    }

    private Object messages(Account a, ShopServer.Req req) throws Exception {
        List<Object> list = new ArrayList<>();
        for (Message m : messagesOf(a, req.getInt("type", 0))) {
            list.add(message(m.id, m.type, m.title, m.content, m.createdAt));
        }
        return ok("", encrypt(session(req), list));
    }

    private Object deleteMessage(Account a, ShopServer.Req req) {
        boolean gone = s.messages.removeIf(m -> m.owner.equals(a.phone) && m.id.equals(req.get("id")));
        return gone ? ok("删除成功", null) : fail("消息不存在");
    }

    private Object problems(ShopServer.Req req) {
        List<JsonElement> all = new ArrayList<>();
        s.seed.getAsJsonArray("problems").forEach(all::add);
        return ok("", page(all, req));
    }

    // ---- income, rebate and withdraw records, Taobao orders ----

    private Object income(Account a, ShopServer.Req req) {
        LocalDate today = LocalDate.now();
        YearMonth month = YearMonth.from(today);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("balance", money(a.balance));
        m.put("lastMonth", money(commission(a, d -> YearMonth.from(d).equals(month.minusMonths(1)), false)));
        m.put("thisMonth", money(commission(a, d -> YearMonth.from(d).equals(month), false)));
        m.put("thisMonthOver", money(commission(a, d -> YearMonth.from(d).equals(month), true)));
        m.put("thisDayNum", String.valueOf(orderCount(a, today)));
        m.put("thisDay", money(commission(a, today::equals, false)));
        m.put("yesterDayNum", String.valueOf(orderCount(a, today.minusDays(1))));
        m.put("yesterDay", money(commission(a, today.minusDays(1)::equals, false)));
        return ok("", m);
    }

    /** type 0 all rebates, 1 unsettled, 2 settled, 3 the withdrawals; paged. */
    private Object records(Account a, ShopServer.Req req) throws Exception {
        int type = req.getInt("type", 0);
        List<Object> list = new ArrayList<>();
        if (type == 3) {
            for (Withdraw w : page(withdrawsOf(a), req)) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("ID", "W" + (s.withdraws.indexOf(w) + 1));
                m.put("Amount", "-" + money(w.money));
                m.put("CurrentBalance", money(balanceAfter(a, w.createdAt)));
                m.put("UpdateTime", ShopState.formatTime(w.createdAt));
                m.put("Description", "提现到支付宝 " + w.bankAccount + "（" + w.status + "）");
                m.put("Type", "3");
                list.add(m);
            }
            return ok("", encrypt(session(req), list));
        }
        List<Order> orders = new ArrayList<>();
        for (Order o : ordersOf(a)) {
            if (type == 0 || (type == 1) == "paid".equals(o.status)) {
                orders.add(o);
            }
        }
        for (Order o : page(orders, req)) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("recordId", s.orders.indexOf(o) + 1);
            m.put("title", s.goodsById.get(o.numIid).title);
            m.put("amount", "+" + money(o.commission));
            m.put("time", ShopState.formatTime(o.createdAt));
            list.add(m);
        }
        return ok("", encrypt(session(req), list));
    }

    /** One rebate (a number) or withdrawal ("W..."), the member's own. */
    private Object recordDetail(Account a, ShopServer.Req req) {
        String id = req.get("id");
        Map<String, Object> m = new LinkedHashMap<>();
        if (id.startsWith("W")) {
            int i = parse(id.substring(1)) - 1;
            Withdraw w = i >= 0 && i < s.withdraws.size() ? s.withdraws.get(i) : null;
            if (w == null || !w.owner.equals(a.phone)) {
                return fail("记录不存在");
            }
            m.put("tradeCode", id);
            m.put("time", ShopState.formatTime(w.createdAt));
            m.put("typeVal", w.status);
            m.put("amount", w.money.negate());
            m.put("currentAmount", balanceAfter(a, w.createdAt));
            return ok("", m);
        }
        Order o = order(a, parse(id));
        if (o == null) {
            return fail("记录不存在");
        }
        m.put("tradeCode", o.orderSn);
        m.put("time", ShopState.formatTime(o.createdAt));
        m.put("typeVal", "settle".equals(o.status) ? "已结算" : "未结算");
        m.put("amount", o.commission);
        m.put("currentAmount", balanceAfter(a, o.createdAt));
        return ok("", m);
    }

    private static int parse(String number) {
        try {
            return Integer.parseInt(number.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The member's order by its id (its place in the orders, from 1), or null. */
    private Order order(Account a, int id) {
        Order o = id >= 1 && id <= s.orders.size() ? s.orders.get(id - 1) : null;
        return o != null && o.owner.equals(a.phone) ? o : null;
    }

    /** An order as App B shows it; the points it brings are its commission in fen. */
    private Map<String, Object> tbOrder(Order o) {
        Goods g = s.goodsById.get(o.numIid);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", s.orders.indexOf(o) + 1);
        m.put("orderNo", o.orderSn);
        m.put("stateText", "settle".equals(o.status) ? "已结算" : "已付款");
        m.put("productName", g.title);
        m.put("picUrl", g.pic);
        m.put("payment", money(o.money));
        m.put("price", g.couponMoney.signum() > 0 ? g.couponPrice() : BigDecimal.ZERO);
        m.put("userIntegral", o.commission.movePointRight(2).intValue());
        return m;
    }

    /** type 0 all, 1 paid, 2 settled, 3 invalid (none here); date "yyyy-MM" or "" for any; paged. */
    private Object tbOrders(Account a, ShopServer.Req req) throws Exception {
        int type = req.getInt("type", 0);
        String date = req.get("date");
        List<Order> chosen = new ArrayList<>();
        for (Order o : ordersOf(a)) {
            boolean typeOk = type == 0 || type == 1 && "paid".equals(o.status) || type == 2 && "settle".equals(o.status);
            if (typeOk && (date.isEmpty() || ShopState.formatDate(o.createdAt).startsWith(date))) {
                chosen.add(o);
            }
        }
        List<Object> list = new ArrayList<>();
        for (Order o : page(chosen, req)) {
            list.add(tbOrder(o));
        }
        return ok("", encrypt(session(req), list));
    }

    private Object tbOrder(Account a, ShopServer.Req req) throws Exception {
        Order o = order(a, req.getInt("id", 0));
        return o == null ? fail("订单不存在") : ok("", encrypt(session(req), tbOrder(o)));
    }

    // ---- promotion, sharing, partner ----

    /** type 1 all, 2 direct, 3 indirect recommendations. */
    private Object promotion(Account a, ShopServer.Req req) throws Exception {
        int type = req.getInt("type", 1);
        List<Account> direct = invited(List.of(a));
        List<Account> chosen = new ArrayList<>(type == 3 ? List.of() : direct);
        if (type != 2) {
            chosen.addAll(invited(direct));
        }
        List<Object> list = new ArrayList<>();
        for (Account m : chosen) {
            Map<String, Object> p = new LinkedHashMap<>();
            p.put("nickName", m.nickname);
            p.put("mobile", masked(m.phone));
            p.put("time", ShopState.formatTime(m.createdAt));
            list.add(p);
        }
        return ok("", encrypt(session(req), list));
    }

    private Object share(Account a, ShopServer.Req req) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("shareUrl", config().get("share_url").getAsString() + a.inviteCode);
        return ok("", m);
    }

    /** An application with the Alipay name and account (payname, paynum) withdrawals will go to. */
    private Object applyPartner(Account a, ShopServer.Req req) throws Exception {
        if (partner(a)) {
            return fail("你已是合伙人");
        }
        if (a.partnerAudit == 3) {
            return fail("申请审核中，请耐心等待");
        }
        JsonObject info = decrypt(session(req), req.get("dynamic"));
        a.bankName = info.get("payname").getAsString();
        a.bankAccount = info.get("paynum").getAsString();
        a.partnerAudit = 3;
        return ok("申请已提交，请等待审核", null);
    }

    // ---- withdrawals ----

    private Object withdrawInfo(Account a, ShopServer.Req req) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("withdrawCash", money(a.balance));
        m.put("withdrawCost", configNumber("withdraw_cost"));
        m.put("lowestCash", configNumber("lowest_cash"));
        m.put("highestCash", configNumber("highest_cash"));
        m.put("payName", a.bankName);
        m.put("payNo", a.bankAccount);
        return ok("", m);
    }

    /** Takes money from the balance into a withdrawal under review, within the limits and the balance. */
    private Object withdraw(Account a, ShopServer.Req req) {
        BigDecimal money;
        try {
            money = new BigDecimal(req.get("money").trim());
        } catch (NumberFormatException e) {
            return fail("请输入提现金额");
        }
        if (a.bankAccount.isEmpty()) {
            return fail("请先绑定支付宝账号");
        }
        if (money.compareTo(configNumber("lowest_cash")) < 0 || money.compareTo(configNumber("highest_cash")) > 0) {
            return fail("单笔提现金额需在" + configNumber("lowest_cash") + "元到" + configNumber("highest_cash") + "元之间");
        }
        if (money.compareTo(a.balance) > 0) {
            return fail("余额不足，当前可提现" + money(a.balance) + "元");
        }
        Withdraw w = new Withdraw();
        w.owner = a.phone;
        w.money = money.setScale(2, RoundingMode.HALF_UP);
        w.bankAccount = a.bankAccount;
        w.status = "审核中";
        w.createdAt = System.currentTimeMillis();
        s.withdraws.add(w);
        a.balance = a.balance.subtract(w.money);
        return ok("提现申请已提交", null);
    }
}
