package com.bellelia.cili.zhdj.centeriron.activity;

import static com.bellelia.cili.zhdj.centeriron.activity.InspectionScreens.follow;
import static com.bellelia.cili.zhdj.centeriron.activity.InspectionScreens.fromMainMenu;
import static com.bellelia.cili.zhdj.centeriron.activity.InspectionScreens.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.bellelia.cili.zhdj.R;
import com.bellelia.cili.zhdj.TestBackend;
import com.google.gson.JsonObject;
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
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class NetReportActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Backend backend;
    private Iron_NetReportBeginActivity notice;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        TestBackend.loginAs("member");
        notice = fromMainMenu("网上举报", Iron_NetReportBeginActivity.class);
    }

    @After
    public void tearDown() {
        System.clearProperty("imagepicker.dir");
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Picks the one image in a new folder through the image picker. */
    private void pickPhoto(NetReportActivity activity, String name) throws Exception {
        File dir = folder.newFolder();
        Files.write(new File(dir, name).toPath(), name.getBytes());
        System.setProperty("imagepicker.dir", dir.getPath());
        activity.findViewById(R.id.addPhotoTv).performClick();
        Intent request = next(activity, ImageGridActivity.class);
        Activity picker = Robolectric.buildActivity(ImageGridActivity.class, request).setup().get();
        shadowOf(activity).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** Picks a video file through ACTION_GET_CONTENT. */
    private File pickVideo(NetReportActivity activity) throws Exception {
        File video = folder.newFile("clue.mp4");
        Files.write(video.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        activity.findViewById(R.id.addVideoTv).performClick();
        Intent request = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        return video;
    }

    private static String originalName(Backend backend, String fileId) throws Exception {
        return backend.find("files", "id", fileId).get("originalName").getAsString();
    }

    @Test
    public void noticeMustBeTickedAndChoosesSignedOrAnonymous() {
        notice.findViewById(R.id.shuming).performClick();
        assertEquals("请阅读条款", ShadowToast.getTextOfLatestToast());
        notice.findViewById(R.id.niming).performClick();
        assertEquals("请阅读条款", ShadowToast.getTextOfLatestToast());
        notice.findViewById(R.id.selectJuBao).performClick();
        notice.findViewById(R.id.niming).performClick();
        NetReportActivity anonymous = follow(notice, NetReportActivity.class);
        assertEquals(View.GONE, anonymous.findViewById(R.id.reportLayout).getVisibility());
        notice.findViewById(R.id.shuming).performClick();
        NetReportActivity signed = follow(notice, NetReportActivity.class);
        assertEquals(View.VISIBLE, signed.findViewById(R.id.reportLayout).getVisibility());
    }

    @Test
    public void eachRequiredFieldIsAskedFor() {
        notice.findViewById(R.id.selectJuBao).performClick();
        notice.findViewById(R.id.shuming).performClick();
        NetReportActivity activity = follow(notice, NetReportActivity.class);
        int[] fields = {R.id.reportedName, R.id.reportedCompany_iron_apply, R.id.reportedWork_iron_apply, R.id.reportContent_iron_apply};
        String[] messages = {"请填写被举报人姓名!", "请填写被举报人单位!", "请填写被举报人职务!", "请填写被举报内容!"};
        for (int i = 0; i < fields.length; i++) {
            activity.findViewById(R.id.commit_iron_apply).performClick();
            assertEquals(messages[i], ShadowToast.getTextOfLatestToast());
            type(activity, fields[i], "x");
        }
        assertTrue(backend.rows("reports").isEmpty());
    }

    @Test
    public void signedReportUploadsEachPhotoOnceAndTheVideo() throws Exception {
        notice.findViewById(R.id.selectJuBao).performClick();
        notice.findViewById(R.id.shuming).performClick();
        NetReportActivity activity = follow(notice, NetReportActivity.class);
        type(activity, R.id.reportedName, "王某某");
        type(activity, R.id.reportedCompany_iron_apply, "零阳镇某村");
        type(activity, R.id.reportedWork_iron_apply, "村委会主任");
        type(activity, R.id.reportContent_iron_apply, "违规套取危房改造补助资金");
        type(activity, R.id.reportName, "李小红");
        pickPhoto(activity, "a.png");
        pickPhoto(activity, "b.png");
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.photoRlv)).getAdapter().getItemCount());
        pickVideo(activity);
        activity.findViewById(R.id.commit_iron_apply).performClick();
        TestBackend.await(activity::isFinishing);
        assertEquals("上传成功！", ShadowToast.getTextOfLatestToast());

        JsonObject report = backend.rows("reports").get(0);
        assertEquals("王某某", report.get("edName").getAsString());
        assertEquals("李小红", report.get("jbpeople").getAsString());
        assertEquals("102", report.get("appId").getAsString());
        String[] images = report.get("imgurl").getAsString().split(",");
        assertEquals(2, images.length);
        assertNotEquals(originalName(backend, images[0]), originalName(backend, images[1]));
        assertEquals("clue.mp4", originalName(backend, report.get("jbdata").getAsString()));
    }

    @Test
    public void failedVideoUploadKeepsTheReport() throws Exception {
        notice.findViewById(R.id.selectJuBao).performClick();
        notice.findViewById(R.id.niming).performClick();
        NetReportActivity activity = follow(notice, NetReportActivity.class);
        type(activity, R.id.reportedName, "周某某");
        type(activity, R.id.reportedCompany_iron_apply, "县交通运输局");
        type(activity, R.id.reportedWork_iron_apply, "科员");
        type(activity, R.id.reportContent_iron_apply, "违规接受宴请");
        assertTrue(pickVideo(activity).delete());
        activity.findViewById(R.id.commit_iron_apply).performClick();
        TestBackend.await(() -> "视频上传失败!请检查网络!".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertTrue(backend.rows("reports").isEmpty());
    }
}
