package cc.telnero.mlyx.manager;

import android.content.Context;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

import cc.telnero.mlyx.common.Constants;
import cc.telnero.mlyx.model.ConfigData;
import cc.telnero.mlyx.model.GoodsItem;
import cc.telnero.mlyx.model.HistoryItem;
import cc.telnero.mlyx.model.UserInfo;
import cc.telnero.mlyx.util.SpUtil;

/**
 * The signed-in user and the app's stored state, kept through SpUtil. The token lives under
 * Constants.LOGIN_PREFS, the profile under Constants.ACCOUNT_PREFS and the server configuration
 * under Constants.CONFIG_SP_NAME, so clearing those entries signs the user out or drops the
 * configuration; everything else is in the PREFS file.
 */
public class UserManager {
    public static final String PREFS = "user_manager";

    /** At most this many viewed goods are kept in the history. */
    private static final int HISTORY_LIMIT = 200;

    /** List style of the goods lists: 1 one column, 2 two columns. */
    private static final int DEFAULT_LIST_STYLE = 2;

    // In-memory state of the current session; reset on sign-out.
    private static long userId;
    private static long loginTime;
    private static String userData = "";
    private static String loginData = "";

    private static Context context() {
        return SpUtil.getContext();
    }

    private static Object get(String key) {
        return SpUtil.get(context(), PREFS, key);
    }

    private static void put(String key, Object value) {
        SpUtil.put(context(), PREFS, key, value);
    }

    private static String getString(String key) {
        Object value = get(key);
        return value instanceof String ? (String) value : null;
    }

    private static long getLong(String key) {
        Object value = get(key);
        return value instanceof Long ? (Long) value : 0L;
    }

