// Stand-in for SmartRefreshLayout 1.x, which the registry does not serve: called when the layout
// starts a load-more; the caller ends it with finishLoadmore().
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadmoreListener {
    void onLoadmore(RefreshLayout refreshlayout);
}
