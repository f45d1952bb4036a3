// Stand-in for SmartRefreshLayout 1.x's OnLoadmoreListener: called when the content is pulled up at
// its end.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadmoreListener {
    void onLoadmore(RefreshLayout refreshlayout);
}
