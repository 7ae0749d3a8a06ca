/*
 * Feeds a generated QR code image to the meeting sign-in scanner through Robolectric's camera
 * shadow and checks the result against a test backend that holds one meeting, m1. setUp seeds that
 * meeting, logs in as member and grants the camera permission before any scanner is built. scan
 * opens the scanner, fires the preview surface callbacks, reads the activity's camera and pushes
 * one frame into it. The tests then check the toast, whether the activity finishes, and the
 * signedUserIds array in the shared meeting object.
 */
package com.bellelia.cili.zhdj.view.activity;

import static com.bellelia.cili.zhdj.Screens.awaitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.bellelia.cili.zhdj.R;
import com.bellelia.cili.zhdj.TestBackend;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class QRCodeScanActivityTest {

    /**
     * This is the same JsonObject that is added to the backend's meetings rows, and the tests read
     * signedUserIds from it, so sign-ins are expected to be written into this object.
     */
    private JsonObject meeting;

    @Before
    public void setUp() throws Exception {
        Backend backend = TestBackend.start();
        meeting = new JsonObject();
        meeting.addProperty("id", "m1");
        backend.rows("meetings").add(meeting);
        TestBackend.loginAs("member");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    /** Opens the scanner as the meeting screen does and hands its camera the preview frame of a QR code. */
    private QRCodeScanActivity scan(String code) throws Exception {
        // The code that is scanned is compared with this id extra: m1 matches it, and m2 is
        // refused in aCodeOfAnotherMeetingIsRefused.
        QRCodeScanActivity activity = Robolectric.buildActivity(QRCodeScanActivity.class,
                new Intent().putExtra("id", "m1").putExtra("type", "4")).setup().get();
        ShadowSurfaceView.FakeSurfaceHolder holder =
                shadowOf((SurfaceView) activity.findViewById(R.id.preview_qrcodeScan)).getFakeSurfaceHolder();
        // No surface is ever created under Robolectric, so each registered callback is told by
        // hand; the camera field is read only after this.
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        // The field is read by reflection, and setAccessible gets past its access modifier;
        // renaming the field in QRCodeScanActivity makes this throw NoSuchFieldException.
        Field field = QRCodeScanActivity.class.getDeclaredField("camera");
        field.setAccessible(true);
        Camera camera = (Camera) field.get(activity);
        // The frame is built at the camera's own preview size, so the decoder reads it at the
        // dimensions it expects.
        shadowOf(camera).invokePreviewCallback(frame(code, camera.getParameters().getPreviewSize()));
        return activity;
    }

    private static byte[] frame(String code, Camera.Size size) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, size.width, size.height);
        // A YUV 4:2:0 frame has width*height luma bytes followed by half as many chroma bytes; for
        // a 640x480 preview that is 307200 + 153600 = 460800 bytes.
        byte[] yuv = new byte[size.width * size.height * 3 / 2];
        // 128 is the neutral chroma value, so the chroma half carries no colour; the luma half is
        // overwritten below.
        java.util.Arrays.fill(yuv, (byte) 128);
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                // Only luma is written: a set module becomes 0 (black) and an empty one 255
                // (white). BitMatrix.get takes x before y.
                yuv[y * size.width + x] = matrix.get(x, y) ? 0 : (byte) 255;
            }
        }
        return yuv;
    }

    @Test
    public void scanningTheMeetingsCodeSignsTheUserIn() throws Exception {
        QRCodeScanActivity activity = scan("m1");
        TestBackend.await(activity::isFinishing);
        assertEquals("签到成功!", ShadowToast.getTextOfLatestToast());
        JsonArray signed = meeting.getAsJsonArray("signedUserIds");
        // The check runs on the array's JSON text, so it passes whether 102 is stored as a number
        // or as a string.
        assertTrue(signed.toString().contains("102"));
        // a second sign-in is refused by the server, and the refusal is shown
        QRCodeScanActivity again = scan("m1");
        awaitToast("您已签到，请勿重复签到");
        assertFalse(again.isFinishing());
    }

    @Test
    public void aCodeOfAnotherMeetingIsRefused() throws Exception {
        QRCodeScanActivity activity = scan("m2");
        // This is checked at once, with no await, because the mismatch is expected before any
        // sign-in reaches the backend; the last assertion confirms that nothing was written.
        assertEquals("二维码与当前签到不符", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertFalse(meeting.has("signedUserIds"));
    }
}
