/*
 * Binds each VerticalDataBean into eight text views, l1 to l8. The first maxLine views are filled
 * from getLineContent(i) and the ones after them are hidden. After that, all eight views are set
 * again from getL1 to getL8, so those values are the text that ends up shown. maxLine must not
 * exceed 8, because the loop indexes the eight-view list.
 */
package com.bellelia.cili.zhdj.cili.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellelia.cili.zhdj.R;
import com.bellelia.cili.zhdj.cili.bean.VerticalDataBean;

import java.util.ArrayList;
import java.util.List;

/**竖向列表适配器*/
public class Cili_Vertical_Adapter extends BaseQuickAdapter<VerticalDataBean, BaseViewHolder> {
    /**
     * The default of 8 shows every line. With 6, l7 and l8 get width 0 and are hidden.
     */
    private int maxLine = 8;

    /**
     * The layoutResId argument is ignored; every row uses cili_adapter_vertical_line6.
     */
    public Cili_Vertical_Adapter(int layoutResId, @Nullable List<VerticalDataBean> data) {
        super(R.layout.cili_adapter_vertical_line6, data);
    }

    public int getMaxLine() {
        return maxLine;
    }

    public void setMaxLine(int maxLine) {
        this.maxLine = maxLine;
    }

    @Override
    protected void convert(BaseViewHolder helper, VerticalDataBean item) {
        if (item != null) {
            TextView t1 = helper.getView(R.id.l1);
            TextView t2 = helper.getView(R.id.l2);
            TextView t3 = helper.getView(R.id.l3);
            TextView t4 = helper.getView(R.id.l4);
            TextView t5 = helper.getView(R.id.l5);
            TextView t6 = helper.getView(R.id.l6);
            TextView t7 = helper.getView(R.id.l7);
            TextView t8 = helper.getView(R.id.l8);
            List<TextView> viewList = new ArrayList<>();
            viewList.add(t1);
            viewList.add(t2);
            viewList.add(t3);
            viewList.add(t4);
            viewList.add(t5);
            viewList.add(t6);
            viewList.add(t7);
            viewList.add(t8);
            for (int i = 0; i < maxLine; i++) {
                viewList.get(i).setText(item.getLineContent(i));
            }
            if (maxLine < viewList.size()) {
                for (int i = maxLine; i < viewList.size(); i++) {
                    viewList.get(i).setWidth(0);
                    viewList.get(i).setVisibility(View.GONE);
                }
            }

            // These calls run after the loop, so they replace the text it set. Hidden views get
            // text too but stay hidden.
            t1.setText(item.getL1());
            t2.setText(item.getL2());
            t3.setText(item.getL3());
            t4.setText(item.getL4());
            t5.setText(item.getL5());
            t6.setText(item.getL6());
            t7.setText(item.getL7());
            t8.setText(item.getL8());
        }
    }
}
