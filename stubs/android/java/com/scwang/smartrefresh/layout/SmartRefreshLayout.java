// Stand-in for SmartRefreshLayout 1.x, which the registry does not serve: a vertical ViewGroup
// around its content with a header and a footer made by the default creators.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.a.a_2;
import com.scwang.smartrefresh.layout.a.b;
import com.scwang.smartrefresh.layout.a.h;

public class SmartRefreshLayout extends LinearLayout implements h {
    private static b headerCreator;
    private static a_2 footerCreator;
    private int[] primaryColorIds = new int[0];

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public static void setDefaultRefreshHeaderCreater(b creator) {
        headerCreator = creator;
    }

    public static void setDefaultRefreshFooterCreater(a_2 creator) {
        footerCreator = creator;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        Object header = headerCreator == null ? null : headerCreator.a(getContext(), this);
        if (header instanceof View) {
            addView((View) header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        }
        Object footer = footerCreator == null ? null : footerCreator.b(getContext(), this);
        if (footer instanceof View) {
            addView((View) footer, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        }
    }

    @Override
    public h c(int... ids) {
        primaryColorIds = ids;
        return this;
    }
}
