// Stand-in for the JD Kepler SDK, which can't be had here: extra parameters sent along when a JD
// page is opened. The callers set none.
package com.kepler.jd.sdk.bean;

public class KeplerAttachParameter {
}
