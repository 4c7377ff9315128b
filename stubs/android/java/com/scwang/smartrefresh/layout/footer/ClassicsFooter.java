// Stand-in for SmartRefreshLayout 1.x: the classic text footer.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.a.d;
import com.scwang.smartrefresh.layout.b.c;

public class ClassicsFooter extends TextView implements d {
    private c spinnerStyle = c.Translate;

    public ClassicsFooter(Context context) {
        super(context);
        setText("上拉加载更多");
    }

    public ClassicsFooter a(c style) {
        spinnerStyle = style;
        return this;
    }

    public c getSpinnerStyle() {
        return spinnerStyle;
    }
}
