/* Stand-in for the SmartRefreshLayout library (1.0.x API): a footer shown below the content while loading more. */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshFooter {
    View getView();
}
