// Stand-in for SmartRefreshLayout 1.x: the refresh and load-more listener. onRefresh starts a
// refresh, onLoadmore a load-more.
package com.scwang.smartrefresh.layout.listener;

public interface OnRefreshLoadmoreListener extends OnRefreshListener, OnLoadmoreListener {
}
