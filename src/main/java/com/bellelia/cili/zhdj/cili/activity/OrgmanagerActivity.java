/*
 * Shows the organization-management menu, where each tile opens another screen. onClick routes
 * most tiles by view id; the threeCourse tile has its own listener that opens a BaseListActivity
 * instead. Four tiles reuse ReplacementActivity and differ only in the label passed to it, while
 * administration leads to the organization tree screen.
 */
package com.bellelia.cili.zhdj.cili.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bellelia.cili.zhdj.R;
import com.bellelia.cili.zhdj.centeriron.activity.BaseListActivity;
import com.bellelia.cili.zhdj.centeriron.activity.Iron_NewStyleActivity;
import com.bellelia.cili.zhdj.centeriron.activity.OrgLifeReplaceActivity;
import com.bellelia.cili.zhdj.contract.BaseContract;
import com.bellelia.cili.zhdj.view.activity.BaseActivity;

public class OrgmanagerActivity extends BaseActivity implements View.OnClickListener {


    public static void open(Context context){
        Intent intent = new Intent(context,OrgmanagerActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cili_activity_orgmanager);

        TextView title = findViewById(R.id.tv_common_title);
        title.setText("组织管理");
        // The left header icon here only closes the menu and returns to the previous screen.
        findViewById(R.id.iv_common_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        View administration = findViewById(R.id.administration);
        administration.setOnClickListener(this);
        // R.id.development opens the scheduled-renewal list in onClick.
        View development = findViewById(R.id.development);
        View threeCourse = findViewById(R.id.threeCourse);
        // This tile is the only one not routed through onClick; it opens the list screen with its
        // label and the flag true.
        threeCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseListActivity.open(OrgmanagerActivity.this,"三联四建",true);
            }
        });
        development.setOnClickListener(this);
        View memberStyle = findViewById(R.id.memberStyle);
        memberStyle.setOnClickListener(this);

        View archives = findViewById(R.id.archives);
        archives.setOnClickListener(this);
        View relationShip = findViewById(R.id.relationship);
        relationShip.setOnClickListener(this);
        View firstMen = findViewById(R.id.firstMen);
        firstMen.setOnClickListener(this);
        View allmoney = findViewById(R.id.allMoney);
        allmoney.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Tiles without a case here get no listener in onCreate, and the default branch ignores
        // any other view.
        switch (v.getId()){
            case R.id.administration:
                OrgTreeActivity.open(this);
                break;
            case R.id.development:
                // The same label goes in all three text arguments, as in the other
                // ReplacementActivity and OrgLifeReplaceActivity entries, so one screen class
                // serves several menu topics.
                ReplacementActivity.open(this,"按期换届","按期换届","按期换届");
                break;
            case R.id.archives:
                OrgLifeReplaceActivity.open(this, "组织生活","组织生活","组织生活");
                break;
            case R.id.relationship:
                ReplacementActivity.open(this,"党组织整顿","党组织整顿","党组织整顿");
                break;
            case R.id.firstMen:
                ReplacementActivity.open(this,"第一书记","第一书记","第一书记");
                break;
            case R.id.allMoney:
                ReplacementActivity.open(this,"集体经济","集体经济","集体经济");
                break;
            case R.id.memberStyle:
                Iron_NewStyleActivity.open(this,"党员风采");
                break;
            default:break;
        }
    }
}
