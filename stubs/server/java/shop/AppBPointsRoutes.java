// Stand-in shop back end: App B's points store, points orders, addresses, areas, express and points records.
// Lists come in pages of "rows" from page 1; data the app reads as a string is encrypted for the session.
package shop;

import static shop.AppARoutes.map;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import shop.ShopState.Account;
import shop.ShopState.Address;
import shop.ShopState.PointsGoods;
import shop.ShopState.PointsOrder;
import shop.ShopState.PointsRecord;

class AppBPointsRoutes extends AppBRoutes {
    AppBPointsRoutes(ShopState s) {
        super(s);
    }

    /** A route for a signed-in user: answers its data encrypted for the session, or says why not. */
    interface UserRoute {
        Object handle(ShopServer.Req req, Account a) throws Exception;
    }

    @Override
    void register(Map<String, ShopServer.Route> r) {
        put(r, "Home/point/index", signedIn(this::goodsList));
        put(r, "Home/point/details", signedIn((req, a) -> goodsInfo(goods(req.getInt("id", 0)))));
        put(r, "home/point/creat", this::createOrder);
        put(r, "home/point/order", signedIn(this::orderList));
        put(r, "home/point/orderdetails", signedIn((req, a) -> orderOf(req, a) == null ? "订单不存在" : order(orderOf(req, a))));
        put(r, "home/point/express", signedIn(this::express));
        put(r, "Home/address/index", signedIn(this::addressList));
        put(r, "Home/address/details", signedIn((req, a) -> addressOf(req.getInt("id", 0), a) == null
                ? "地址不存在" : address(addressOf(req.getInt("id", 0), a), false)));
        put(r, "Home/address/save", this::saveAddress);
        put(r, "Home/address/isdefault", this::setDefault);
        put(r, "Home/address/delete", this::deleteAddress);
        put(r, "Home/home/area", req -> ok("", s.seed.getAsJsonArray("areas")));
        put(r, "Home/point/mypoint", signedIn((req, a) -> map("curpoint", String.valueOf(a.points),
                "points", page(records(a, "0"), req))));
        put(r, "Home/point/points", signedIn((req, a) -> page(records(a, req.get("type")), req)));
        put(r, "Home/point/pointdetail", signedIn(this::recordDetail));
        put(r, "Home/Money/mymoney", signedIn(this::myMoney));
    }

    /** A String answer from a user route is a refusal; anything else is the data. */
    private ShopServer.Route signedIn(UserRoute route) {
        return req -> {
            Account a = account(req);
            if (a == null) {
                return fail("请先登录");
            }
            Object data = route.handle(req, a);
            return data instanceof String ? fail((String) data) : ok("", encrypt(session(req),
                    new JsonParser().parse(ShopServer.GSON.toJson(data).replace(ShopState.BASE, s.base))));
        };
    }

