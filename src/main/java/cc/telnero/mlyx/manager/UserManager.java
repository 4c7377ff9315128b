package cc.telnero.mlyx.manager;

import cc.telnero.mlyx.util.SpUtil;

/**
 * The signed-in user and the app's stored state, kept through SpUtil.
 */
public class UserManager {
    public static final String PREFS = "user_manager";

    public static void saveChannel(String channel) {
        SpUtil.put(SpUtil.getContext(), PREFS, "channel", channel);
    }
}
