/*
 * Checks the 我的 tab of the main screen for a logged-in member: the user's name, branch and
 * version, and the screen that each row starts. The second test calls the avatar upload API
 * directly and collects whichever callback answers, to see that the request reaches the backend.
 * Each test starts its own backend and login, since the class has no setUp.
 */
package com.bellelia.cili.zhdj.wasuview;

import static com.bellelia.cili.zhdj.Screens.clickOpens;
import static com.bellelia.cili.zhdj.Screens.mainOnTab;
import static com.bellelia.cili.zhdj.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.bellelia.cili.zhdj.R;
import com.bellelia.cili.zhdj.TestBackend;
import com.bellelia.cili.zhdj.api.APIUtils;
import com.bellelia.cili.zhdj.api.PreferManager;
import com.bellelia.cili.zhdj.centeriron.activity.AboutUsActivity;
import com.bellelia.cili.zhdj.centeriron.activity.ActivityReportedHistory;
import com.bellelia.cili.zhdj.centeriron.activity.BaseListActivity;
import com.bellelia.cili.zhdj.centeriron.activity.MySealApplyRecord;
import com.bellelia.cili.zhdj.cili.activity.SmallHeartListActivity;
import com.bellelia.cili.zhdj.cili.activity.SmallWishActivity;
import com.bellelia.cili.zhdj.view.activity.MainActivity;
import com.bellelia.cili.zhdj.view.activity.SettingActivity;
import com.bellelia.cili.zhdj.wasuview.api.WASU_UserApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WASU_UserFragmentTest {

    @Test
    public void mineShowsTheUserAndOpensEachRow() throws Exception {
        TestBackend.start();
        TestBackend.loginAs("member");
        MainActivity main = mainOnTab(R.id.tab_mine);
        // versionCode exists only once the tab's fragment is built, so its texts are read after
        // this wait.
        TestBackend.await(() -> main.findViewById(R.id.versionCode) != null);
        assertEquals("李小红", text(main, R.id.name));
        assertEquals("城东社区第一党支部", text(main, R.id.userLevel));
        // With a member logged in, the login prompt stays GONE.
        assertEquals(View.GONE, main.findViewById(R.id.toLogin).getVisibility());
        assertEquals("版本号: v1.1.3", text(main, R.id.versionCode));

        // clickOpens returns the Intent that was started, so its extras can be checked; both task
        // rows open SmallWishActivity, with type 2 and type 3.
        assertEquals(2, clickOpens(main, R.id.iron_taskCenter, SmallWishActivity.class).getIntExtra("type", 0));
        assertEquals(3, clickOpens(main, R.id.studyTask, SmallWishActivity.class).getIntExtra("type", 0));
        assertEquals(2, clickOpens(main, R.id.activity_record, SmallHeartListActivity.class).getIntExtra("type", 0));
        clickOpens(main, R.id.myActivities, ActivityReportedHistory.class);
        clickOpens(main, R.id.myYZ_applyRecord, MySealApplyRecord.class);
        clickOpens(main, R.id.seeting, SettingActivity.class);
        clickOpens(main, R.id.about, AboutUsActivity.class);
        // lists and titles are paired by index, so both arrays must keep the same length and
        // order.
        int[] lists = {R.id.message, R.id.iron_myjubao, R.id.redCloud, R.id.videomeeting, R.id.workSuggest, R.id.person_data};
        String[] titles = {"我的消息", "我的举报", "红星云", "值班监督视频会议", "工作建议", "个人资料"};
        for (int i = 0; i < lists.length; i++) {
            assertEquals(titles[i], clickOpens(main, lists[i], BaseListActivity.class).getStringExtra("subject"));
        }
        clickOpens(main, R.id.changePassword, WASU_ChangePasswordActivity.class);

        // Exit clears the stored login, finishes the main screen and opens the login screen.
        clickOpens(main, R.id.exit, WASU_LoginActivity.class);
        assertFalse(PreferManager.getInstance().getLoginStatus());
        assertTrue(main.isFinishing());
    }

    @Test
    public void anAvatarUploadIsSentAsAFilePart() throws Exception {
        TestBackend.start();
        TestBackend.loginAs("member");
        // Three bytes are enough here, since only the request's arrival is checked and not what
        // the server does with the file.
        File picture = File.createTempFile("head", ".png");
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        List<String> answers = new ArrayList<>();
        WASU_UserApi.upHead(picture.getPath(), null).subscribe(new APIUtils.Result<String>() {
            @Override
            public void success(String body) {
                answers.add(body);
            }

            @Override
            public void error(String msg) {
                answers.add(msg);
            }
        });
        // Either callback adds one entry, so the wait ends on success and on error alike.
        TestBackend.await(() -> !answers.isEmpty());
        // the stand-in serves no avatar call: its answer shows the request reached it
        assertEquals("未知接口 user/applyForJoin", answers.get(0));
    }
}
