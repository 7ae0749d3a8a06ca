/*
 * Binds a list of PublicAffairs items, showing each item's title as one row in the
 * cili_adapter_org_second_page layout.
 */
package com.bellelia.cili.zhdj.cili.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellelia.cili.zhdj.R;
import com.bellelia.cili.zhdj.centeriron.bean.PublicAffairs;

import java.util.List;

/**支部生活*/
public class OrgLifeAdapter extends BaseQuickAdapter<PublicAffairs, BaseViewHolder> {

    /**
     * The layoutResId argument is ignored; the fixed layout above is always used.
     */
    public OrgLifeAdapter(int layoutResId, @Nullable List<PublicAffairs> data) {
        super(R.layout.cili_adapter_org_second_page, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PublicAffairs item) {
        // A null item is not bound.
        if (item!=null){
            TextView title = helper.getView(R.id.title);
            title.setText(item.getTitle());
        }
    }
}
