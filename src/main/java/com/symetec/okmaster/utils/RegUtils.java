package com.symetec.okmaster.utils;

public class RegUtils {

    /**
     * Whether text is one or more letters only.
     */
    public static boolean isLetter(String text) {
        return text.matches("[a-zA-Z]+");
    }

    /**
     * Whether text is one or more digits only.
     */
    public static boolean isNumber(String text) {
        return text.matches("[0-9]+");
    }
}
