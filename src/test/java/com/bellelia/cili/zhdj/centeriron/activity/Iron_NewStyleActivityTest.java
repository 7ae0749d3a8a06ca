package com.bellelia.cili.zhdj.centeriron.activity;

import static com.bellelia.cili.zhdj.OrgScreens.open;
import static com.bellelia.cili.zhdj.OrgScreens.row;
import static com.bellelia.cili.zhdj.OrgScreens.rows;
import static com.bellelia.cili.zhdj.OrgScreens.tap;
import static com.bellelia.cili.zhdj.OrgScreens.text;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.TextView;

import com.bellelia.cili.zhdj.R;
import com.bellelia.cili.zhdj.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class Iron_NewStyleActivityTest {

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        TestBackend.loginAs("member");
    }

    @Test
    public void modelMembersAndOnesStory() throws Exception {
        Iron_NewStyleActivity style = open(Iron_NewStyleActivity.class, c -> Iron_NewStyleActivity.open(c, "党员风采"));
        TestBackend.await(() -> rows(style, R.id.rlv_wasu_news) == 3);
        assertEquals("党员风采", text(style, R.id.tv_common_title));
        assertEquals("优秀共产党员|李小红", row(style, R.id.rlv_wasu_news, 0));
        tap(style, R.id.rlv_wasu_news, 2);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("王海波", ((TextView) dialog.findViewById(R.id.name_iron_dialog)).getText().toString());
        assertEquals("优秀志愿者", ((TextView) dialog.findViewById(R.id.phoneNum_iron_dialog)).getText().toString());
        assertEquals("在2017年洪灾中连续奋战七昼夜，转移受灾群众200余人。",
                ((TextView) dialog.findViewById(R.id.story_iron_dialog)).getText().toString());
    }
}
