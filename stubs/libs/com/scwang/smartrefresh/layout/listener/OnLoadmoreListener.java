/* Stand-in for the SmartRefreshLayout library (1.0.x API, "Loadmore" spelling): called when a load-more starts. */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadmoreListener {
    void onLoadmore(RefreshLayout refreshlayout);
}
