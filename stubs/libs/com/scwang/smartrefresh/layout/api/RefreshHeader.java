/* Stand-in for the SmartRefreshLayout library (1.0.x API): a header shown above the content while refreshing. */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshHeader {
    View getView();
}
