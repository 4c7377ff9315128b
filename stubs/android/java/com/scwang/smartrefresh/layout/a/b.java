// Stand-in for SmartRefreshLayout 1.x: creates the default header of each refresh layout.
package com.scwang.smartrefresh.layout.a;

import android.content.Context;

public interface b {
    e a(Context context, h layout);
}
