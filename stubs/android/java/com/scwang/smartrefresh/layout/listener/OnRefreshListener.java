// Stand-in for SmartRefreshLayout 1.x, which the registry does not serve: called when the layout
// starts a refresh; the caller ends it with finishRefresh().
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshlayout);
}
