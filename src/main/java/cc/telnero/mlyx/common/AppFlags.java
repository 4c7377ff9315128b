package cc.telnero.mlyx.common;

/**
 * Flags passed between screens for the life of the process.
 */
public class AppFlags {

    /**
     * Set by a screen that sends the user back to MainActivity's home tab; MainActivity selects
     * the tab on resume and clears the flag.
     */
    private static boolean switchToHome = false;

    public static boolean isSwitchToHome() {
        return switchToHome;
    }

    public static void setSwitchToHome(boolean value) {
        switchToHome = value;
    }
}
