// Stand-in for ImmersionBar: the obfuscated name under which some callers reach it.
package com.gyf.barlibrary;

public class e extends ImmersionBar {
    private e() {
        super(null);
    }
}
