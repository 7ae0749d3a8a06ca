/*
 * Convenience-services menu in which each tile opens another screen. The activity is the click
 * listener for most tiles and dispatches in onClick by view id. The threeCourse tile has its own
 * anonymous listener. Several tiles open ReplacementActivity with their label, while the others
 * open list, message or member-style screens.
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
import com.bellelia.cili.zhdj.contract.BaseContract;
import com.bellelia.cili.zhdj.view.activity.BaseActivity;

/**
 * 实现功能：便民服务
 */
public class ForpeopleserviceActivity extends BaseActivity implements View.OnClickListener {

    public static void open(Context context) {
        Intent intent = new Intent(context, ForpeopleserviceActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cili_activity_forpeopleservice);
        TextView title = findViewById(R.id.tv_common_title);
        title.setText("便民服务");
        findViewById(R.id.iv_common_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Listeners are attached in no particular order. development is looked up here but only
        // registered further down, which still happens before the screen can be touched.
        View administration = findViewById(R.id.administration);
        administration.setOnClickListener(this);
        View development = findViewById(R.id.development);
        View memberStyle = findViewById(R.id.memberStyle);
        memberStyle.setOnClickListener(this);
        View threeCourse = findViewById(R.id.threeCourse);
        threeCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the same BaseListActivity as the firstMen tile, with a different title and
                // the same true flag.
                BaseListActivity.open(ForpeopleserviceActivity.this,"三联四建",true);
            }
        });
        development.setOnClickListener(this);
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
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        return null;
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id. An id with no case does nothing, and threeCourse
        // never reaches here because it has its own listener.
        switch (v.getId()){
            case R.id.administration://坐班值班管理
                // ReplacementActivity gets the tile's label for all three of its string arguments.
                // The same pattern is used for archives, development and allMoney.
                ReplacementActivity.open(this,"坐班值班管理","坐班值班管理","坐班值班管理");
                break;
            case R.id.archives://服务流程
                ReplacementActivity.open(this,"服务流程","服务流程","服务流程");
                break;
            case R.id.development:
                ReplacementActivity.open(this,"办事指南","办事指南","办事指南");
                break;
            case R.id.relationship:
                // The relationship tile opens the service message list instead of a
                // ReplacementActivity page.
                ServiceMsgListActivity.open(this);
                break;
            case R.id.firstMen://第一书记
                BaseListActivity.open(this,"第一书记",true);
                break;
            case R.id.allMoney://集体经济
                ReplacementActivity.open(this,"集体经济","集体经济","集体经济");
                break;
            case R.id.memberStyle:
                // Opens the member-style screen with the tile's label as its title.
                Iron_NewStyleActivity.open(this,"党员风采");
                break;
        }
    }
}
