// Stand-in for SmartRefreshLayout 1.x's RefreshLayout: the layout a refresh or load-more listener is
// called with.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
