/*
 * Shows one activity's details: open packs the activity id and a state type into the intent,
 * onCreate builds the title bar and writes the state label at once, then getData asks
 * WASU_PageApi.activityDetail for that id and fills title, time, place and content when the answer
 * arrives on the main thread. The four text fields are found in onCreate before getData runs, and
 * the success callback relies on that order.
 */
package com.bellelia.cili.zhdj.wasuview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bellelia.cili.zhdj.R;
import com.bellelia.cili.zhdj.api.APIUtils;
import com.bellelia.cili.zhdj.centeriron.bean.MeetingOutData;
import com.bellelia.cili.zhdj.contract.BaseContract;
import com.bellelia.cili.zhdj.view.activity.BaseActivity;
import com.bellelia.cili.zhdj.wasuview.api.WASU_PageApi;
import com.bellelia.cili.zhdj.wasuview.wasubean.WASU_ActivityList;

/**
 * One activity's detail: title, time, place and content, with the state the list it was opened
 * from gives it ("signIn": not signed in yet, "signOver": signed in, "inTime": in progress).
 */
public class ActivitiesDetailActivity extends BaseActivity {

    private TextView title;
    private TextView time;
    private TextView address;
    private TextView content;

    /**
     * Callers must start the screen through this method, since onCreate reads "type" for the state
     * label and getData reads "id" for the request.
     */
    public static void open(Context context, String id, String type) {
        Intent intent = new Intent(context, ActivitiesDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wasu_activity_activitydetail);
        ((TextView) findViewById(R.id.tv_common_title)).setText("活动详情");
        findViewById(R.id.iv_common_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title = findViewById(R.id.title_wasu_actDetail);
        time = findViewById(R.id.time_wasu_actDetail);
        address = findViewById(R.id.address_wasu_actDetail);
        content = findViewById(R.id.content_wasu_actDetail);
        ((TextView) findViewById(R.id.state_wasu_actDetail)).setText(state(getIntent().getStringExtra("type")));
        getData();
    }

    /**
     * Only the two matched values pick their own label; any other type, null included, falls
     * through to the last one, so "inTime" and an intent without a type give the same text.
     */
    private static String state(String type) {
        if ("signIn".equals(type)) {
            return "未签到";
        } else if ("signOver".equals(type)) {
            return "已签到";
        }
        return "进行中";
    }

    /**
     * The detail response carries a single activity in getRows, not a list, so it is read straight
     * into one WASU_ActivityList.
     */
    private void getData() {
        WASU_PageApi.activityDetail(getIntent().getStringExtra("id"))
                .subscribe(new APIUtils.Result<MeetingOutData<WASU_ActivityList>>() {
                    @Override
                    public void success(MeetingOutData<WASU_ActivityList> body) {
                        WASU_ActivityList activity = body.getRows();
                        title.setText(activity.getTitle());
                        // Time and place get a fixed label in front, the same prefixes
                        // ActiveAdapter puts on its rows.
                        time.setText("时间：" + activity.getStartTime());
                        address.setText("地点：" + activity.getAddress());
                        content.setText(activity.getContent());
                    }

                    @Override
                    public void error(String msg) {
                        // On failure only the message is shown; the fields keep whatever the
                        // layout holds.
                        showErrorMessage(msg);
                    }
                });
    }

    /**
     * No presenter is built; this screen calls the API directly.
     */
    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        return null;
    }
}
