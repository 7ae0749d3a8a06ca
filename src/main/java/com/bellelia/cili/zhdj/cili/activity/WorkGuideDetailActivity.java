/*
 * Shows one work-guide entry. The static open method passes an id and a title, and onCreate shows
 * the title and wires the back arrow. getData then fetches the entry by id and renders its HTML
 * content into a TextView. content must be bound before getData runs, because the success callback
 * writes to it.
 */
package com.bellelia.cili.zhdj.cili.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellelia.cili.zhdj.R;
import com.bellelia.cili.zhdj.api.APIUtils;
import com.bellelia.cili.zhdj.centeriron.bean.MeetingOutData;
import com.bellelia.cili.zhdj.cili.bean.WorkGuideBody;
import com.bellelia.cili.zhdj.contract.BaseContract;
import com.bellelia.cili.zhdj.view.activity.BaseActivity;
import com.bellelia.cili.zhdj.wasuview.api.WASU_UserApi;

public class WorkGuideDetailActivity extends BaseActivity {

    private TextView content;

    /**
     * Both extras are read back by key: title in onCreate and id in getData.
     */
    public static void open(Context context, String id,String title) {

        Intent intent = new Intent(context, WorkGuideDetailActivity.class);

        intent.putExtra("id",id);
        intent.putExtra("title", title);

        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cili_activity_work_guide_detail);

        TextView title = findViewById(R.id.tv_common_title);
        title.setText(getIntent().getStringExtra("title"));
        ImageView backIv = findViewById(R.id.iv_common_left);

        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        content = findViewById(R.id.content);

        getData();
    }

    public void getData() {
        // On an error the message is shown and the text stays empty. On success getRows holds a
        // single WorkGuideBody, whose content is parsed as HTML so that tags become styled text.
        WASU_UserApi.conductguideDetail(getIntent().getStringExtra("id")).subscribe(new APIUtils.Result<MeetingOutData<WorkGuideBody>>() {
            @Override
            public void error(String msg) {
                showErrorMessage(msg);
            }

            @Override
            public void success(MeetingOutData<WorkGuideBody> result) {
                content.setText(Html.fromHtml(result.getRows().getContent()));
            }
        });
    }

    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        return null;
    }
}
