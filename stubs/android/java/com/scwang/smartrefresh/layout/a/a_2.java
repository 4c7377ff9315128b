// Stand-in for SmartRefreshLayout 1.x: creates the default footer of each refresh layout.
package com.scwang.smartrefresh.layout.a;

import android.content.Context;

public interface a_2 {
    d b(Context context, h layout);
}
