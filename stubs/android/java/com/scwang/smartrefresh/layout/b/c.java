// Stand-in for SmartRefreshLayout 1.x: how a header or footer moves with the content.
package com.scwang.smartrefresh.layout.b;

public enum c {
    Translate, Scale, FixedBehind, FixedFront
}
