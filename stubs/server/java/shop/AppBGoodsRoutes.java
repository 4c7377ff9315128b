// Stand-in shop back end: App B's goods: home, 9.9, brands, coupon finder, search, screening, ranking, topics and history.
// The catalogue is ShopState.goods in App B's ProductBean shape; the home sections, categories, plates,
// brands and topics are the seed's "app_b_goods". Lists page by page and rows (20 unless told).
package shop;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import shop.ShopState.Goods;

class AppBGoodsRoutes extends AppBRoutes {
    AppBGoodsRoutes(ShopState s) {
        super(s);
        for (JsonElement e : seed().getAsJsonArray("history")) {
            JsonObject v = e.getAsJsonObject();
            s.browsing.computeIfAbsent(v.get("phone").getAsString(), k -> new ArrayList<>()).add(new ShopState.Viewed(
                    v.get("num_iid").getAsString(), s.daysAgo(v.get("days_ago").getAsInt(), v.get("time").getAsString())));
        }
    }

    @Override
    void register(Map<String, ShopServer.Route> r) {
        put(r, "Goods/New/classes", req -> ok("", seed().get("categories")));
        put(r, "Goods/New/Topclass", req -> ok("", seed().get("nav_classes")));
        put(r, "Home/home/plate", req -> ok("", seed().get("plates")));
        put(r, "Home/Home/ListAds", this::banners);
        put(r, "Home/home/homeAds", req -> ok("", seed().get("pic_ads")));
        put(r, "Index/index/home", this::newsAndGoods);
        put(r, "Goods/Goods/besthome", this::bySex);
        put(r, "Goods/New/index", this::goodsList);
        put(r, "Goods/Search/Search", req -> search(req, g -> true));
        put(r, "Goods/Search/SearchHui", req -> search(req, g -> g.couponMoney.signum() > 0));
        put(r, "Goods/Goods/ranking", req -> pageOrEnd(sorted(s.goods, 1), req));
        put(r, "Goods/goods/Timesales", this::timeSales);
        put(r, "Goods/goods/Timegoods", this::timeGoods);
        put(r, "Brand/New/classes", this::brands);
        put(r, "Brand/New/index", this::brandGoods);
        put(r, "Activity/News/hotlists", this::topicHead);
        put(r, "Activity/News/Lists", req -> ok("", topics(null)));
        put(r, "Activity/News/Details", this::topicContent);
        put(r, "Goods/Goods/click", this::click);
        put(r, "Goods/Goods/History", this::history);
        put(r, "Goods/Goods/Historydel", this::deleteHistory);
    }

    private JsonObject seed() {
        return s.seed.getAsJsonObject("app_b_goods");
    }

    /** A goods item as App B's ProductBean; the rebate and points show to a signed-in member only. */
    private Map<String, Object> product(Goods g, ShopServer.Req req) {
        boolean member = account(req) != null;
        String url = "jd".equals(g.source) ? "https://item.m.jd.com/product/" + g.numIid + ".html"
                : "pdd".equals(g.source) ? "https://mobile.yangkeduo.com/goods.html?goods_id=" + g.numIid
                : "https://item.taobao.com/item.htm?id=" + g.numIid;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("ID", g.numIid);
        m.put("pict_url", g.pic);
        m.put("title", g.title);
        m.put("volume", g.saleNum);
        m.put("usertype", "tmall".equals(g.source) ? "天猫" : "jd".equals(g.source) ? "京东" : "pdd".equals(g.source) ? "拼多多" : "淘宝");
        m.put("ishui", g.couponMoney.signum() > 0 ? 1 : 0);
        m.put("youhui", AppARoutes.money(g.couponPrice()));
        m.put("zk_final_price", AppARoutes.money(g.price));
        m.put("zk_final_price_wap", AppARoutes.money(g.price));
        m.put("quan", AppARoutes.plain(g.couponMoney));
        m.put("click_url", url);
        m.put("coupon_click_url", "taobao".equals(g.platform()) ? "https://uland.taobao.com/coupon/edetail?itemId=" + g.numIid : url);
        m.put("extraShareUrl", url);
        m.put("fanyong", member ? s.commissionOf(g.couponPrice(), g, "self").doubleValue() : 0);
        m.put("jifen", member ? g.couponPrice().intValue() : 0);
        return m;
    }

