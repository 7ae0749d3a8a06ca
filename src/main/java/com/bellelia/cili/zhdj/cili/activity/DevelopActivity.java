package com.bellelia.cili.zhdj.cili.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellelia.cili.zhdj.R;
import com.bellelia.cili.zhdj.api.APIUtils;
import com.bellelia.cili.zhdj.centeriron.activity.Iron_JoinOrganizationApplyActivity;
import com.bellelia.cili.zhdj.centeriron.bean.MeetingOutData;
import com.bellelia.cili.zhdj.contract.BaseContract;
import com.bellelia.cili.zhdj.view.activity.BaseActivity;
import com.bellelia.cili.zhdj.wasuview.api.WASU_UserApi;

/**
 * 发展党员: the user's join-the-party progress (WASU_UserApi.joinProgress), with the button to the
 * application form. The progress is read again each time the screen shows, so a submitted
 * application shows on return.
 */
public class DevelopActivity extends BaseActivity {

    private ImageView fillImg;
    private TextView fillText;

    public static void open(Context context) {
        context.startActivity(new Intent(context, DevelopActivity.class));
    }

    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cili_activity_develop);
        ((TextView) findViewById(R.id.tv_common_title)).setText("发展党员");
        findViewById(R.id.iv_common_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        fillImg = findViewById(R.id.fill_img);
        fillText = findViewById(R.id.fill_text);
        findViewById(R.id.fill_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Iron_JoinOrganizationApplyActivity.open(DevelopActivity.this);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        WASU_UserApi.joinProgress().subscribe(new APIUtils.Result<MeetingOutData<Integer>>() {
            @Override
            public void error(String msg) {
                showErrorMessage(msg);
            }

            @Override
            public void success(MeetingOutData<Integer> body) {
                // 2 is a member who has joined; 0 has sent no application; any other value is an
                // application under way (the same pictures as the application form's progress view).
                int status = body.getRows() == null ? 0 : body.getRows();
                fillImg.setImageResource(status == 2 ? R.drawable.iron_organization_joined : R.drawable.iron_organization_unjoin);
                fillText.setText(status == 2 ? "您已加入党组织" : status == 0 ? "您还没有提交入党申请" : "入党申请已提交，请等待审核");
            }
        });
    }
}
