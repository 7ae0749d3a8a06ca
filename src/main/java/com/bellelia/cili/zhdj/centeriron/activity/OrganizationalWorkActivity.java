/*
 * Hub screen for organization work: a back arrow closes it and each tile opens another screen. The
 * relationship tile has its own listener that opens BaseListActivity with a title and a true flag.
 * The other five tiles share this activity's onClick, which picks the target screen by view id.
 */
package com.bellelia.cili.zhdj.centeriron.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellelia.cili.zhdj.R;
import com.bellelia.cili.zhdj.contract.BaseContract;
import com.bellelia.cili.zhdj.view.activity.BaseActivity;

public class OrganizationalWorkActivity extends BaseActivity implements View.OnClickListener{


    /**
     * Starts the screen with no extras; nothing here reads the intent.
     */
    public static void open(Context context) {
        Intent intent = new Intent(context, OrganizationalWorkActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.iron_activity_organizationalwork);
        TextView title=findViewById(R.id.tv_common_title);
        title.setText("组织工作");
        ImageView backIv=findViewById(R.id.iv_common_left);
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Registered inline instead of through onClick, so its id never reaches the switch below.
        View relationship=findViewById(R.id.relationship);
        relationship.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseListActivity.open(OrganizationalWorkActivity.this,"关系转接",true);
            }
        });
        View administration=findViewById(R.id.administration);
        administration.setOnClickListener(this);
        View archives=findViewById(R.id.archives);
        archives.setOnClickListener(this);
        View memberStyle=findViewById(R.id.memberStyle);
        memberStyle.setOnClickListener(this);
        View development=findViewById(R.id.development);
        development.setOnClickListener(this);
        View threeCourse =findViewById(R.id.threeCourse);
        threeCourse.setOnClickListener(this);
    }



    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // The administration and archives tiles open the same list screen and differ only in
            // the integer passed, 1 or 2.
            case R.id.administration:
                Iron_OrgListActivity.open(OrganizationalWorkActivity.this,1);
                break;
            case R.id.archives:
                Iron_OrgListActivity.open(OrganizationalWorkActivity.this,2);
                break;
            case R.id.development:
                Iron_JoinOrganizationApplyActivity.open(OrganizationalWorkActivity.this);
                break;
            // These two tiles pass their Chinese labels as strings to the screens they open.
            case R.id.threeCourse:
                Iron_MeetingListActivity.open(OrganizationalWorkActivity.this,"三会一课");
                break;
            case R.id.memberStyle:
                Iron_NewStyleActivity.open(OrganizationalWorkActivity.this,"党员风采");
                break;
        }
    }
}
