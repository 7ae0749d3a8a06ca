/*
 * Checks web reporting from the main-menu notice screen through to the stored report. The notice
 * must be ticked before the signed or anonymous button opens the form, and the anonymous form
 * hides the reporter section. Submitting checks four required fields in order, uploads photos and
 * a video, then posts the report. Further tests cover a failed video upload, a post that fails
 * once and is resent, and a recycled photo row in the adapter.
 */
package com.bellelia.cili.zhdj.centeriron.activity;

import static com.bellelia.cili.zhdj.Screens.awaitToast;
import static com.bellelia.cili.zhdj.Screens.count;
import static com.bellelia.cili.zhdj.Screens.follow;
import static com.bellelia.cili.zhdj.Screens.fromMainMenu;
import static com.bellelia.cili.zhdj.Screens.holder;
import static com.bellelia.cili.zhdj.Screens.pickImage;
import static com.bellelia.cili.zhdj.Screens.pickVideo;
import static com.bellelia.cili.zhdj.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.bellelia.cili.zhdj.R;
import com.bellelia.cili.zhdj.TestBackend;
import com.bellelia.cili.zhdj.centeriron.adapter.GuideCardAdapter;
import com.bellelia.cili.zhdj.centeriron.bean.GuideCardPhoto;
import com.google.gson.JsonObject;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class NetReportActivityTest {

    /**
     * Required field ids in the order the form asks for them; fill and the message test index this
     * array in step with their own arrays.
     */
    private static final int[] REQUIRED = {R.id.reportedName, R.id.reportedCompany_iron_apply,
            R.id.reportedWork_iron_apply, R.id.reportContent_iron_apply};

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Backend backend;
    private Iron_NetReportBeginActivity notice;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        TestBackend.loginAs("member");
        // Each test starts at the notice screen reached from the main menu.
        notice = fromMainMenu("网上举报", Iron_NetReportBeginActivity.class);
    }

    /** Ticks the notice and opens the form through the button (signed or anonymous). */
    private NetReportActivity form(int button) {
        // Ticks the agreement first; without it the buttons only show a toast.
        notice.findViewById(R.id.selectJuBao).performClick();
        notice.findViewById(button).performClick();
        return follow(NetReportActivity.class);
    }

    /** Fills the required fields (name, company, post, content) with the values. */
    private static void fill(NetReportActivity activity, String... values) {
        // values must have at least REQUIRED.length entries, one per field in order.
        for (int i = 0; i < REQUIRED.length; i++) {
            type(activity, REQUIRED[i], values[i]);
        }
    }

    /** Picks a video file through the video button. */
    private File pickClue(NetReportActivity activity) throws Exception {
        // A file made in the test's folder with a few bytes of content, picked as the clue video.
        File video = folder.newFile("clue.mp4");
        Files.write(video.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        pickVideo(activity, activity.findViewById(R.id.addVideoTv), video);
        return video;
    }

    private String originalName(String fileId) throws Exception {
        // Reads, from the backend's file records, the name the file was uploaded under.
        return backend.find("files", "id", fileId).get("originalName").getAsString();
    }

    @Test
    public void noticeMustBeTickedAndChoosesSignedOrAnonymous() {
        // Before the notice is ticked, both buttons show a toast and open nothing.
        notice.findViewById(R.id.shuming).performClick();
        assertEquals("请阅读条款", ShadowToast.getTextOfLatestToast());
        notice.findViewById(R.id.niming).performClick();
        assertEquals("请阅读条款", ShadowToast.getTextOfLatestToast());
        // The anonymous form hides the reporter layout.
        assertEquals(View.GONE, form(R.id.niming).findViewById(R.id.reportLayout).getVisibility());
        // The notice stays ticked, so the signed button then opens a form that shows it.
        notice.findViewById(R.id.shuming).performClick();
        assertEquals(View.VISIBLE, follow(NetReportActivity.class).findViewById(R.id.reportLayout).getVisibility());
    }

    @Test
    public void eachRequiredFieldIsAskedFor() {
        NetReportActivity activity = form(R.id.shuming);
        String[] messages = {"请填写被举报人姓名!", "请填写被举报人单位!", "请填写被举报人职务!", "请填写被举报内容!"};
        // Each pass presses submit with the i-th field still empty, expects its message, then
        // fills that field; on pass 0 all four fields are empty and the name message comes first.
        for (int i = 0; i < REQUIRED.length; i++) {
            activity.findViewById(R.id.commit_iron_apply).performClick();
            assertEquals(messages[i], ShadowToast.getTextOfLatestToast());
            type(activity, REQUIRED[i], "x");
        }
        // The loop never submits with all fields filled, so no report is stored.
        assertTrue(backend.rows("reports").isEmpty());
    }

    @Test
    public void signedReportUploadsEachPhotoOnceAndTheVideo() throws Exception {
        NetReportActivity activity = form(R.id.shuming);
        fill(activity, "王某某", "零阳镇某村", "村委会主任", "违规套取危房改造补助资金");
        // The reporter name field appears only on the signed form.
        type(activity, R.id.reportName, "李小红");
        pickImage(activity, activity.findViewById(R.id.addPhotoTv), "a.png", true);
        pickImage(activity, activity.findViewById(R.id.addPhotoTv), "b.png", true);
        // Two picked photos give two rows.
        assertEquals(2, count(activity.findViewById(R.id.photoRlv)));
        pickClue(activity);
        activity.findViewById(R.id.commit_iron_apply).performClick();
        // Submitting ends by finishing the activity once the uploads and the post succeed.
        TestBackend.await(activity::isFinishing);
        assertEquals("上传成功！", ShadowToast.getTextOfLatestToast());

        JsonObject report = backend.rows("reports").get(0);
        assertEquals("王某某", report.get("edName").getAsString());
        assertEquals("李小红", report.get("jbpeople").getAsString());
        assertEquals("102", report.get("appId").getAsString());
        // imgurl holds the uploaded file ids joined by commas; two ids with different original
        // names mean each photo was uploaded once rather than one photo twice.
        String[] images = report.get("imgurl").getAsString().split(",");
        assertEquals(2, images.length);
        assertNotEquals(originalName(images[0]), originalName(images[1]));
        // jbdata holds the video's file id.
        assertEquals("clue.mp4", originalName(report.get("jbdata").getAsString()));
        // the uploaded video plays from the file service's address of it
        assertEquals(Backend.field(backend.find("files", "id", report.get("jbdata").getAsString()), "path"),
                ((GSYBaseVideoPlayer) activity.findViewById(R.id.videoPlay)).getUrl());
    }

    @Test
    public void failedVideoUploadKeepsTheReport() throws Exception {
        NetReportActivity activity = form(R.id.niming);
        fill(activity, "周某某", "县交通运输局", "科员", "违规接受宴请");
        // Deleting the picked file before submitting makes the video upload fail.
        assertTrue(pickClue(activity).delete());
        activity.findViewById(R.id.commit_iron_apply).performClick();
        // The failure shows a toast, keeps the form open and posts nothing.
        awaitToast("视频上传失败!请检查网络!");
        assertFalse(activity.isFinishing());
        assertTrue(backend.rows("reports").isEmpty());
    }

    @Test
    public void aReportSentAgainAfterAFailedPostIsKeptOnce() throws Exception {
        NetReportActivity activity = form(R.id.niming);
        fill(activity, "周某某", "县交通运输局", "科员", "违规接受宴请");
        // Only the first post to jubao/inform1 fails.
        TestBackend.failOnce("jubao/inform1");
        activity.findViewById(R.id.commit_iron_apply).performClick();
        // Waits for the failure's toast to replace the submitting one before sending again.
        TestBackend.await(() -> !"提交中...".equals(ShadowToast.getTextOfLatestToast()));
        activity.findViewById(R.id.commit_iron_apply).performClick();
        TestBackend.await(activity::isFinishing);
        // time for a second post to reach the stand-in
        Thread.sleep(500);
        // Runs main-thread work queued during the pause, so that a second post would show in the
        // count.
        shadowOf(Looper.getMainLooper()).idle();
        // A single stored report means the resent submission did not post twice.
        assertEquals(1, backend.rows("reports").size());
    }

    @Test
    public void aRecycledPhotoWhoseUploadEndedHidesTheUploadLayer() {
        // One holder is bound first to an uploading photo and then to one not uploading, as
        // happens when a row is recycled.
        GuideCardAdapter adapter = new GuideCardAdapter(RuntimeEnvironment.getApplication());
        GuideCardPhoto uploading = new GuideCardPhoto("a.png");
        uploading.setUpLoad(true);
        adapter.setData(Arrays.asList(uploading, new GuideCardPhoto("b.png")));
        GuideCardAdapter.ViewHolder holder = holder(adapter);
        adapter.onBindViewHolder(holder, 0);
        adapter.onBindViewHolder(holder, 1);
        // The upload layer must be hidden after the second binding.
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.ll_adapter_guidecardphoto_upload_layer).getVisibility());
    }
}
