/*
 * Shows the detail of one entry. open passes the entry's id as the "id" extra, and onCreate looks
 * up five text views before calling getData. getData fetches the entry with
 * WASU_UserApi.smallexperienceDetail and copies its title, originator name, organisation, creation
 * time and content into those views.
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
import com.bellelia.cili.zhdj.cili.bean.SmallHeartBody;
import com.bellelia.cili.zhdj.contract.BaseContract;
import com.bellelia.cili.zhdj.view.activity.BaseActivity;
import com.bellelia.cili.zhdj.wasuview.api.WASU_UserApi;

public class SmallHeartDetailActivity extends BaseActivity {
    private TextView heartTitle;
    private TextView personName;
    private TextView orgName;
    private TextView createTime;
    private TextView content;

    public static void open(Context context,String id){
        Intent intent=new Intent(context,SmallHeartDetailActivity.class);
        // getData reads this exact key; if the extra is missing, getStringExtra gives null and
        // that null is passed to the request.
        intent.putExtra("id",id);
        context.startActivity(intent);
    }

    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        // No presenter is supplied to BaseActivity; the request is made directly in getData.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cili_activity_small_heart_detail);
        TextView title=findViewById(R.id.tv_common_title);
        title.setText("微心得");
        ImageView backIv = findViewById(R.id.iv_common_left);
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        heartTitle=findViewById(R.id.title);
        personName=findViewById(R.id.personName);
        orgName=findViewById(R.id.orgName);
        createTime=findViewById(R.id.createTime);
        content=findViewById(R.id.content);
        // Called only after every view is found, because the success callback writes into all five
        // fields.
        getData();
    }

    public void getData(){
        WASU_UserApi.smallexperienceDetail(getIntent().getStringExtra("id"))
                .subscribe(new APIUtils.Result<MeetingOutData<SmallHeartBody>>() {
                    @Override
                    public void error(String msg) {
                        // Only a message is shown; the text views keep whatever the layout gives
                        // them.
                        showErrorMessage(msg);
                    }

                    @Override
                    public void success(MeetingOutData<SmallHeartBody> body) {
                        // Here getRows holds a single entry, not a list; each field is copied as
                        // returned, and createTime is not reformatted.
                        heartTitle.setText(body.getRows().getTitle());
                        personName.setText(body.getRows().getOriginatorName());
                        orgName.setText(body.getRows().getOrgName());
                        createTime.setText(body.getRows().getCreateTime());
                        content.setText(body.getRows().getContent());
                    }
                });

    }
}
