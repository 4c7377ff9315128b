// Stand-in for SmartRefreshLayout 1.x: the refresh listener (obfuscated name kept as its callers
// use it). b is called when the layout starts a refresh.
package com.scwang.smartrefresh.layout.c;

import com.scwang.smartrefresh.layout.a.h;

public interface c {
    /** A refresh has started; the caller ends it with kN(). */
    void b(h refreshLayout);
}
