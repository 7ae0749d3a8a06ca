package com.bellelia.cili.zhdj.centeriron.activity;

import static com.bellelia.cili.zhdj.centeriron.activity.InspectionScreens.count;
import static com.bellelia.cili.zhdj.centeriron.activity.InspectionScreens.follow;
import static com.bellelia.cili.zhdj.centeriron.activity.InspectionScreens.fromMainMenu;
import static com.bellelia.cili.zhdj.centeriron.activity.InspectionScreens.next;
import static com.bellelia.cili.zhdj.centeriron.activity.InspectionScreens.row;
import static com.bellelia.cili.zhdj.centeriron.activity.InspectionScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bellelia.cili.zhdj.R;
import com.bellelia.cili.zhdj.TestBackend;
import com.bellelia.cili.zhdj.view.activity.QRCodeScanActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class ThemeEducationDetailActivityTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        TestBackend.loginAs("member");
    }

    /** Opens the activity at the position of the member's theme-education list. */
    private ThemeEducationDetailActivity open(int position) throws Exception {
        InspectionActivity inspection = fromMainMenu("纪检监察", InspectionActivity.class);
        RecyclerView list = inspection.findViewById(R.id.rlv_wasu_news);
        TestBackend.await(() -> count(list) == 2);
        row(list, position).performClick();
        return follow(inspection, ThemeEducationDetailActivity.class);
    }

    @Test
    public void memberAppliesOnceAndSignsInWithTheScanner() throws Exception {
        ThemeEducationDetailActivity activity = open(0);
        View screen = activity.getWindow().getDecorView();
        assertEquals("“不忘初心、牢记使命”主题教育专题党课", text(screen, R.id.title_iron_meetingDetail));
        assertEquals("张建国", text(screen, R.id.personName_iron_meetingDetail));
        assertEquals("2019-06-20 09:00", text(screen, R.id.time_iron_meetingDetail));

        activity.findViewById(R.id.people_iron_meetingDetail).performClick();
        TestBackend.await(() -> "报名成功!".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(backend.find("themeEducations", "id", "te1").get("appliedUserIds").toString().contains("102"));
        activity.findViewById(R.id.people_iron_meetingDetail).performClick();
        TestBackend.await(() -> "您已报名，请勿重复报名".equals(ShadowToast.getTextOfLatestToast()));

        activity.findViewById(R.id.signIn_iron_meetingDetail).performClick();
        Intent scan = next(activity, QRCodeScanActivity.class);
        assertEquals("te1", scan.getStringExtra("id"));
        assertEquals("6", scan.getStringExtra("type"));
    }

    @Test
    public void chargePersonShowsTheActivitysCode() throws Exception {
        // 李小红 is in charge of the second activity
        ThemeEducationDetailActivity activity = open(1);
        activity.findViewById(R.id.signIn_iron_meetingDetail).performClick();
        ImageView code = ShadowDialog.getLatestDialog().findViewById(R.id.qrIv);
        Bitmap bitmap = ((BitmapDrawable) code.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)));
        assertEquals("te2", new QRCodeReader().decode(image,
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText());
    }
}
