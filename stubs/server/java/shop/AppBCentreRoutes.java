// Stand-in shop back end: App B's member centre: personal info, messages, income, rebates, promotion, partner and withdrawals.
package shop;

import java.util.Map;

class AppBCentreRoutes extends AppBRoutes {
    AppBCentreRoutes(ShopState s) {
        super(s);
    }

    @Override
    void register(Map<String, ShopServer.Route> r) {
    }
}
