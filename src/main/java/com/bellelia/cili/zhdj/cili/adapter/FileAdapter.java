/*
 * Binds FileBody items into file rows. Type 1 picks an icon from the extension of the original
 * name and shows that name as the title. Type 2 hides the icon and the description and loads the
 * item's path as an image into img_type2.
 */
package com.bellelia.cili.zhdj.cili.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellelia.cili.zhdj.R;
import com.bellelia.cili.zhdj.cili.activity.FileBody;

import java.util.List;
import java.util.Locale;

/**文件*/
public class FileAdapter extends BaseQuickAdapter<FileBody, BaseViewHolder> {
    /**
     * Must be set before the rows bind. Values other than 1 or 2 leave the row as the layout draws
     * it.
     */
    private int type = 1; //1,默认 ；2，反馈信息图片适配器
    private Context context;
    public FileAdapter(Context context, List<FileBody> data) {
        super(R.layout.cili_adapter_file, data);
        this.context=context;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, FileBody item) {
        if (item!=null){
            ImageView img =  helper.getView(R.id.img);
            TextView title =  helper.getView(R.id.title);
            ImageView img_type2= helper.getView(R.id.img_type2);
            LinearLayout ll=helper.getView(R.id.des_ll);
            if (type==1) {
                // Takes the text after the last dot, so "Plan.Final.PDF" gives "pdf". A name with
                // no dot gives the whole name in lower case, so "readme" falls to the default
                // case.
                String s = item.getOriginalName().substring(item.getOriginalName().lastIndexOf(".") + 1).toLowerCase(Locale.ROOT);
                // Matching ignores case, so "PDF" matches "pdf". An extension matching no case
                // shows no icon, not whatever the recycled row showed before.
                switch (s) {
                    case "pdf":
                        img.setImageResource(R.drawable.sy_pdf);
                        break;
                    // "word" and "docx" share the word icon, while names such as "doc" or "pptx"
                    // fall to the default.
                    case "word":
                    case "docx":
                        img.setImageResource(R.drawable.word);
                        break;
                    case "ppt":
                        img.setImageResource(R.drawable.ppt);
                        break;
                    case "xlsx":
                        img.setImageResource(R.drawable.excel);
                        break;
                    case "jpeg":
                    case "png":
                    case "jpg":
                        // For image extensions, the file at the item's path itself becomes the
                        // thumbnail.
                        Glide.with(context).load(item.getPath()).into(img);
                        break;
                    default:
                        img.setImageDrawable(null);
                        break;
                }
                title.setText(item.getOriginalName());
            }else if (type==2){
                img.setVisibility(View.GONE);
                ll.setVisibility(View.GONE);
                img_type2.setVisibility(View.VISIBLE);
                Glide.with(context).load(item.getPath()).into(img_type2);
            }
        }
    }
}
