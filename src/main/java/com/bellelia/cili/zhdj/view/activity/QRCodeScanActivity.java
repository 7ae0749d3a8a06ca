/*
 * The camera opens only when a preview surface exists and the camera permission is granted:
 * surfaceCreated, the permission result and onResume each try startCamera, which returns at once
 * while a camera is already open or no surface is held. onPause and surfaceDestroyed release the
 * camera. Each preview frame goes to onPreviewFrame, which decodes a QR code, compares its text
 * with the "id" extra and, on a match, calls the sign-in API picked by signIn; the handling flag
 * blocks further frames until that call fails or the screen finishes.
 */
package com.bellelia.cili.zhdj.view.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.bellelia.cili.zhdj.R;
import com.bellelia.cili.zhdj.api.APIUtils;
import com.bellelia.cili.zhdj.contract.BaseContract;
import com.bellelia.cili.zhdj.wasuview.api.WASU_UserApi;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.IOException;

import rx.Observable;

/**
 * Scans the presenter's QR code with the camera and signs the user in to the meeting or activity
 * given by the "id" extra. The "type" extra says which kind: "1" activity, "2" league activity,
 * "3" managed meeting, "4" 三会一课 meeting, "6" theme education.
 */
public class QRCodeScanActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    /**
     * startCamera checks this so a second open is skipped; stopCamera sets it back to null after
     * release.
     */
    private Camera camera;

    /**
     * Set in surfaceCreated and cleared in surfaceDestroyed, so startCamera knows whether there is
     * a surface to show the preview on.
     */
    private SurfaceHolder holder;

    /** True while a decoded code is being handled, so later frames are ignored. */
    private boolean handling;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qrcode_scan);
        ((TextView) findViewById(R.id.tv_common_title)).setText("扫码签到");
        findViewById(R.id.iv_common_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((SurfaceView) findViewById(R.id.preview_qrcodeScan)).getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        this.holder = holder;
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            startCamera();
        } else {
            // The request code is not checked in onRequestPermissionsResult, which treats any
            // result as the answer to this request.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array counts as a refusal, which closes the screen.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startCamera();
        } else {
            showErrorMessage("请允许使用相机");
            finish();
        }
    }

    private void startCamera() {
        // onResume and surfaceCreated can both run after a resume, so this stops a second open;
        // with no surface yet, the later surfaceCreated call starts the camera instead.
        if (camera != null || holder == null) {
            return;
        }
        try {
            // With no argument this opens the first back-facing camera and returns null if there
            // is none; the null then makes the next call throw NullPointerException, which the
            // catch reports.
            camera = Camera.open();
            camera.setPreviewDisplay(holder);
            // The callback is registered before startPreview, so the first frame already reaches
            // onPreviewFrame.
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            showErrorMessage("无法打开相机");
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        this.holder = null;
        stopCamera();
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopCamera();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            startCamera();
        }
    }

    private void stopCamera() {
        if (camera != null) {
            // The callback is removed before release, so no frame reaches onPreviewFrame once the
            // camera is gone.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /**
     * Reads a QR code from the luminance plane of a preview frame.
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Frames keep arriving while a code is handled and are dropped here.
        if (handling) {
            return;
        }
        // The byte array carries no dimensions, so width and height come from the camera's current
        // parameters.
        Camera.Size size = camera.getParameters().getPreviewSize();
        String text;
        try {
            // In the default NV21 preview format the frame begins with a width-by-height luminance
            // plane, read here over the whole frame without mirroring; a frame with no readable
            // code throws ReaderException and is skipped.
            text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new PlanarYUVLuminanceSource(
                    data, size.width, size.height, 0, 0, size.width, size.height, false)))).getText();
        } catch (ReaderException e) {
            return;
        }
        // Set before the id check and the network call, so frames arriving meanwhile are ignored.
        handling = true;
        // The code must hold exactly the id this screen was opened for; a missing extra never
        // matches, since equals(null) is false.
        if (!text.equals(getIntent().getStringExtra("id"))) {
            showErrorMessage("二维码与当前签到不符");
            // Cleared at once so scanning resumes; a wrong code held in front of the camera shows
            // the message again for each decoded frame.
            handling = false;
            return;
        }
        signIn(text).subscribe(new APIUtils.Result<Object>() {
            @Override
            public void success(Object body) {
                showErrorMessage("签到成功!");
                finish();
            }

            @Override
            public void error(String msg) {
                showErrorMessage(msg);
                // Cleared only on error; on success the screen finishes and no further frame is
                // handled.
                handling = false;
            }
        });
    }

    /**
     * The sign call of the kind the "type" extra names, with that kind's record category.
     */
    private Observable<Object> signIn(String id) {
        // String.valueOf turns a missing extra into "null", which falls to the default, so "6",
        // any unknown type and a missing type all use educationSign; each case passes its own
        // fixed category code as the second argument.
        switch (String.valueOf(getIntent().getStringExtra("type"))) {
            case "1":
                return WASU_UserApi.activitySign(id, "4");
            case "2":
                return WASU_UserApi.lactivitySign(id, "5");
            case "3":
                return WASU_UserApi.meetManageSign(id, "3");
            case "4":
                return WASU_UserApi.meetingSign(id, "1");
            default:
                return WASU_UserApi.educationSign(id, "6");
        }
    }

    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        return null;
    }
}