    private List<Object> products(List<Goods> goods, ShopServer.Req req) {
        List<Object> list = new ArrayList<>();
        for (Goods g : goods) {
            list.add(product(g, req));
        }
        return list;
    }

    private List<Goods> where(Predicate<Goods> p) {
        List<Goods> list = new ArrayList<>();
        for (Goods g : s.goods) {
            if (p.test(g)) {
                list.add(g);
            }
        }
        return list;
    }

    private List<Goods> byIds(JsonElement ids) {
        List<Goods> list = new ArrayList<>();
        for (JsonElement id : ids.getAsJsonArray()) {
            Goods g = s.goodsById.get(id.getAsString());
            if (g != null) {
                list.add(g);
            }
        }
        return list;
    }

    /** order: 0 the catalogue's, 1 sales, 2 newest first, 3 price after coupon high to low, 4 low to high. */
    private static List<Goods> sorted(List<Goods> goods, int order) {
        List<Goods> list = new ArrayList<>(goods);
        if (order == 1) {
            list.sort(Comparator.comparingInt((Goods g) -> g.saleNum).reversed());
        } else if (order == 2) {
            list.sort(Comparator.comparingInt((Goods g) -> g.id).reversed());
        } else if (order == 3) {
            list.sort(Comparator.comparing(Goods::couponPrice).reversed());
        } else if (order == 4) {
            list.sort(Comparator.comparing(Goods::couponPrice));
        }
        return list;
    }

