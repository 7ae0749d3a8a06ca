/* Stand-in for the SmartRefreshHeader library (1.0.x API): a plain text header shown while refreshing. */
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class WaterDropHeader extends TextView implements RefreshHeader {

    public WaterDropHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        setText("正在刷新...");
    }

    @Override
    public View getView() {
        return this;
    }
}