    static <T> List<T> page(List<T> all, ShopServer.Req req) {
        int rows = Math.max(1, req.getInt("rows", 20));
        int from = Math.min(all.size(), (Math.max(1, req.getInt("page", 1)) - 1) * rows);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + rows)));
    }

    // ---- the points store ----

    private PointsGoods goods(int id) {
        for (PointsGoods g : s.pointsGoods) {
            if (g.id == id) {
                return g;
            }
        }
        return null;
    }

    /** title: a word of the name; min, max: a points range; order 1 as listed, 2 most exchanged, 3 newest,
     * 4 and 5 points up and down, 6 those in stock the user's points can buy. */
    private Object goodsList(ShopServer.Req req, Account a) {
        int min = req.getInt("min", 0);
        int max = req.getInt("max", Integer.MAX_VALUE);
        int order = req.getInt("order", 1);
        List<PointsGoods> list = new ArrayList<>();
        for (PointsGoods g : s.pointsGoods) {
            if (g.name.contains(req.get("title").trim()) && g.point >= min && g.point <= max
                    && (order != 6 || g.stock > 0 && g.point <= a.points)) {
                list.add(g);
            }
        }
        Comparator<PointsGoods> by = order == 2 ? Comparator.comparingInt(g -> -g.orders)
                : order == 3 ? Comparator.comparingLong(g -> -g.createdAt)
                : order == 4 ? Comparator.comparingInt(g -> g.point)
                : order == 5 ? Comparator.comparingInt(g -> -g.point) : Comparator.comparingInt(g -> g.id);
        list.sort(by);
        List<Object> rows = new ArrayList<>();
        for (PointsGoods g : page(list, req)) {
            rows.add(map("ID", String.valueOf(g.id), "name", g.name, "mainPic", pic(g),
                    "price", String.valueOf(g.price), "point", String.valueOf(g.point)));
        }
        return rows;
    }

    private static String pic(PointsGoods g) {
        return ShopState.BASE + "img/points_goods_" + g.id + ".png";
    }

    private Object goodsInfo(PointsGoods g) {
        if (g == null) {
            return "商品不存在";
        }
        return map("ID", String.valueOf(g.id), "name", g.name, "mainPic", pic(g),
                "multiPic", List.of(pic(g), ShopState.BASE + "img/points_goods_" + g.id + "_2.png"),
                "price", String.valueOf(g.price), "point", String.valueOf(g.point),
                "goodsNumber", String.valueOf(g.stock), "times", String.valueOf(g.times),
                "orders", String.valueOf(g.orders), "content", g.content);
    }

    // ---- points orders ----

    /** The encrypted ProID, Num, Address and Remark: takes the points, or refuses when they fall short. */
    private Object createOrder(ShopServer.Req req) throws Exception {
        Account a = account(req);
        if (a == null) {
            return fail("请先登录");
        }
        JsonObject body = decrypt(session(req), req.get("dynamic"));
        PointsGoods g = goods(body.get("ProID").getAsInt());
        int num = body.get("Num").getAsInt();
        Address address = addressOf(body.get("Address").getAsInt(), a);
        if (g == null || address == null || num < 1) {
            return fail(g == null ? "商品不存在" : address == null ? "请选择收货地址" : "数量不能小于1");
        }
        int exchanged = 0;
        for (PointsOrder o : s.pointsOrders) {
            exchanged += o.owner.equals(a.phone) && o.goodsId == g.id ? 1 : 0;
        }
        if (g.stock < num) {
            return fail("库存不足");
        }
        if (exchanged >= g.times) {
            return fail("每人限兑" + g.times + "次");
        }
        if (a.points < g.point * num) {
            return fail("积分不足");
        }
        PointsOrder o = new PointsOrder();
        o.id = s.pointsOrders.size() + 1;
        o.createdAt = System.currentTimeMillis();
        o.orderNo = "JF" + ShopState.formatDate(o.createdAt).replace("-", "") + String.format("%04d", o.id);
        o.owner = a.phone;
        o.goodsId = g.id;
        o.num = num;
        o.point = g.point * num;
        o.price = g.price * num;
        o.remark = body.has("Remark") ? body.get("Remark").getAsString() : "";
        s.shipTo(o, address);
        s.pointsOrders.add(o);
        g.stock -= num;
        g.orders += num;
        a.points -= o.point;
        PointsRecord record = new PointsRecord();
        record.id = s.pointsRecords.size() + 1;
        record.owner = a.phone;
        record.tradeCode = o.orderNo;
        record.type = "2";
        record.kind = "积分兑换";
        record.score = o.point;
        record.balance = a.points;
        record.createdAt = o.createdAt;
        s.pointsRecords.add(record);
        // child: a cash part still to be paid.
        return ok("兑换成功", map("id", String.valueOf(o.id), "orderno", o.orderNo, "child", o.price > 0 ? 1 : 0));
    }

    private PointsOrder orderOf(ShopServer.Req req, Account a) {
        for (PointsOrder o : s.pointsOrders) {
            if (o.id == req.getInt("id", 0) && o.owner.equals(a.phone)) {
                return o;
            }
        }
        return null;
    }

    private Map<String, Object> order(PointsOrder o) {
        PointsGoods g = goods(o.goodsId);
        return map("id", o.id, "orderNo", o.orderNo, "state", o.state, "userName", o.name, "phoneNum", o.phone,
                "address", o.address, "zipCode", o.zip, "picUrl", pic(g), "title", g.name,
                "time", ShopState.formatTime(o.createdAt), "remark", o.remark, "integral", o.point,
                "num", o.num, "price", o.price);
    }

    /** type 0 all, 1 awaiting shipment, 2 shipped, 3 received; date "yyyy-MM" or "" for any; newest first. */
    private Object orderList(ShopServer.Req req, Account a) {
        int type = req.getInt("type", 0);
        List<Map<String, Object>> list = new ArrayList<>();
        for (PointsOrder o : s.pointsOrders) {
            if (o.owner.equals(a.phone) && (type == 0 || o.state == type - 1)
                    && ShopState.formatDate(o.createdAt).startsWith(req.get("date"))) {
                list.add(0, order(o));
            }
        }
        return page(list, req);
    }

    private Object express(ShopServer.Req req, Account a) {
        PointsOrder o = orderOf(req, a);
        if (o == null || o.expressNo == null) {
            return o == null ? "订单不存在" : "订单尚未发货";
        }
        List<Object> steps = new ArrayList<>();
        for (Map<String, String> t : o.tracks) {
            steps.add(map("time", ShopState.formatTime(s.daysAgo(Integer.parseInt(t.get("days_ago")), t.get("time"))),
                    "content", t.get("content")));
        }
        return map("expressPic", ShopState.BASE + "img/express_" + o.expressNo.substring(0, 2) + ".png",
                "expressName", o.expressName, "expressNo", o.expressNo, "expressTel", o.expressTel, "infoList", steps);
    }

    // ---- addresses ----

    private Address addressOf(int id, Account a) {
        for (Address ad : s.addresses) {
            if (ad.id == id && ad.owner.equals(a.phone)) {
                return ad;
            }
        }
        return null;
    }

    private List<Address> addressesOf(Account a) {
        List<Address> list = new ArrayList<>();
        for (Address ad : s.addresses) {
            if (ad.owner.equals(a.phone)) {
                list.add(ad);
            }
        }
        return list;
    }

    /** The list gives the full address line; the details, for the edit form, the street part alone. */
    private Map<String, Object> address(Address ad, boolean fullLine) {
        return map("id", ad.id, "name", ad.name, "phoneNum", ad.phone,
                "addressText", fullLine ? s.areaText(ad) + ad.detail : ad.detail, "zipCode", ad.zip,
                "isDefault", ad.isDefault ? 1 : 0, "provinceId", ad.provinceId, "cityId", ad.cityId, "areaId", ad.areaId);
    }

    /** The default address first. */
    private Object addressList(ShopServer.Req req, Account a) {
        List<Object> list = new ArrayList<>();
        for (Address ad : addressesOf(a)) {
            if (ad.isDefault) {
                list.add(0, address(ad, true));
            } else {
                list.add(address(ad, true));
            }
        }
        return list;
    }

    /** The encrypted address; id 0 adds one, the first one an account has being its default. */
    private Object saveAddress(ShopServer.Req req) throws Exception {
        Account a = account(req);
        if (a == null) {
            return fail("请先登录");
        }
        JsonObject body = decrypt(session(req), req.get("dynamic"));
        int id = body.get("id").getAsInt();
        Address ad = id == 0 ? new Address() : addressOf(id, a);
        if (ad == null) {
            return fail("地址不存在");
        }
        Address edit = new Address();
        edit.provinceId = body.get("ProID").getAsInt();
        edit.cityId = body.get("CityID").getAsInt();
        edit.areaId = body.get("DisID").getAsInt();
        if (s.areaText(edit) == null) {
            return fail("请选择所在地区");
        }
        if (!body.get("Mobile").getAsString().matches("1\\d{10}")) {
            return fail("请输入正确的手机号码");
        }
        ad.name = body.get("FullName").getAsString();
        ad.phone = body.get("Mobile").getAsString();
        ad.provinceId = edit.provinceId;
        ad.cityId = edit.cityId;
        ad.areaId = edit.areaId;
        ad.detail = body.get("Address").getAsString();
        ad.zip = body.get("PostCode").getAsString();
        if (id == 0) {
            ad.id = s.addresses.isEmpty() ? 1 : s.addresses.get(s.addresses.size() - 1).id + 1;
            ad.owner = a.phone;
            ad.isDefault = addressesOf(a).isEmpty();
            s.addresses.add(ad);
            return ok("添加成功", null);
        }
        return ok("保存成功", null);
    }

    private Object setDefault(ShopServer.Req req) {
        Account a = account(req);
        Address ad = a == null ? null : addressOf(req.getInt("id", 0), a);
        if (ad == null) {
            return fail(a == null ? "请先登录" : "地址不存在");
        }
        for (Address other : addressesOf(a)) {
            other.isDefault = other == ad;
        }
        return ok("设置成功", null);
    }

    /** Deleting the default makes the next address the default. */
    private Object deleteAddress(ShopServer.Req req) {
        Account a = account(req);
        Address ad = a == null ? null : addressOf(req.getInt("id", 0), a);
        if (ad == null) {
            return fail(a == null ? "请先登录" : "地址不存在");
        }
        s.addresses.remove(ad);
        List<Address> left = addressesOf(a);
        if (ad.isDefault && !left.isEmpty()) {
            left.get(0).isDefault = true;
        }
        return ok("删除成功", null);
    }

    // ---- points records ----

    /** The account's records of the type ("0" all, "1" income, "2" spending), newest first. */
    private List<Object> records(Account a, String type) {
        List<Object> list = new ArrayList<>();
        for (PointsRecord r : s.pointsRecords) {
            if (r.owner.equals(a.phone) && ("0".equals(type) || r.type.equals(type))) {
                list.add(0, map("ID", String.valueOf(r.id), "typeVal", r.kind, "score", signed(r),
                        "updateTime", ShopState.formatTime(r.createdAt)));
            }
        }
        return list;
    }

    private static String signed(PointsRecord r) {
        return ("1".equals(r.type) ? "+" : "-") + r.score;
    }

    private Object recordDetail(ShopServer.Req req, Account a) {
        for (PointsRecord r : s.pointsRecords) {
            if (String.valueOf(r.id).equals(req.get("id")) && r.owner.equals(a.phone)) {
                return map("tradeCode", r.tradeCode, "typeVal", r.kind, "typeFal", "1".equals(r.type) ? "收入" : "支出",
                        "score", signed(r), "updateTime", ShopState.formatTime(r.createdAt),
                        "currentScore", String.valueOf(r.balance));
            }
        }
        return "记录不存在";
    }

    /** The balance, the commission of paid orders not yet settled, and the moves of the balance,
     * newest first: settled commissions in, withdrawals out. */
    private Object myMoney(ShopServer.Req req, Account a) {
        BigDecimal waiting = BigDecimal.ZERO.setScale(2);
        List<Object[]> moves = new ArrayList<>();
        for (ShopState.Order o : s.orders) {
            if (o.owner.equals(a.phone) && "paid".equals(o.status)) {
                waiting = waiting.add(o.commission);
            } else if (o.owner.equals(a.phone)) {
                moves.add(new Object[]{o.createdAt, o.orderSn, "返利到账", o.commission});
            }
        }
        for (ShopState.Withdraw w : s.withdrawsOf(a.phone)) {
            moves.add(new Object[]{w.createdAt, "TX" + w.createdAt / 1000, "提现" + w.status, w.money.negate()});
        }
        moves.sort(Comparator.comparingLong(m -> -(long) m[0]));
        List<Object> records = new ArrayList<>();
        BigDecimal after = a.balance;
        for (Object[] m : moves) {
            records.add(map("tradeCode", m[1], "time", ShopState.formatTime((long) m[0]), "typeVal", m[2],
                    "amount", m[3], "currentAmount", after));
            after = after.subtract((BigDecimal) m[3]);
        }
        return map("currentMoney", a.balance.toPlainString(), "notArrivedMoney", waiting.toPlainString(),
                "rebateBeans", records);
    }
}
