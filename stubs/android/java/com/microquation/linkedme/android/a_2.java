// Stand-in for the LinkedME deep-link SDK: the obfuscated name under which some callers reach it.
package com.microquation.linkedme.android;

public class a_2 extends LinkedME {
}
