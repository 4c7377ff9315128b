// Stand-in for the JD Kepler SDK, which can't be had here: the result of its start.
package com.kepler.jd.Listener;

public interface AsyncInitListener {
    void onSuccess();

    void onFailure();
}