    private static boolean getBoolean(String key, boolean defaultValue) {
        Object value = get(key);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    public static void saveChannel(String channel) {
        SpUtil.put(SpUtil.getContext(), PREFS, "channel", channel);
    }

    // ---- session ----

    /**
     * The stored token, or null when signed out.
     */
    public static String getToken() {
        Object token = SpUtil.get(context(), Constants.LOGIN_PREFS, Constants.LOGIN_PREFS_KEY);
        return token instanceof String ? (String) token : null;
    }

    public static void setToken(String token) {
        SpUtil.put(context(), Constants.LOGIN_PREFS, Constants.LOGIN_PREFS_KEY, token);
    }

    /**
     * The stored profile, or null when none has been saved.
     */
    public static UserInfo getUserInfo() {
        Object info = SpUtil.get(context(), Constants.ACCOUNT_PREFS, Constants.ACCOUNT_PREFS_KEY);
        return info instanceof UserInfo ? (UserInfo) info : null;
    }

    public static void saveUserInfo(UserInfo userInfo) {
        SpUtil.put(context(), Constants.ACCOUNT_PREFS, Constants.ACCOUNT_PREFS_KEY, userInfo);
    }

    public static void setUserId(long id) {
        userId = id;
    }

    public static void setLoginTime(long time) {
        loginTime = time;
    }

    public static void setUserData(String data) {
        userData = data;
    }

    public static void setLoginData(String data) {
        loginData = data;
    }

    /**
     * The invite code the app was opened with: the channel of the inviter's deep link
     * (saveChannel), kept for the registration screens.
     */
    public static String getInviteCode() {
        return getString("channel");
    }

    public static void setInviteCode(String inviteCode) {
        put("channel", inviteCode);
    }

    // ---- server configuration ----

    /**
     * The stored configuration, or null before the first one arrived.
     */
    public static ConfigData getConfigData() {
        Object config = SpUtil.get(context(), Constants.CONFIG_SP_NAME, Constants.CONFIG_KEY);
        return config instanceof ConfigData ? (ConfigData) config : null;
    }

    public static void saveConfigData(ConfigData configData) {
        SpUtil.put(context(), Constants.CONFIG_SP_NAME, Constants.CONFIG_KEY, configData);
    }

    /**
     * The goods categories as JSON (a list of Category), or null before they were saved.
     */
    public static String getCategoryJson() {
        return getString("categories");
    }

    public static void saveCategories(String categoriesJson) {
        put("categories", categoriesJson);
    }

    /**
     * "1" when the search screen may search the alimama site itself; null when never set.
     */
    public static String getAlimamaFlag() {
        return getString("alimama_flag");
    }

    public static void setStoredKey(String key) {
        put("stored_key", key);
    }

    public static void setStoredValue(String value) {
        put("stored_value", value);
    }

    // ---- settings ----

    public static int getListStyle() {
        Object style = get("list_style");
        return style instanceof Integer ? (Integer) style : DEFAULT_LIST_STYLE;
    }

    public static void setListStyle(int style) {
        put("list_style", style);
    }

    /**
     * Whether shared goods text carries the Taobao password (淘口令); on unless switched off.
     */
    public static boolean hasTkl() {
        return getBoolean("tkl_open", true);
    }

    public static void setTklOpen(boolean open) {
        put("tkl_open", open);
    }

    /**
     * Whether shared goods text carries the goods link; on unless switched off.
     */
    public static boolean hasLinkUrl() {
        return getBoolean("link_open", true);
    }

    public static void setLinkOpen(boolean open) {
        put("link_open", open);
    }

    /**
     * Whether screens look at the clipboard for goods text to search; on unless switched off.
     */
    public static boolean isClipOpen() {
        return getBoolean("clip_open", true);
    }

    public static void setClipOpen(boolean open) {
        put("clip_open", open);
    }

    public static boolean isGuideShown() {
        return getBoolean("guide_shown", false);
    }

    public static void setGuideShown(boolean shown) {
        put("guide_shown", shown);
    }

    /**
     * When the search screen's notice was last closed (ms), 0 when never.
     */
    public static long getCloseTime() {
        return getLong("close_time");
    }

    public static void setCloseTime(long time) {
        put("close_time", time);
    }

    public static long getNewUserDialogTime() {
        return getLong("new_user_dialog_time");
    }

    public static void setNewUserDialogTime(long time) {
        put("new_user_dialog_time", time);
    }

    public static long getLastInviteTime() {
        return getLong("last_invite_time");
    }

    public static void setLastInviteTime(long time) {
        put("last_invite_time", time);
    }

    // ---- share posters ----

    /**
     * Files of the share posters made last time, or null before any were saved.
     */
    public static ArrayList<String> getImagePaths() {
        Object paths = get("image_paths");
        return paths instanceof ArrayList ? (ArrayList<String>) paths : null;
    }

    public static void saveImagePaths(ArrayList<String> paths) {
        put("image_paths", paths == null ? null : new ArrayList<>(paths));
    }

    /**
     * The poster image URLs the saved posters were made from, as JSON; "" or null when none.
     */
    public static String getSavedPathsJson() {
        return getString("saved_paths_json");
    }

    public static void setSavedPathsJson(String json) {
        put("saved_paths_json", json);
    }

    public static String getShareUrl() {
        return getString("share_url");
    }

    public static void setShareUrl(String url) {
        put("share_url", url);
    }

    // ---- browsing history ----

    /**
     * Adds the goods at the top of the history under today's date; an earlier entry of the same
     * goods is removed.
     */
    public static void saveGoods(GoodsItem goods) {
        if (goods == null) {
            return;
        }
        ArrayList<HistoryItem> history = storedHistory();
        String key = historyKey(goods);
        Iterator<HistoryItem> iterator = history.iterator();
        while (iterator.hasNext()) {
            if (key.equals(historyKey(iterator.next().getGoods()))) {
                iterator.remove();
            }
        }
        HistoryItem item = new HistoryItem();
        item.setDate(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date()));
        item.setGoods(goods);
        history.add(0, item);
        while (history.size() > HISTORY_LIMIT) {
            history.remove(history.size() - 1);
        }
        put("look_history", history);
    }

    /**
     * The history, newest first, with a heading row (goods null) before each day's goods.
     * Empty when nothing has been viewed.
     */
    public static ArrayList<HistoryItem> getLookHistory() {
        ArrayList<HistoryItem> rows = new ArrayList<>();
        String day = null;
        for (HistoryItem item : storedHistory()) {
            if (!TextUtils.equals(day, item.getDate())) {
                day = item.getDate();
                HistoryItem heading = new HistoryItem();
                heading.setDate(day);
                rows.add(heading);
            }
            rows.add(item);
        }
        return rows;
    }

    private static ArrayList<HistoryItem> storedHistory() {
        Object history = get("look_history");
        return history instanceof ArrayList ? (ArrayList<HistoryItem>) history : new ArrayList<HistoryItem>();
    }

    private static String historyKey(GoodsItem goods) {
        if (goods == null) {
            return "";
        }
        return TextUtils.isEmpty(goods.getNum_iid()) ? String.valueOf(goods.getId()) : goods.getNum_iid();
    }
}
