// Stand-in for the shop back end that both apps talk to, which can't be had here: the server's
// in-memory state, seeded from resources/shop/seed.json. The server holds this object's lock while a
// request runs; tests read it through the synchronized hooks (account, lastSmsCode, ...).
package shop;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class ShopState {

    /** Written in seed texts and answers where the server's own URL goes; ShopServer fills it in. */
    public static final String BASE = "{base}";
    /** The server's own URL, for answers that go out encrypted, where ShopServer can't fill in BASE. */
    String base = BASE;

    private static final Gson SEED_GSON = new GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** A member account. The seed names the fields in snake case (invite_code, bank_name, ...). */
    public static class Account {
        public String phone;
        /** As App A sends it; App B sends only its md5, kept as "md5:" + that (AppBRoutes.safePwd). */
        public String password;
        public String nickname;
        public String avatar = "";
        /** "0" a buyer, "1".."4" promoter levels, "5" a group leader. */
        public String level = "0";
        public String inviteCode;
        /** The phone of the account whose invite code was used to register, or "". */
        public String inviter = "";
        public BigDecimal balance = BigDecimal.ZERO.setScale(2);
        /** The Alipay account withdrawals go to, and the real name on it; "" until bound. */
        public String bankAccount = "";
        public String bankName = "";
        public String pid;
        public String taobaoNick = "";
        /** When the invite code was changed ("yyyy-MM-dd HH:mm:ss"), or "0" while it never was. */
        public String inviteUpdated = "0";
        /** Whether the account has a Pinduoduo mall. */
        public boolean pddMall;
        public long createdAt;
        int daysAgo;
        /** App B's personal info: real name, sex (0 unknown, 1 male, 2 female) and birthday as shown. */
        public String trueName = "";
        public int sex;
        public String birthday = "";
        /** App B: whether Taobao is authorised, and the partner application (0 none, 3 under review). */
        public boolean tbAuthorized;
        public int partnerAudit;
        /** App B's points balance: the sum of the account's points records. */
        public int points;
    }

    /** A catalogue item. source: taobao, tmall, jd or pdd; prices in yuan, commission_rate in %. */
    public static class Goods {
        public String numIid;
        public String source;
        public String category;
        public String title;
        public BigDecimal price;
        public BigDecimal couponMoney;
        public BigDecimal commissionRate;
        public int saleNum;
        /** The coupon ends at the end of the day this many days after the server's start. */
        public int couponDays;
        /** The limited-time session ("10:00") the item is sold in, or null. */
        public String limitTime;
        public String pic;
        public int id;

        public BigDecimal couponPrice() {
            return price.subtract(couponMoney).max(BigDecimal.ZERO).setScale(2, RoundingMode.HALF_UP);
        }

        /** The platform as the orders and the apps' links name it: taobao, jingdong or pinduoduo. */
        public String platform() {
            return "jd".equals(source) ? "jingdong" : "pdd".equals(source) ? "pinduoduo" : "taobao";
        }
    }

    /** An order that earned the owner a commission; from: self, son or group_leader. */
    public static class Order {
        public String orderSn;
        public String owner;
        public String buyer;
        public String numIid;
        public int count = 1;
        public String from;
        /** paid or settle. */
        public String status;
        public BigDecimal money;
        public BigDecimal commission;
        public long createdAt;
        int daysAgo;
        String time;
    }

    public static class Withdraw {
        public String owner;
        public BigDecimal money;
        public String bankAccount;
        public String status;
        public long createdAt;
        int daysAgo;
    }

    /** Someone who came through the owner's shared Taobao red-packet link. */
    public static class ShareRecord {
        public String owner;
        public String nickname;
        public String status;
        public long createdAt;
        int daysAgo;
    }

    /** An App B points store item: price in yuan (0 for points only) and point per item, stock left,
     * times the exchanges allowed per member. */
    public static class PointsGoods {
        public int id;
        public String name;
        public int price;
        public int point;
        public int stock;
        public int times;
        public int orders;
        public String content;
        public long createdAt;
        int daysAgo;
    }

    /** An App B delivery address; the ids are those of the seed's areas. */
    public static class Address {
        public int id;
        public String owner;
        public String name;
        public String phone;
        public int provinceId;
        public int cityId;
        public int areaId;
        public String detail;
        public String zip;
        public boolean isDefault;
    }

    /** An App B points order: totals for num items, the address as it was; state 0 awaiting shipment,
     * 1 shipped, 2 received. */
    public static class PointsOrder {
        public int id;
        public String orderNo;
        public String owner;
        public int goodsId;
        public int num;
        public int point;
        public int price;
        public String name;
        public String phone;
        public String address;
        public String zip;
        public String remark = "";
        public int state;
        public String expressName;
        public String expressNo;
        public String expressTel;
        /** Tracking steps, newest first: days_ago, time and content. */
        public List<Map<String, String>> tracks = new ArrayList<>();
        public long createdAt;
        int daysAgo;
        int addressId;
        String time;
    }

    /** A move of an App B points balance: type "1" income, "2" spending; score the points moved,
     * balance what was left. */
    public static class PointsRecord {
        public int id;
        public String owner;
        public String tradeCode;
        public String type;
        public String kind;
        public int score;
        public int balance;
        public long createdAt;
        int daysAgo;
        String time;
    }

    /** An App B message to its owner; type is one of the seed's message_types. */
    public static class Message {
        public String id;
        public String owner;
        public int type;
        public String title;
        public String content;
        public long createdAt;
        int daysAgo;
    }

    /** The seed as read; sections nobody changes (categories, topics, home, config, ...) are read from it. */
    public final JsonObject seed;
    public final List<Goods> goods = new ArrayList<>();
    public final Map<String, Goods> goodsById = new LinkedHashMap<>();
    public final Map<String, Account> accounts = new LinkedHashMap<>();
    public final List<Order> orders = new ArrayList<>();
    public final List<Withdraw> withdraws = new ArrayList<>();
    public final List<ShareRecord> shareRecords = new ArrayList<>();
    public final List<Message> messages = new ArrayList<>();
    /** Uploaded images by their path ("img/..."), served in place of the placeholder. */
    public final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    public final List<PointsGoods> pointsGoods = new ArrayList<>();
    public final List<Address> addresses = new ArrayList<>();
    public final List<PointsOrder> pointsOrders = new ArrayList<>();
    public final List<PointsRecord> pointsRecords = new ArrayList<>();
    /** Session token to phone. */
    public final Map<String, String> sessions = new HashMap<>();
    /** App B: server times handed out for logins (ID → Val), and sessions by token. */
    final Map<String, String> appBTimes = new HashMap<>();
    final Map<String, AppBRoutes.Session> appBSessions = new HashMap<>();
    /** App B: captcha texts shown and not yet used, the last shown last. */
    final List<String> appBCaptchas = new ArrayList<>();
    /** App B: the number a verified SMS code gave each phone, to set its new password with. */
    final Map<String, Integer> appBResetRands = new HashMap<>();
    /** The last SMS code per "phone|action", and per phone whatever the action. */
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, String> lastSms = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    /** The day the server started; seed dates count back from it. */
    public final long startMillis = System.currentTimeMillis();
    public final LocalDate startDay = ShopState.toDateTime(startMillis).toLocalDate();

    ShopState(JsonObject seed) {
        this.seed = seed;
        for (JsonElement e : seed.getAsJsonArray("goods")) {
            Goods g = SEED_GSON.fromJson(e, Goods.class);
            g.id = goods.size() + 1;
            g.couponMoney = g.couponMoney == null ? BigDecimal.ZERO : g.couponMoney;
            goods.add(g);
            goodsById.put(g.numIid, g);
        }
        for (JsonElement e : seed.getAsJsonArray("accounts")) {
            Account a = SEED_GSON.fromJson(e, Account.class);
            a.balance = a.balance.setScale(2, RoundingMode.HALF_UP);
            a.createdAt = daysAgo(a.daysAgo, "09:30:00");
            if (a.pid == null) {
                a.pid = newPid();
            }
            accounts.put(a.phone, a);
        }
        for (JsonElement e : seed.getAsJsonArray("orders")) {
            Order o = SEED_GSON.fromJson(e, Order.class);
            Goods g = goodsById.get(o.numIid);
            o.money = g.couponPrice().multiply(BigDecimal.valueOf(o.count));
            o.commission = commissionOf(o.money, g, o.from);
            o.createdAt = daysAgo(o.daysAgo, o.time);
            orders.add(o);
        }
        for (JsonElement e : seed.getAsJsonArray("withdraws")) {
            Withdraw w = SEED_GSON.fromJson(e, Withdraw.class);
            w.createdAt = daysAgo(w.daysAgo, "10:00:00");
            withdraws.add(w);
        }
        for (JsonElement e : seed.getAsJsonArray("share_records")) {
            ShareRecord r = SEED_GSON.fromJson(e, ShareRecord.class);
            r.createdAt = daysAgo(r.daysAgo, "12:00:00");
            shareRecords.add(r);
        }
        for (JsonElement e : seed.getAsJsonArray("messages")) {
            Message m = SEED_GSON.fromJson(e, Message.class);
            m.createdAt = daysAgo(m.daysAgo, "09:00:00");
            messages.add(m);
        }
        for (JsonElement e : seed.getAsJsonArray("points_goods")) {
            PointsGoods g = SEED_GSON.fromJson(e, PointsGoods.class);
            g.createdAt = daysAgo(g.daysAgo, "09:00:00");
            pointsGoods.add(g);
        }
        for (JsonElement e : seed.getAsJsonArray("addresses")) {
            addresses.add(SEED_GSON.fromJson(e, Address.class));
        }
        for (JsonElement e : seed.getAsJsonArray("points_orders")) {
            PointsOrder o = SEED_GSON.fromJson(e, PointsOrder.class);
            PointsGoods g = pointsGoods.get(o.goodsId - 1);
            o.point = g.point * o.num;
            o.price = g.price * o.num;
            shipTo(o, addresses.get(o.addressId - 1));
            o.createdAt = daysAgo(o.daysAgo, o.time);
            pointsOrders.add(o);
        }
        for (JsonElement e : seed.getAsJsonArray("points_records")) {
            PointsRecord r = SEED_GSON.fromJson(e, PointsRecord.class);
            r.id = pointsRecords.size() + 1;
            r.createdAt = daysAgo(r.daysAgo, r.time);
            Account a = accounts.get(r.owner);
            a.points += "1".equals(r.type) ? r.score : -r.score;
            r.balance = a.points;
            pointsRecords.add(r);
        }
    }

    /** Copies the address into the order as it is now. */
    void shipTo(PointsOrder o, Address a) {
        o.name = a.name;
        o.phone = a.phone;
        o.address = areaText(a) + a.detail;
        o.zip = a.zip;
    }

    /** The names of the address's province, city and area, or null when its ids are no such area. */
    String areaText(Address a) {
        for (JsonElement p : seed.getAsJsonArray("areas")) {
            JsonObject province = p.getAsJsonObject();
            for (JsonElement c : province.getAsJsonArray("cityBeans")) {
                JsonObject city = c.getAsJsonObject();
                for (JsonElement d : city.getAsJsonArray("areaBeans")) {
                    JsonObject area = d.getAsJsonObject();
                    if (province.get("id").getAsInt() == a.provinceId && city.get("id").getAsInt() == a.cityId
                            && area.get("id").getAsInt() == a.areaId) {
                        return province.get("name").getAsString() + city.get("name").getAsString()
                                + area.get("name").getAsString();
                    }
                }
            }
        }
        return null;
    }

    /** The state seeded from the class-path resource /shop/seed.json. */
    public static ShopState seeded() {
        try (InputStream in = ShopState.class.getResourceAsStream("/shop/seed.json")) {
            if (in == null) {
                throw new IllegalStateException("/shop/seed.json is not on the class path");
            }
            return new ShopState(new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- hooks for tests and the start example ----

    public synchronized Account account(String phone) {
        return accounts.get(phone);
    }

    /** The last code sent to each phone. */
    public synchronized Map<String, String> smsSent() {
        return new HashMap<>(lastSms);
    }

    /** The last code sent to this phone, for any action, or null. */
    public synchronized String lastSmsCode(String phone) {
        return lastSms.get(phone);
    }

    /** The text of the last captcha App B was shown, or null. */
    public synchronized String lastCaptcha() {
        return appBCaptchas.isEmpty() ? null : appBCaptchas.get(appBCaptchas.size() - 1);
    }

    public synchronized List<Withdraw> withdrawsOf(String phone) {
        List<Withdraw> list = new ArrayList<>();
        for (Withdraw w : withdraws) {
            if (w.owner.equals(phone)) {
                list.add(w);
            }
        }
        return list;
    }

    /** A token signed in as this phone, as login would give; for tests that start signed in. */
    public synchronized String login(String phone) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, phone);
        return token;
    }

    // ---- accounts, sessions and codes ----

    Account byToken(String token) {
        String phone = token == null || token.isEmpty() ? null : sessions.get(token);
        return phone == null ? null : accounts.get(phone);
    }

    Account byInviteCode(String code) {
        for (Account a : accounts.values()) {
            if (a.inviteCode.equalsIgnoreCase(code.trim())) {
                return a;
            }
        }
        return null;
    }

    String issueSmsCode(String phone, String action) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone + "|" + action, code);
        lastSms.put(phone, code);
        return code;
    }

    /** True, and the code used up, when it is the last code sent to the phone for the action. */
    boolean useSmsCode(String phone, String action, String code) {
        String key = phone + "|" + action;
        if (code.isEmpty() || !code.equals(smsCodes.get(key))) {
            return false;
        }
        smsCodes.remove(key);
        return true;
    }

    String newInviteCode() {
        String letters = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        while (true) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < 6; i++) {
                sb.append(letters.charAt(random.nextInt(letters.length())));
            }
            if (byInviteCode(sb.toString()) == null) {
                return sb.toString();
            }
        }
    }

    String newPid() {
        return "mm_1000_2000_" + (3000 + accounts.size() + 1);
    }

    // ---- rules and helpers ----

    JsonObject config() {
        return seed.getAsJsonObject("config");
    }

    JsonObject rules() {
        return seed.getAsJsonObject("rules");
    }

    BigDecimal configNumber(String key) {
        return new BigDecimal(config().get(key).getAsString());
    }

    /** The commission an order of this money earns its owner: the goods' rate times the share for its kind. */
    BigDecimal commissionOf(BigDecimal money, Goods g, String from) {
        String share = "son".equals(from) ? rules().get("invite_commission_rate").getAsString()
                : "group_leader".equals(from) ? rules().get("team_commission_rate").getAsString()
                : config().get("base_commission_rate").getAsString();
        return money.multiply(g.commissionRate).multiply(new BigDecimal(share))
                .divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP);
    }

    long daysAgo(int days, String time) {
        LocalDateTime t = startDay.minusDays(days).atTime(time == null ? LocalTime.NOON : LocalTime.parse(time));
        long millis = t.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        // A seeded time later today than the start is taken as the start, so nothing lies ahead.
        return days == 0 && millis > startMillis ? startMillis : millis;
    }

    /** The end of the coupon's last day, in epoch seconds. */
    long couponEnd(Goods g) {
        LocalDateTime t = startDay.plusDays(g.couponDays).atTime(LocalTime.of(23, 59, 59));
        return t.atZone(ZoneId.systemDefault()).toEpochSecond();
    }

    static LocalDateTime toDateTime(long millis) {
        return LocalDateTime.ofInstant(Instant.ofEpochMilli(millis), ZoneId.systemDefault());
    }

    static String formatTime(long millis) {
        return toDateTime(millis).format(DATE_TIME);
    }

    static String formatDate(long millis) {
        return toDateTime(millis).format(DATE);
    }

    /** App B: a goods item a member viewed, and when (epoch millis). */
    public static class Viewed {
        public final String numIid;
        public final long at;

        Viewed(String numIid, long at) {
            this.numIid = numIid;
            this.at = at;
        }
    }

    /** App B: each member's browsing history by phone, in the order viewed. */
    public final Map<String, List<Viewed>> browsing = new HashMap<>();
}
