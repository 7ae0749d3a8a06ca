package com.bellelia.cili.zhdj.cili.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bellelia.cili.zhdj.R;
import com.bellelia.cili.zhdj.TestBackend;
import com.lzy.imagepicker.ui.ImageGridActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class AddCheckMatterActivityTest {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private Backend backend;
    private AddCheckMatterActivity activity;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        TestBackend.loginAs("admin");
        System.setProperty("imagepicker.dir", temp.newFolder("gallery").getAbsolutePath());
    }

    @After
    public void tearDown() {
        System.clearProperty("imagepicker.dir");
    }

    /** Starts the form of a matter the way the records screen's "+" opens it. */
    private void open(String title, String matterId, String orgId) throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AddCheckMatterActivity.open(caller, title, matterId, orgId);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        activity = Robolectric.buildActivity(AddCheckMatterActivity.class, intent).setup().get();
    }

    private View row(int position) throws Exception {
        RecyclerView form = activity.findViewById(R.id.rlv);
        form.scrollToPosition(position);
        TestBackend.await(() -> form.findViewHolderForAdapterPosition(position) != null);
        return form.findViewHolderForAdapterPosition(position).itemView;
    }

    private void commitSays(String message) throws Exception {
        activity.findViewById(R.id.commit).performClick();
        TestBackend.await(() -> message.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Taps the image row's upload: the picker takes the gallery's picture and its result goes back to the form
     * (with the picture gone meanwhile when not kept).
     */
    private void pickImage(int position, boolean kept) throws Exception {
        row(position).findViewById(R.id.fieldType).performClick();
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ImageGridActivity.class.getName(), request.getComponent().getClassName());
        File picture = new File(System.getProperty("imagepicker.dir"), "meeting.png");
        Files.write(picture.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        ImageGridActivity picker = Robolectric.buildActivity(ImageGridActivity.class, request).setup().get();
        if (!kept) {
            picture.delete();
        }
        shadowOf(activity).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    private void pickDate(int position) throws Exception {
        row(position).findViewById(R.id.edittext).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(2024, 5, 18);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestBackend.await(() -> true);
    }

    /** Taps the video row's upload and answers the content picker with a file. */
    private void pickVideo(int position, File video) throws Exception {
        row(position).findViewById(R.id.fieldType).performClick();
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
        assertEquals("video/*", request.getType());
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
    }

    @Test
    public void fillsInTheMattersFormAndTheNewRecordShows() throws Exception {
        open("三会一课", "2111", "2");
        TestBackend.await(() -> ((RecyclerView) activity.findViewById(R.id.rlv)).getAdapter().getItemCount() == 4);
        assertEquals("*会议照片", ((TextView) row(2).findViewById(R.id.fieldLabel)).getText().toString());
        assertEquals("上传图片", ((TextView) row(2).findViewById(R.id.fieldType)).getText().toString());
        assertEquals("上传视频", ((TextView) row(3).findViewById(R.id.fieldType)).getText().toString());

        commitSays("会议主题不能为空");
        ((EditText) row(0).findViewById(R.id.edittext)).setText("学习党章专题组织生活会");
        commitSays("会议时间不能为空");
        pickDate(1);
        assertTrue(((TextView) row(1).findViewById(R.id.edittext)).getText().toString().startsWith("2024-06-18 "));
        commitSays("会议照片不能为空");
        pickImage(2, true);
        TestBackend.await(() -> "图片上传成功!".equals(ShadowToast.getTextOfLatestToast()));
        commitSays("会议视频不能为空");
        File video = temp.newFile("meeting.mp4");
        Files.write(video.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        pickVideo(3, video);
        assertEquals("视频正在上传中!请稍候...", ShadowToast.getTextOfLatestToast());
        TestBackend.await(() -> ShadowToast.getTextOfLatestToast().startsWith("视频上传成功！http"));

        activity.findViewById(R.id.commit).performClick();
        TestBackend.await(activity::isFinishing);
        assertEquals("上传成功！", ShadowToast.getTextOfLatestToast());

        CheckMatterDetailActivity records = CheckMatterDetailActivityTest.open("三会一课", "2111", "N", "");
        RecyclerView list = records.findViewById(R.id.rlv);
        TestBackend.await(() -> list.getAdapter().getItemCount() == 3);
        TestBackend.await(() -> true);
        String first = CheckMatterDetailActivityTest.texts(list.getChildAt(0)).toString();
        assertTrue(first, first.startsWith("[三会一课-1, *会议主题, 学习党章专题组织生活会, *会议时间, 2024-06-18 "));
        assertTrue(first, first.contains("*会议照片") && first.contains("*会议视频"));
        String kept = backend.rows("supervisions").get(0).toString();
        assertTrue(kept, kept.contains("/meeting.png") && kept.contains("/meeting.mp4"));
    }

    @Test
    public void failedPicksAndUploadsAreReported() throws Exception {
        open("三会一课", "2111", "2");
        TestBackend.await(() -> ((RecyclerView) activity.findViewById(R.id.rlv)).getAdapter().getItemCount() == 4);
        pickImage(2, false);
        assertEquals("图片获取失败", ShadowToast.getTextOfLatestToast());
        pickVideo(3, new File(temp.getRoot(), "missing.mp4"));
        TestBackend.await(() -> "视频上传失败!请检查网络!".equals(ShadowToast.getTextOfLatestToast()));

        // a form sent for an organisation the server does not know is refused with its answer
        open("党费收缴公示", "212", "99");
        TestBackend.await(() -> ((RecyclerView) activity.findViewById(R.id.rlv)).getAdapter().getItemCount() == 2);
        ((EditText) row(0).findViewById(R.id.edittext)).setText("第二季度党费收缴情况");
        pickDate(1);
        commitSays("组织不存在");
        assertFalse(activity.isFinishing());

        // a matter without a form offers no submit
        open("党务公开", "21", "2");
        TestBackend.await(() -> activity.findViewById(R.id.commit).getVisibility() == View.GONE);
    }
}
