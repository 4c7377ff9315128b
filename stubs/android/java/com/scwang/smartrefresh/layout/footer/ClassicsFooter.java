// Stand-in for SmartRefreshLayout 1.x: the classic text footer.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/**
 * Fixed text; the library's footer changes its text with each state.
 */
public class ClassicsFooter extends TextView implements RefreshFooter {
    private SpinnerStyle spinnerStyle = SpinnerStyle.Translate;

    public ClassicsFooter(Context context) {
        super(context);
        setText("上拉加载更多");
    }

    public ClassicsFooter setSpinnerStyle(SpinnerStyle style) {
        spinnerStyle = style;
        return this;
    }

    public SpinnerStyle getSpinnerStyle() {
        return spinnerStyle;
    }
}
