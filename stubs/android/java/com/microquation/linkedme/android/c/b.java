// Stand-in for the LinkedME deep-link SDK: told the link that was created, or why none was
// (obfuscated name kept as its callers use it).
package com.microquation.linkedme.android.c;

import com.microquation.linkedme.android.f.a_2;

public interface b {
    /** The created link and null, or null and the error. */
    void a(String link, a_2 error);
}
