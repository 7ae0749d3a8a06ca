/*
 * Hosts a single WASU_StudyFragment in a container under a header with a back button. On a fresh
 * start the fragment is created and added with its class name as its tag. After the activity is
 * recreated, the fragment that FragmentManager restored is looked up by that same tag instead, so
 * only one copy is shown.
 */
package com.bellelia.cili.zhdj.cili.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.bellelia.cili.zhdj.R;
import com.bellelia.cili.zhdj.contract.BaseContract;
import com.bellelia.cili.zhdj.view.activity.BaseActivity;
import com.bellelia.cili.zhdj.wasuview.WASU_StudyFragment;

public class NetDoActivity extends BaseActivity {
    private FragmentManager manager;// fragment管理器
    private Fragment[] fragments;

    public static void open(Context context) {
        Intent intent = new Intent(context, NetDoActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /****************fragment初始化*****************/
        fragments = new Fragment[1];
        manager = getSupportFragmentManager();
        // After recreation the manager has already re-added the fragment, so adding a new one here
        // would stack a second copy in the container.
        if (null != savedInstanceState){
            //获取fragment实例
            Fragment fragment = manager.findFragmentByTag(WASU_StudyFragment.class.getName());
            fragments[0] = fragment;
        }
        // commit() is scheduled rather than run at once, so the container from the layout set
        // below is in place by the time the fragment is attached.
        FragmentTransaction transaction = manager.beginTransaction();

        // Also covers a restore where the tag lookup found nothing.
        if (null == fragments[0]){
            fragments[0] = new WASU_StudyFragment();
            transaction.add(R.id.main_fragment_container, fragments[0], fragments[0].getClass().getName());
        }
        /****************fragment初始化结束*****************/
        transaction.commit();

        setContentView(R.layout.cili_activity_netdo);

        findViewById(R.id.iv_common_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Nullable
    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        return null;
    }
}
