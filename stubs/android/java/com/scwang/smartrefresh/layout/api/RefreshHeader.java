// Stand-in for SmartRefreshLayout 1.x: a refresh header.
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader {
}
