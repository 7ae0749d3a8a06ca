package com.bellelia.cili.zhdj.cili.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bellelia.cili.zhdj.R;
import com.bellelia.cili.zhdj.TestBackend;
import com.bellelia.cili.zhdj.centeriron.activity.Iron_NewsListActivity;
import com.lzy.imagepicker.ui.ImageGridActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AddOrgLifeActivityTest {

    private Activity from;

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        from = Robolectric.buildActivity(Activity.class).setup().get();
        File pictures = Files.createTempDirectory("orglife").toFile();
        Files.write(new File(pictures, "meeting.png").toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        System.setProperty("imagepicker.dir", pictures.getPath());
    }

    @After
    public void tearDown() {
        System.clearProperty("imagepicker.dir");
    }

    private AddOrgLifeActivity launch(String orgId) throws Exception {
        AddOrgLifeActivity.open(from, "新增", "7", orgId);
        AddOrgLifeActivity activity = Robolectric.buildActivity(AddOrgLifeActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        RecyclerView rows = activity.findViewById(R.id.rlv);
        TestBackend.await(() -> rows.getAdapter().getItemCount() == 3 && rows.findViewHolderForAdapterPosition(2) != null);
        return activity;
    }

    private static View row(Activity activity, int position, int id) {
        return ((RecyclerView) activity.findViewById(R.id.rlv)).findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private static String commit(Activity activity) {
        activity.findViewById(R.id.commit).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    /** Fills the theme, then the date, then a photo, checking the message for what is still missing. */
    private void fill(AddOrgLifeActivity activity) throws Exception {
        assertEquals("会议主题不能为空", commit(activity));
        ((EditText) row(activity, 0, R.id.edittext)).setText("2018年度组织生活会（补记）");
        assertEquals("会议时间不能为空", commit(activity));

        row(activity, 1, R.id.edittext).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(2018, 11, 28);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestBackend.await(() -> ((TextView) row(activity, 1, R.id.edittext)).getText().toString().startsWith("2018-12-28"));
        assertEquals("会议图片不能为空", commit(activity));

        row(activity, 2, R.id.fieldType).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        ImageGridActivity gallery = Robolectric.buildActivity(ImageGridActivity.class, pick.intent).setup().get();
        shadowOf(activity).receiveResult(pick.intent, shadowOf(gallery).getResultCode(), shadowOf(gallery).getResultIntent());
        TestBackend.await(() -> "图片上传成功!".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void checkedFormIsAddedAndShowsInTheList() throws Exception {
        AddOrgLifeActivity activity = launch("4");
        fill(activity);
        activity.findViewById(R.id.commit).performClick();
        TestBackend.await(activity::isFinishing);
        assertEquals("上传成功！", ShadowToast.getTextOfLatestToast());

        Iron_NewsListActivity.open(from, "组织生活会", "7", "组织生活", "4");
        Intent intent = shadowOf(from).getNextStartedActivity();
        Iron_NewsListActivity list = Robolectric.buildActivity(Iron_NewsListActivity.class, intent).setup().get();
        RecyclerView rows = list.findViewById(R.id.rlv_wasu_news);
        TestBackend.await(() -> rows.getAdapter().getItemCount() == 3 && rows.findViewHolderForAdapterPosition(0) != null);
        View first = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("2018年度组织生活会（补记）", ((TextView) first.findViewById(R.id.l1)).getText().toString());
        assertTrue(((TextView) first.findViewById(R.id.l2)).getText().toString().startsWith("会议时间：2018-12-28"));
    }

    @Test
    public void refusedRecordKeepsTheFormOpen() throws Exception {
        AddOrgLifeActivity activity = launch("99");
        fill(activity);
        activity.findViewById(R.id.commit).performClick();
        TestBackend.await(() -> "组织不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
    }
}
