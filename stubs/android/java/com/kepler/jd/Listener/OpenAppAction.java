// Stand-in for the JD Kepler SDK, which can't be had here: told how opening a JD page went.
package com.kepler.jd.Listener;

public interface OpenAppAction {
    /** The page was opened as a web page, not in the JD app. */
    int OPEN_AS_WAP = 3;

    void onStatus(int status, String message);
}
