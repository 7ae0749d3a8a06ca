/*
 * Builds the profile page once and reuses it. onCreateView inflates the layout only while rootView
 * is null and wires the rows. Some rows go to this fragment's onClick; others use inline listeners
 * that open BaseListActivity with a fixed title. It fills the name and organization from the
 * stored user bean, then shows or hides the login, exit and user texts by the stored login status.
 * onClick maps view ids to the screens they open, and the exit row clears the stored login and
 * restarts at the login screen in a new task.
 */
package com.bellelia.cili.zhdj.wasuview;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellelia.cili.zhdj.R;
import com.bellelia.cili.zhdj.api.PreferManager;
import com.bellelia.cili.zhdj.centeriron.activity.AboutUsActivity;
import com.bellelia.cili.zhdj.centeriron.activity.ActivityReportedHistory;
import com.bellelia.cili.zhdj.centeriron.activity.BaseListActivity;
import com.bellelia.cili.zhdj.centeriron.activity.MySealApplyRecord;
import com.bellelia.cili.zhdj.cili.activity.SmallHeartListActivity;
import com.bellelia.cili.zhdj.cili.activity.SmallWishActivity;
import com.bellelia.cili.zhdj.contract.BaseContract;
import com.bellelia.cili.zhdj.view.activity.SettingActivity;
import com.bellelia.cili.zhdj.view.fragment.BaseFragment;

