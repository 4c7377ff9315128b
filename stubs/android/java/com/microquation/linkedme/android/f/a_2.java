// Stand-in for the LinkedME deep-link SDK: why a link could not be created (obfuscated name kept
// as its callers use it).
package com.microquation.linkedme.android.f;

public class a_2 {
    private final int code;
    private final String message;

    public a_2(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return code + " " + message;
    }
}
