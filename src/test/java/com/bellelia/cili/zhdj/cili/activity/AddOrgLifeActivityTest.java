/*
 * Robolectric tests of the organisation-life form opened with 新增, 7 and an organisation id. On
 * commit its three fields (theme, date, photo) are checked in order, the photo uploads before
 * sending, and a saved record then heads the Iron_NewsListActivity list for the same 7 and
 * organisation. form opens the screen and waits for all three rows to be bound. fill walks through
 * the validation messages while filling each field, and commit clicks and reads the latest toast
 * without waiting. The last test recreates the screen while the image picker is open and checks
 * that the picker's result still reaches the photo row.
 */
package com.bellelia.cili.zhdj.cili.activity;

import static com.bellelia.cili.zhdj.Screens.awaitToast;
import static com.bellelia.cili.zhdj.Screens.count;
import static com.bellelia.cili.zhdj.Screens.next;
import static com.bellelia.cili.zhdj.Screens.open;
import static com.bellelia.cili.zhdj.Screens.pickDate;
import static com.bellelia.cili.zhdj.Screens.pickImage;
import static com.bellelia.cili.zhdj.Screens.rowView;
import static com.bellelia.cili.zhdj.Screens.text;
import static com.bellelia.cili.zhdj.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bellelia.cili.zhdj.R;
import com.bellelia.cili.zhdj.TestBackend;
import com.bellelia.cili.zhdj.centeriron.activity.Iron_NewsListActivity;
import com.lzy.imagepicker.ui.ImageGridActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class AddOrgLifeActivityTest {

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
    }

    private static AddOrgLifeActivity form(String orgId) throws Exception {
        AddOrgLifeActivity activity = open(AddOrgLifeActivity.class, c -> AddOrgLifeActivity.open(c, "新增", "7", orgId));
        RecyclerView rows = activity.findViewById(R.id.rlv);
        // Position 2 must also have a holder, since fill and the last test click into the photo
        // row.
        TestBackend.await(() -> count(rows) == 3 && rows.findViewHolderForAdapterPosition(2) != null);
        return activity;
    }

    private static View field(Activity activity, int position) {
        return rowView(activity.findViewById(R.id.rlv), position);
    }

    private static String commit(Activity activity) {
        activity.findViewById(R.id.commit).performClick();
        // Read straight after the click, which suits the local checks; the server's refusal needs
        // awaitToast instead.
        return ShadowToast.getTextOfLatestToast();
    }

    /** Fills the theme, then the date, then a photo, checking the message for what is still missing. */
    private static void fill(AddOrgLifeActivity activity) throws Exception {
        assertEquals("会议主题不能为空", commit(activity));
        type(field(activity, 0), R.id.edittext, "2018年度组织生活会（补记）");
        assertEquals("会议时间不能为空", commit(activity));

        pickDate(field(activity, 1).findViewById(R.id.edittext), 2018, 12, 28);
        // Waits until the date text appears before the next commit checks for the photo.
        TestBackend.await(() -> text(field(activity, 1), R.id.edittext).startsWith("2018-12-28"));
        assertEquals("会议图片不能为空", commit(activity));

        pickImage(activity, field(activity, 2).findViewById(R.id.fieldType), "meeting.png", true);
        awaitToast("图片上传成功!");
    }

    @Test
    public void checkedFormIsAddedAndShowsInTheList() throws Exception {
        AddOrgLifeActivity activity = form("4");
        fill(activity);
        activity.findViewById(R.id.commit).performClick();
        TestBackend.await(activity::isFinishing);
        assertEquals("上传成功！", ShadowToast.getTextOfLatestToast());

        Iron_NewsListActivity list = open(Iron_NewsListActivity.class,
                c -> Iron_NewsListActivity.open(c, "组织生活会", "7", "组织生活", "4"));
        RecyclerView rows = list.findViewById(R.id.rlv_wasu_news);
        TestBackend.await(() -> count(rows) == 3);
        assertEquals("2018年度组织生活会（补记）", text(rowView(rows, 0), R.id.l1));
        // Line l2 shows the date with the prefix 会议时间：.
        assertTrue(text(rowView(rows, 0), R.id.l2).startsWith("会议时间：2018-12-28"));
    }

    @Test
    public void refusedRecordKeepsTheFormOpen() throws Exception {
        AddOrgLifeActivity activity = form("99");
        fill(activity);
        activity.findViewById(R.id.commit).performClick();
        // Awaited, since the refusal comes only after the request is answered.
        awaitToast("组织不存在");
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aPhotoPickedWhileTheScreenIsRecreatedGoesToItsRow() throws Exception {
        // Opening from a plain Activity records the intent that AddOrgLifeActivity.open sends;
        // next hands that intent to buildActivity, so the screen gets its extras.
        AddOrgLifeActivity.open(Robolectric.buildActivity(Activity.class).setup().get(), "新增", "7", "4");
        ActivityController<AddOrgLifeActivity> screen = Robolectric.buildActivity(AddOrgLifeActivity.class, next(AddOrgLifeActivity.class)).setup();
        RecyclerView rows = screen.get().findViewById(R.id.rlv);
        TestBackend.await(() -> count(rows) == 3 && rows.findViewHolderForAdapterPosition(2) != null);
        field(screen.get(), 2).findViewById(R.id.fieldType).performClick();
        // The picker's request intent is kept so its result can be delivered with it after the
        // screen is recreated.
        Intent request = next(ImageGridActivity.class);
        // the system recreates the screen while the picker is open; the picker answers the new one
        AddOrgLifeActivity activity = screen.recreate().get();
        RecyclerView again = activity.findViewById(R.id.rlv);
        TestBackend.await(() -> count(again) == 3 && again.findViewHolderForAdapterPosition(2) != null);
        File picture = new File(Files.createTempDirectory("pictures").toFile(), "meeting.png");
        // The picture is written to a temporary folder that imagepicker.dir points the picker at;
        // the finally block clears the property so later tests do not see it.
        Files.write(picture.toPath(), "\u0089PNGmeeting".getBytes("ISO-8859-1"));
        System.setProperty("imagepicker.dir", picture.getParent());
        try {
            Activity picker = Robolectric.buildActivity(ImageGridActivity.class, request).setup().get();
            // The picker's result code and intent are delivered to the recreated screen as the
            // answer to request.
            shadowOf(activity).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        } finally {
            System.clearProperty("imagepicker.dir");
        }
        // The success toast shows the result reached the photo row; the commit below succeeds only
        // if the photo counts as present.
        awaitToast("图片上传成功!");
        type(field(activity, 0), R.id.edittext, "2018年度组织生活会（补记）");
        pickDate(field(activity, 1).findViewById(R.id.edittext), 2018, 12, 28);
        activity.findViewById(R.id.commit).performClick();
        TestBackend.await(activity::isFinishing);
        assertEquals("上传成功！", ShadowToast.getTextOfLatestToast());
    }
}
