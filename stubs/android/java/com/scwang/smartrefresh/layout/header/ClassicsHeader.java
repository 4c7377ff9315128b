// Stand-in for SmartRefreshLayout 1.x: the classic text header.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.a.e;
import com.scwang.smartrefresh.layout.b.c;

public class ClassicsHeader extends TextView implements e {
    private c spinnerStyle = c.Translate;

    public ClassicsHeader(Context context) {
        super(context);
        setText("下拉刷新");
    }

    public ClassicsHeader b(c style) {
        spinnerStyle = style;
        return this;
    }

    public c getSpinnerStyle() {
        return spinnerStyle;
    }
}
