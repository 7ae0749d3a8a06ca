/*
 * Binds each item into a row of four text views, c1 to c4. The first maxIndex views are filled
 * from getColumnContent(i), and the views after them are hidden. maxIndex must stay between 0 and
 * 4, because the fill loop indexes the four-view list. Type 2 hides c3 and shows the img_call
 * icon.
 */
package com.bellelia.cili.zhdj.cili.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellelia.cili.zhdj.R;
import com.bellelia.cili.zhdj.cili.bean.Cili_Column_interface;

import java.util.ArrayList;
import java.util.List;

/**展示文本栏目适配器*/
public class Cili_ColumnAdapter<T extends Cili_Column_interface> extends BaseQuickAdapter<T, BaseViewHolder> {
    /**
     * The default of 4 fills every column. With 3, c3 is the last one filled and c4 gets width 0
     * and is hidden.
     */
    private int maxIndex = 4;
    private int type = 1; //1,默认 2,前两项压缩

    /**
     * The context argument is not kept.
     */
    public Cili_ColumnAdapter(Context context, List<T> data) {
        super(R.layout.cili_adapter_c4_layout, data);
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getMaxIndex() {
        return maxIndex;
    }

    public void setMaxIndex(int maxIndex) {
        this.maxIndex = maxIndex;
    }

    @Override
    protected void convert(BaseViewHolder helper, T item) {
        if (item != null) {
            TextView t1 = helper.getView(R.id.c1);
            TextView t2 = helper.getView(R.id.c2);
            TextView t3 = helper.getView(R.id.c3);
            TextView t4 = helper.getView(R.id.c4);
            List<TextView> viewList = new ArrayList<>();
            viewList.add(t1);
            viewList.add(t2);
            viewList.add(t3);
            viewList.add(t4);
            for (int i = 0; i < maxIndex; i++) {
                viewList.get(i).setText(item.getColumnContent(i));
            }
            if (maxIndex < viewList.size()) {
                for (int i = maxIndex; i < viewList.size(); i++) {
                    viewList.get(i).setWidth(0);
                    viewList.get(i).setVisibility(View.GONE);
                }
            }

            // At 2 or fewer columns the ll3 container is hidden as well.
            if (maxIndex <= 2) {
                LinearLayout ll3 = helper.getView(R.id.ll3);
                ll3.setVisibility(View.GONE);
            }

            // Type 2 hides c3 even when maxIndex filled it.
            if (type==2){
                t3.setVisibility(View.GONE);
                ImageView img_call = helper.getView(R.id.img_call);
                img_call.setVisibility(View.VISIBLE);
            }

        }
    }
}
