// Stand-in shop back end: App B's points store, points orders, addresses, areas, express and points records.
package shop;

import java.util.Map;

class AppBPointsRoutes extends AppBRoutes {
    AppBPointsRoutes(ShopState s) {
        super(s);
    }

    @Override
    void register(Map<String, ShopServer.Route> r) {
    }
}
