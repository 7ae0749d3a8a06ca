/*
 * Exercises the screen that lists the records submitted for one check matter, under Robolectric
 * against an in-process backend that setUp starts and logs in as admin before every test. Each
 * screen test opens the activity through its static open helper via records, then polls with
 * TestBackend.await because the records load asynchronously. The tests cover the prompt dialog,
 * the record rows and the add button, an image record that enlarges on tap, and the empty and
 * unknown-matter cases. The last test binds the two row adapters directly into reused holders.
 */
package com.bellelia.cili.zhdj.cili.activity;

import static com.bellelia.cili.zhdj.Screens.awaitToast;
import static com.bellelia.cili.zhdj.Screens.clickOpens;
import static com.bellelia.cili.zhdj.Screens.holder;
import static com.bellelia.cili.zhdj.Screens.open;
import static com.bellelia.cili.zhdj.Screens.text;
import static com.bellelia.cili.zhdj.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bellelia.cili.zhdj.R;
import com.bellelia.cili.zhdj.TestBackend;
import com.bellelia.cili.zhdj.cili.adapter.CheckMatterDetailSonAdapter;
import com.bellelia.cili.zhdj.cili.adapter.CheckMatterPhotoAdapter;
import com.bellelia.cili.zhdj.cili.bean.CheckMatterBody;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class CheckMatterDetailActivityTest {

    /**
     * Passed in as promptContent and then expected verbatim in the dialog's score view, so both
     * uses must be the same string.
     */
    private static final String PROMPT = "请如实填写会议主题和时间，并上传会议照片和视频。支部党员大会每季度至少召开一次。";

    /**
     * Kept so a test can seed records or files into the backend before the screen opens.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        TestBackend.loginAs("admin");
    }

    /** Starts the records of a matter of 零阳镇党委 the way the matter list opens them. */
    private static CheckMatterDetailActivity records(String title, String matterId, String prompt, String promptContent) {
        // The fixed "2" is the orgId the screen later hands to the add form, as the first test
        // checks.
        return open(CheckMatterDetailActivity.class,
                c -> CheckMatterDetailActivity.open(c, title, matterId, "2", prompt, promptContent));
    }

    @Test
    public void showsTheNoticeAndTheRecordsSubmittedAndAddsFromPlus() throws Exception {
        CheckMatterDetailActivity activity = records("三会一课", "2111", "Y", PROMPT);
        // With prompt "Y" the latest dialog is the notice; tapping sure_btn must close it before
        // the list is checked.
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        assertEquals(PROMPT, text(notice, R.id.score));
        notice.findViewById(R.id.sure_btn).performClick();
        assertFalse(notice.isShowing());

        RecyclerView records = activity.findViewById(R.id.rlv);
        TestBackend.await(() -> records.getChildCount() == 2);
        TestBackend.await(() -> true);
        // texts flattens the visible text views in order: each record's title carries its position
        // (-1, -2), followed by its label and value pairs, with "*" on required labels.
        assertEquals("[三会一课-1, *会议主题, 学习贯彻党的二十大精神专题党课, *会议时间, 2024-03-15 09:00:00, "
                + "三会一课-2, *会议主题, 第一季度党员大会, *会议时间, 2024-01-20 14:30:00]", texts(records).toString());

        // clickOpens taps the header's right text and returns the intent it starts; the form must
        // receive the same title, matterId and orgId the screen was opened with.
        Intent add = clickOpens(activity, R.id.tv_common_right_text, AddCheckMatterActivity.class);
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
        // keepFile stores the bytes as a file and returns the value used as the field's content,
        // so the image field points at a stored file.
        photo.addProperty("content", backend.keepFile("1", "meeting.png", new byte[]{(byte) 0x89, 'P', 'N', 'G'}));
        JsonArray details = new JsonArray();
        details.add(photo);
        JsonObject record = new JsonObject();
        record.addProperty("orgId", "2");
        record.addProperty("mattersId", "2112");
        record.add("details", details);
        // orgId "2" and mattersId "2112" match what records passes below, so this seeded record is
        // the one the screen lists.
        backend.add("supervisions", record);

        CheckMatterDetailActivity activity = records("主题党日", "2112", "N", "");
        // The photo cell exists only after the record has loaded and its nested photo list has
        // bound.
        TestBackend.await(() -> activity.findViewById(R.id.iv_adapter_guidecardphoto_cardPhoto) != null);
        activity.findViewById(R.id.iv_adapter_guidecardphoto_cardPhoto).performClick();
        // A tap shows a loading toast and makes photo_view visible; tapping the enlarged view
        // hides it again.
        assertEquals("图片加载中...", ShadowToast.getTextOfLatestToast());
        View large = activity.findViewById(R.id.photo_view);
        assertEquals(View.VISIBLE, large.getVisibility());
        large.performClick();
        assertEquals(View.GONE, large.getVisibility());
    }

    @Test
    public void noRecordsShowsTheHintAndAnUnknownMatterTheServersAnswer() throws Exception {
        CheckMatterDetailActivity empty = records("主题党日", "2112", "N", "");
        // Matter 2112 of org 2 has no stored records, so the screen shows its empty hint; the
        // await polls the whole window until the hint appears.
        TestBackend.await(() -> texts(empty.getWindow().getDecorView()).contains("亲，您还没有发布哦~ \n点击右上角 + 可以发布哦~"));

        // No matter 999 exists, so the screen toasts the message the server returns; awaitToast
        // waits for that toast.
        records("已撤销的事项", "999", "N", "");
        awaitToast("事项不存在");
    }

    @Test
    public void aRecycledRecordRowShowsItsOwnLabelAndPhotosOnce() {
        // Three rows: two input rows with the same label (only the second has content), then an
        // image row whose content lists two files separated by a comma.
        List<CheckMatterBody> fields = new Gson().fromJson("[{fieldType:'input',fieldLabel:'主题',isMust:'Y'},"
                + "{fieldType:'input',fieldLabel:'主题',isMust:'Y',content:'学习'},"
                + "{fieldType:'image',fieldLabel:'照片',isMust:'Y',content:'a.png,b.png'}]",
                new TypeToken<List<CheckMatterBody>>() { }.getType());
        // rows appended without setmData, one holder bound row after row as a RecyclerView reuses it
        CheckMatterDetailSonAdapter adapter = new CheckMatterDetailSonAdapter(RuntimeEnvironment.getApplication());
        adapter.addData(fields);
        CheckMatterDetailSonAdapter.WishViewHolder holder = holder(adapter);
        // Row 0 is bound first so that row 1 lands in a holder already set up by another row, and
        // row 1 must still show its label.
        adapter.onBindViewHolder(holder, 0);
        adapter.onBindViewHolder(holder, 1);
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.fieldLabel).getVisibility());
        // Binding the image row twice must not duplicate its photos: the photo adapter kept for
        // position 2 still holds two items, not four.
        adapter.onBindViewHolder(holder, 2);
        adapter.onBindViewHolder(holder, 2);
        CheckMatterPhotoAdapter photos = adapter.getPhotoAdapterList().get(2);
        assertEquals(2, photos.getItemCount());
        // Rebinding an input row into the holder must hide the nested photo list that row 2
        // switched on.
        adapter.onBindViewHolder(holder, 1);
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.rlv).getVisibility());

        // the upload overlay shown for one photo is gone on the next photo of its cell
        photos.getData().get(0).setUpLoad(true);
        CheckMatterPhotoAdapter.ViewHolder cell = holder(photos);
        photos.onBindViewHolder(cell, 0);
        photos.onBindViewHolder(cell, 1);
        assertEquals(View.GONE, cell.itemView.findViewById(R.id.ll_adapter_guidecardphoto_upload_layer).getVisibility());
    }
}