public class WASU_UserFragment extends BaseFragment implements View.OnClickListener{
    /**
     * Inflated view cached for the life of the fragment instance, so the wiring below runs only
     * once.
     */
    @Nullable
    private View rootView;
    private View login;
    private View exit;
    private TextView userName;
    private TextView userLevel;
    private TextView userPlace;
    private TextView versionCode;
    private ImageView head;
    /**
     * Rows kept only so onCreateView can attach listeners and set visibility.
     */
    private View message, studyHistory, studyTask, myActivities, myCollection, changePassword, clearCache, about;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The whole block runs only on the first call; later calls return the same view, so login
        // status and user texts are not read again when the view is requested anew.
        if(rootView == null){
            rootView = inflater.inflate(R.layout.wasu_fragment_mine, container, false);
            // Task center, activity record and seal-apply record go through onClick; the rows
            // below with inline listeners do not.
            View taskCenter = rootView.findViewById(R.id.iron_taskCenter);
            taskCenter.setOnClickListener(this);
            View activity_record = rootView.findViewById(R.id.activity_record);
            activity_record.setOnClickListener(this);
            View myYZ_applyRecord = rootView.findViewById(R.id.myYZ_applyRecord);
            myYZ_applyRecord.setOnClickListener(this);
            View myjubao = rootView.findViewById(R.id.iron_myjubao);
            myjubao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                     BaseListActivity.open(getContext(),"我的举报",true);
                }
            });
            View seeting = rootView.findViewById(R.id.seeting);
            seeting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SettingActivity.open(getContext());
                }
            });
            login = rootView.findViewById(R.id.toLogin);
            login.setOnClickListener(this);
            exit = rootView.findViewById(R.id.exit);
            exit.setOnClickListener(this);
            userName = rootView.findViewById(R.id.name);
            userLevel = rootView.findViewById(R.id.userLevel);
            userPlace = rootView.findViewById(R.id.userPlace);
            // Runs before the login check, so it runs for logged-out users too; the user bean and
            // its user info must be non-null here or this call chain throws.
            userName.setText(PreferManager.getInstance().getUserBean().getUserInfo().getName());
            // The field named userLevel shows the organization name.
            userLevel.setText(PreferManager.getInstance().getUserBean().getUserInfo().getOrgName());
            versionCode = rootView.findViewById(R.id.versionCode);
            // The version label is a fixed string and is not read from the installed package.
            versionCode.setText("版本号: v1.1.3");
            head = rootView.findViewById(R.id.head);
            message = rootView.findViewById(R.id.message);
            studyHistory = rootView.findViewById(R.id.studyHistory);
            studyTask = rootView.findViewById(R.id.studyTask);
            myActivities = rootView.findViewById(R.id.myActivities);
            myCollection = rootView.findViewById(R.id.myCollection);
            changePassword = rootView.findViewById(R.id.changePassword);
            clearCache = rootView.findViewById(R.id.clearCache);
            about = rootView.findViewById(R.id.about);


            head.setOnClickListener(this);
            message.setOnClickListener(this);
            studyHistory.setOnClickListener(this);
            studyTask.setOnClickListener(this);
            myActivities.setOnClickListener(this);
            myCollection.setOnClickListener(this);
            // Still gets a listener but is hidden, so it cannot be tapped; its id also has no case
            // in onClick.
            myCollection.setVisibility(View.GONE);
            changePassword.setOnClickListener(this);
            clearCache.setOnClickListener(this);
            about.setOnClickListener(this);
            // Logged in: hide the login entry and show name and organization, while exit keeps its
            // layout visibility. Logged out: show login and hide exit and all user texts.
            // userPlace is hidden in both branches.
            if(PreferManager.getInstance().getLoginStatus())
            {
                login.setVisibility(View.GONE);
                userName.setVisibility(View.VISIBLE);
                userLevel.setVisibility(View.VISIBLE);
                userPlace.setVisibility(View.GONE);
            }
            else
            {
                login.setVisibility(View.VISIBLE);
                exit.setVisibility(View.GONE);
                userName.setVisibility(View.GONE);
                userLevel.setVisibility(View.GONE);
                userPlace.setVisibility(View.GONE);
            }


            // Like the report and settings rows, each of these four rows opens BaseListActivity
            // with only a different title.
            View redCloud = rootView.findViewById(R.id.redCloud);
            redCloud.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BaseListActivity.open(getContext(), "红星云", true);
                }
            });

            View videomeeting = rootView.findViewById(R.id.videomeeting);
            videomeeting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BaseListActivity.open(getContext(), "值班监督视频会议", true);
                }
            });

            View workSuggest = rootView.findViewById(R.id.workSuggest);
            workSuggest.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BaseListActivity.open(getContext(), "工作建议", true);
                }
            });

            View person_data = rootView.findViewById(R.id.person_data);
            person_data.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BaseListActivity.open(getContext(), "个人资料", true);
                }
            });
        }
        return rootView;
    }

    @Nullable
    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        // No presenter is created; nothing on this page loads data through the base contract.
        return null;
    }

    @Override
    public void onClick(View v) {
        // Only the ids below open a screen. Other views registered with this listener, such as
        // head, toLogin and clearCache, match no case and do nothing.
        switch (v.getId()){
            case R.id.message:
                BaseListActivity.open(getContext(),"我的消息", true);
                break;

            // Task center and study task both open SmallWishActivity and differ only in the int
            // they pass, 2 here and 3 below.
            case R.id.iron_taskCenter:{
                SmallWishActivity.open(getContext(),2);
            }
            break;
            case R.id.studyTask:
                SmallWishActivity.open(getContext(),3);
                break;
            case R.id.activity_record:
                SmallHeartListActivity.open(getContext(),2);
                break;
            case R.id.myActivities:
                ActivityReportedHistory.open(getContext());
                break;
            case R.id.myYZ_applyRecord:
                MySealApplyRecord.open(getContext());
                break;

            case R.id.about:
                AboutUsActivity.open(getContext());
                break;
            case R.id.changePassword:
                WASU_ChangePasswordActivity.open(getContext());
                break;
            // Stored login is cleared before the login screen starts. NEW_TASK with CLEAR_TASK
            // removes the old task's activities so Back cannot return to logged-in screens.
            // getActivity() must be non-null, which holds while the fragment is attached.
            case R.id.exit:
                PreferManager.getInstance().clearLogin();
                startActivity(new Intent(getContext(), WASU_LoginActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                getActivity().finish();
                break;
        }
    }
}
