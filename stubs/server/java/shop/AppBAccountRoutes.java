// Stand-in shop back end: App B's accounts: time stamp, login, captcha, SMS codes, register, forgotten and changed passwords, user info.
package shop;

import java.util.Map;

class AppBAccountRoutes extends AppBRoutes {
    AppBAccountRoutes(ShopState s) {
        super(s);
    }

    @Override
    void register(Map<String, ShopServer.Route> r) {
        put(r, "core/tool/timestamp", this::time);
        put(r, "center/member/login", this::login);
    }
}
