// Stand-in for SmartRefreshLayout 1.x: the refresh and load-more listener (obfuscated name kept as
// its callers use it). b (from c) starts a refresh, a a load-more.
package com.scwang.smartrefresh.layout.c;

import com.scwang.smartrefresh.layout.a.h;

public interface d extends c {
    /** A load-more has started; the caller ends it with kO(). */
    void a(h refreshLayout);
}
