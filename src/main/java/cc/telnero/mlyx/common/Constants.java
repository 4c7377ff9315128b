package cc.telnero.mlyx.common;

import android.content.Context;

/**
 * App-wide constants: shared-preference file names and keys, and the application context.
 */
public class Constants {

    /**
     * The application context, set when AppApplication starts.
     */
    public static Context appContext;

    /** Preferences of the search screen (its history). */
    public static final String SP_NAME = "sp_mlyx";

    /** The signed-in session: the token. Clearing it signs the user out. */
    public static final String LOGIN_PREFS = "sp_login";
    public static final String LOGIN_PREFS_KEY = "login_token";

    /** The signed-in user's profile (UserInfo). */
    public static final String ACCOUNT_PREFS = "sp_account";
    public static final String ACCOUNT_PREFS_KEY = "account_user_info";

    /** The app configuration from the server (ConfigData). */
    public static final String CONFIG_SP_NAME = "sp_config";
    public static final String CONFIG_KEY = "config_data";
}
