/*
 * Shows the text of one message. open() passes the message id and title as extras, onCreate sets
 * the header and back button, and getData fetches the message by id and writes its content into a
 * single TextView. Failures only show the server's message.
 */
package com.bellelia.cili.zhdj.cili.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellelia.cili.zhdj.R;
import com.bellelia.cili.zhdj.api.APIUtils;
import com.bellelia.cili.zhdj.centeriron.bean.MeetingOutData;
import com.bellelia.cili.zhdj.cili.bean.MailBody;
import com.bellelia.cili.zhdj.contract.BaseContract;
import com.bellelia.cili.zhdj.view.activity.BaseActivity;
import com.bellelia.cili.zhdj.wasuview.api.WASU_UserApi;

/**
 * 实现功能：信件详情
 */
public class MailDetailActivity extends BaseActivity {

    private TextView content;

    public static void open(Context context,String id,String title){
        Intent intent = new Intent(context,MailDetailActivity.class);
        intent.putExtra("id",id);
        intent.putExtra("title",title);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.cili_activity_mail_detail);
        TextView title = findViewById(R.id.tv_common_title);
        title.setText(getIntent().getStringExtra("title"));
        ImageView backIv = findViewById(R.id.iv_common_left);
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Must be found before getData, because the success callback writes straight into it.
        content = findViewById(R.id.content);

        getData();
    }

    public void getData() {
        WASU_UserApi.messageDetail(getIntent().getStringExtra("id")).subscribe(new APIUtils.Result<MeetingOutData<MailBody>>() {
            @Override
            public void error(String msg) {
                showErrorMessage(msg);
            }

            @Override
            public void success(MeetingOutData<MailBody> body) {
                // For this response rows holds one MailBody rather than a list, so its content is
                // read directly.
                content.setText(body.getRows().getContent());
            }
        });
    }

    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        // No presenter. The request goes directly through WASU_UserApi.
        return null;
    }
}
