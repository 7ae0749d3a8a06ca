package com.bellelia.cili.zhdj.cili.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bellelia.cili.zhdj.R;
import com.bellelia.cili.zhdj.TestBackend;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class CheckMatterDetailActivityTest {

    private static final String PROMPT = "请如实填写会议主题和时间，并上传会议照片和视频。支部党员大会每季度至少召开一次。";

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        TestBackend.loginAs("admin");
    }

    /** Starts the records of a matter of 零阳镇党委 the way the matter list opens them. */
    static CheckMatterDetailActivity open(String title, String matterId, String prompt, String promptContent) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        CheckMatterDetailActivity.open(caller, title, matterId, "2", prompt, promptContent);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        return Robolectric.buildActivity(CheckMatterDetailActivity.class, intent).setup().get();
    }

    /** The texts shown below a view, top to bottom. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> into) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            into.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }

    @Test
    public void showsTheNoticeAndTheRecordsSubmittedAndAddsFromPlus() throws Exception {
        CheckMatterDetailActivity activity = open("三会一课", "2111", "Y", PROMPT);
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        assertEquals(PROMPT, ((TextView) notice.findViewById(R.id.score)).getText().toString());
        notice.findViewById(R.id.sure_btn).performClick();
        assertFalse(notice.isShowing());

        RecyclerView records = activity.findViewById(R.id.rlv);
        TestBackend.await(() -> records.getChildCount() == 2);
        TestBackend.await(() -> true);
        assertEquals("[三会一课-1, *会议主题, 学习贯彻党的二十大精神专题党课, *会议时间, 2024-03-15 09:00:00, "
                + "三会一课-2, *会议主题, 第一季度党员大会, *会议时间, 2024-01-20 14:30:00]", texts(records).toString());

        activity.findViewById(R.id.tv_common_right_text).performClick();
        Intent add = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddCheckMatterActivity.class.getName(), add.getComponent().getClassName());
        assertEquals("三会一课", add.getStringExtra("title"));
        assertEquals("2111", add.getStringExtra("matterId"));
        assertEquals("2", add.getStringExtra("orgId"));
    }

    @Test
    public void aPhotoOfARecordOpensLargeAndClosesOnTap() throws Exception {
        JsonObject photo = new JsonObject();
        photo.addProperty("id", "503");
        photo.addProperty("fieldLabel", "会议照片");
        photo.addProperty("fieldType", "image");
        photo.addProperty("isMust", "Y");
        photo.addProperty("content", backend.keepFile("1", "meeting.png", new byte[]{(byte) 0x89, 'P', 'N', 'G'}));
        JsonArray details = new JsonArray();
        details.add(photo);
        JsonObject record = new JsonObject();
        record.addProperty("orgId", "2");
        record.addProperty("mattersId", "2112");
        record.add("details", details);
        backend.add("supervisions", record);

        CheckMatterDetailActivity activity = open("主题党日", "2112", "N", "");
        TestBackend.await(() -> activity.findViewById(R.id.iv_adapter_guidecardphoto_cardPhoto) != null);
        activity.findViewById(R.id.iv_adapter_guidecardphoto_cardPhoto).performClick();
        assertEquals("图片加载中...", ShadowToast.getTextOfLatestToast());
        View large = activity.findViewById(R.id.photo_view);
        assertEquals(View.VISIBLE, large.getVisibility());
        large.performClick();
        assertEquals(View.GONE, large.getVisibility());
    }

    @Test
    public void noRecordsShowsTheHintAndAnUnknownMatterTheServersAnswer() throws Exception {
        Activity empty = open("主题党日", "2112", "N", "");
        TestBackend.await(() -> texts(empty.getWindow().getDecorView()).contains("亲，您还没有发布哦~ \n点击右上角 + 可以发布哦~"));

        open("已撤销的事项", "999", "N", "");
        TestBackend.await(() -> "事项不存在".equals(ShadowToast.getTextOfLatestToast()));
    }
}
