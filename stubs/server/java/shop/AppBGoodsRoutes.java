// Stand-in shop back end: App B's goods: home, 9.9, brands, coupon finder, search, screening, ranking, topics and history.
package shop;

import java.util.Map;

class AppBGoodsRoutes extends AppBRoutes {
    AppBGoodsRoutes(ShopState s) {
        super(s);
    }

    @Override
    void register(Map<String, ShopServer.Route> r) {
    }
}