    private static <T> List<T> page(List<T> all, ShopServer.Req req) {
        int rows = Math.max(1, req.getInt("rows", 20));
        int from = Math.min(all.size(), (Math.max(1, req.getInt("page", 1)) - 1) * rows);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + rows)));
    }

    /** A page of goods; a page past the first with nothing on it says there are no more. */
    private Object pageOrEnd(List<Goods> goods, ShopServer.Req req) {
        List<Goods> page = page(goods, req);
        if (page.isEmpty() && req.getInt("page", 1) > 1) {
            return fail("没有更多商品了");
        }
        return ok("", products(page, req));
    }

    /** The first num adverts of slot aid. */
    private Object banners(ShopServer.Req req) {
        JsonElement ads = seed().getAsJsonObject("banners").get(req.get("aid"));
        List<JsonElement> list = new ArrayList<>();
        for (JsonElement ad : ads == null ? new JsonArray() : ads.getAsJsonArray()) {
            if (list.size() < req.getInt("num", Integer.MAX_VALUE)) {
                list.add(ad);
            }
        }
        return ok("", list);
    }

    private Object newsAndGoods(ShopServer.Req req) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("news", seed().get("news"));
        m.put("goods", products(byIds(seed().get("news_goods")), req));
        return ok("", m);
    }

    /** Recommended goods for "男" or "女" (the categories the seed gives the sex; any other: all), by sales. */
    private Object bySex(ShopServer.Req req) {
        JsonElement cats = seed().getAsJsonObject("sex_categories").get(req.get("type"));
        List<String> ids = new ArrayList<>();
        if (cats != null) {
            for (JsonElement c : cats.getAsJsonArray()) {
                ids.add(c.getAsString());
            }
        }
        return ok("", products(page(sorted(where(g -> ids.isEmpty() || ids.contains(g.category)), 1), req), req));
    }

    /** The goods of a category id ("" or "0" all, a child id its parent's goods whose title holds its name). */
    private Predicate<Goods> inClass(String classId) {
        if (classId.isEmpty() || "0".equals(classId)) {
            return g -> true;
        }
        for (JsonElement c : seed().getAsJsonArray("categories")) {
            JsonObject cat = c.getAsJsonObject();
            String parent = cat.get("ID").getAsString();
            if (parent.equals(classId)) {
                return g -> g.category.equals(parent);
            }
            for (JsonElement child : cat.getAsJsonArray("children")) {
                if (child.getAsJsonObject().get("ID").getAsString().equals(classId)) {
                    String name = child.getAsJsonObject().get("name").getAsString();
                    return g -> g.category.equals(parent) && g.title.contains(name);
                }
            }
        }
        return g -> false;
    }

    /** The goods a plate (the lists' other) keeps: with a coupon, up to a price after coupon, or of a source. */
    private Predicate<Goods> onPlate(int plateId) {
        for (JsonElement e : seed().getAsJsonArray("plates")) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("id").getAsInt() == plateId) {
                return g -> (!p.has("coupon") || g.couponMoney.signum() > 0)
                        && (!p.has("max_price") || g.couponPrice().compareTo(p.get("max_price").getAsBigDecimal()) <= 0)
                        && (!p.has("source") || g.source.equals(p.get("source").getAsString()));
            }
        }
        return g -> true;
    }

    private static BigDecimal price(String text) {
        try {
            return new BigDecimal(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** classid, name (keyword), low and high (price after coupon), other (a plate) and order. */
    private Object goodsList(ShopServer.Req req) {
        Predicate<Goods> inClass = inClass(req.get("classid"));
        Predicate<Goods> onPlate = onPlate(req.getInt("other", 0));
        String keyword = req.get("name").trim();
        BigDecimal low = price(req.get("low"));
        BigDecimal high = price(req.get("high"));
        List<Goods> list = where(g -> inClass.test(g) && onPlate.test(g)
                && (keyword.isEmpty() || AppARoutes.matches(g.title, keyword))
                && (low == null || g.couponPrice().compareTo(low) >= 0)
                && (high == null || g.couponPrice().compareTo(high) <= 0));
        return pageOrEnd(sorted(list, req.getInt("order", 0)), req);
    }

    private Object search(ShopServer.Req req, Predicate<Goods> kind) {
        String keyword = req.get("keyword").trim();
        if (keyword.isEmpty()) {
            return fail("关键字不能为空");
        }
        List<Goods> list = where(g -> kind.test(g) && AppARoutes.matches(g.title, keyword));
        if (list.isEmpty()) {
            return fail("未搜索到相关商品");
        }
        return ok("", products(page(list, req), req));
    }

    /** The sessions of the limited-time goods, earliest first; a session is over once the next one began. */
    private List<String> saleTimes() {
        List<String> times = new ArrayList<>();
        for (Goods g : s.goods) {
            if (g.limitTime != null && !times.contains(g.limitTime)) {
                times.add(g.limitTime);
            }
        }
        times.sort(Comparator.naturalOrder());
        return times;
    }

    private Object timeSales(ShopServer.Req req) {
        List<String> times = saleTimes();
        LocalTime now = LocalTime.now();
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < times.size(); i++) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", times.get(i));
            m.put("isover", i + 1 < times.size() && !now.isBefore(LocalTime.parse(times.get(i + 1))) ? "1" : "0");
            list.add(m);
        }
        return ok("", list);
    }

    /** The goods of session id ("10:00"). */
    private Object timeGoods(ShopServer.Req req) {
        String session = req.get("id");
        List<Object> list = new ArrayList<>();
        for (Goods g : page(where(g -> session.equals(g.limitTime)), req)) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("pic_url", g.pic);
            m.put("title", g.title);
            m.put("reserve_price", AppARoutes.money(g.price));
            m.put("zk_final_price", AppARoutes.money(g.couponPrice()));
            list.add(m);
        }
        return ok("", list);
    }

    private JsonObject brand(int id) {
        for (JsonElement e : seed().getAsJsonArray("brands")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject without(JsonObject o, String... keys) {
        JsonObject copy = o.deepCopy();
        for (String k : keys) {
            copy.remove(k);
        }
        return copy;
    }

    private Object brands(ShopServer.Req req) {
        List<Object> list = new ArrayList<>();
        for (JsonElement e : seed().getAsJsonArray("brands")) {
            list.add(without(e.getAsJsonObject(), "items"));
        }
        return ok("", list);
    }

    private Object brandGoods(ShopServer.Req req) {
        JsonObject brand = brand(req.getInt("classid", -1));
        if (brand == null) {
            return fail("品牌不存在");
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("brand", without(brand, "items"));
        m.put("list", products(page(byIds(brand.get("items")), req), req));
        return ok("", m);
    }

    /** The topics at a place (main, best or hot), or all of them for null; dated days_ago back. */
    private List<JsonObject> topics(String place) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : seed().getAsJsonArray("topics")) {
            JsonObject t = e.getAsJsonObject();
            if (place == null || place.equals(t.get("place").getAsString())) {
                JsonObject topic = without(t, "items", "content", "place", "days_ago");
                topic.addProperty("date", s.startDay.minusDays(t.get("days_ago").getAsInt()).format(ShopState.DATE));
                list.add(topic);
            }
        }
        return list;
    }

    private Object topicHead(ShopServer.Req req) {
        Map<String, Object> m = new LinkedHashMap<>();
        List<JsonObject> main = topics("main");
        m.put("main", main.isEmpty() ? null : main.get(0));
        m.put("best", topics("best"));
        m.put("hot", topics("hot"));
        return ok("", m);
    }

    private Object topicContent(ShopServer.Req req) {
        for (JsonElement e : seed().getAsJsonArray("topics")) {
            JsonObject t = e.getAsJsonObject();
            if (t.get("id").getAsInt() == req.getInt("id", -1)) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("title", t.get("title").getAsString());
                m.put("content", t.get("content").getAsString());
                m.put("date", s.startDay.minusDays(t.get("days_ago").getAsInt()).format(ShopState.DATE));
                m.put("list", products(byIds(t.get("items")), req));
                return ok("", m);
            }
        }
        return fail("话题不存在");
    }

    /** Records that the signed-in member viewed goods id: once a day, the latest view counting. */
    private Object click(ShopServer.Req req) {
        ShopState.Account a = account(req);
        Goods g = s.goodsById.get(req.get("id"));
        if (a == null) {
            return fail("请先登录");
        }
        if (g == null) {
            return fail("商品不存在");
        }
        List<ShopState.Viewed> mine = s.browsing.computeIfAbsent(a.phone, k -> new ArrayList<>());
        LocalDate today = LocalDate.now();
        mine.removeIf(v -> v.numIid.equals(g.numIid) && ShopState.toDateTime(v.at).toLocalDate().equals(today));
        mine.add(new ShopState.Viewed(g.numIid, System.currentTimeMillis()));
        return ok("", null);
    }

    /** The member's history by day, the latest day and view first. */
    private Object history(ShopServer.Req req) {
        ShopState.Account a = account(req);
        if (a == null) {
            return fail("请先登录");
        }
        Map<String, List<Goods>> days = new LinkedHashMap<>();
        List<ShopState.Viewed> mine = s.browsing.getOrDefault(a.phone, new ArrayList<>());
        for (int i = mine.size() - 1; i >= 0; i--) {
            ShopState.Viewed v = mine.get(i);
            days.computeIfAbsent(ShopState.formatDate(v.at), k -> new ArrayList<>()).add(s.goodsById.get(v.numIid));
        }
        List<Object> list = new ArrayList<>();
        for (Map.Entry<String, List<Goods>> e : days.entrySet()) {
            Map<String, Object> day = new LinkedHashMap<>();
            day.put("date", e.getKey());
            day.put("list", products(e.getValue(), req));
            list.add(day);
        }
        return ok("", list);
    }

    /** Deletes the member's views of the goods in id ("3,7"). */
    private Object deleteHistory(ShopServer.Req req) {
        ShopState.Account a = account(req);
        if (a == null) {
            return fail("请先登录");
        }
        List<String> ids = Arrays.asList(req.get("id").split(","));
        List<ShopState.Viewed> mine = s.browsing.getOrDefault(a.phone, new ArrayList<>());
        if (!mine.removeIf(v -> ids.contains(v.numIid))) {
            return fail("没有要删除的记录");
        }
        return ok("删除成功", null);
    }
}
