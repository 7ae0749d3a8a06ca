package com.bellelia.cili.zhdj.centeriron.activity;

import static com.bellelia.cili.zhdj.centeriron.activity.MeetingScreens.shownQrCode;
import static com.bellelia.cili.zhdj.centeriron.activity.MeetingScreens.started;
import static com.bellelia.cili.zhdj.centeriron.activity.MeetingScreens.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.bellelia.cili.zhdj.R;
import com.bellelia.cili.zhdj.TestBackend;
import com.bellelia.cili.zhdj.view.activity.QRCodeScanActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A reported activity's sign-in: the presenter shows its QR code, the others scan it with the matching type. */
@RunWith(RobolectricTestRunner.class)
public class ReportedActiveDetailTest {

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
    }

    private ReportedActiveDetailActivity open(String id, String type) {
        return Robolectric.buildActivity(ReportedActiveDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ReportedActiveDetailActivity.class)
                        .putExtra("id", id).putExtra("type", type).putExtra("canSign", true)).setup().get();
    }

    private ReportedActiveDetailActivity loaded(String id, String type) throws Exception {
        ReportedActiveDetailActivity activity = open(id, type);
        TestBackend.await(() -> !text(activity, R.id.title_iron_meetingDetail).isEmpty());
        return activity;
    }

    @Test
    public void aMemberScansTheUnionActivitysCode() throws Exception {
        TestBackend.loginAs("member");
        ReportedActiveDetailActivity activity = loaded("601", "4");
        assertEquals("活动负责人张建国", text(activity, R.id.title_iron_meetingDetail));
        activity.findViewById(R.id.signIn_iron_meetingDetail).performClick();
        Intent scan = started(activity);
        assertEquals(QRCodeScanActivity.class.getName(), scan.getComponent().getClassName());
        assertEquals("601", scan.getStringExtra("id"));
        assertEquals("1", scan.getStringExtra("type"));
    }

    @Test
    public void itsPresenterShowsTheCode() throws Exception {
        TestBackend.loginAs("admin");
        ReportedActiveDetailActivity activity = loaded("601", "4");
        activity.findViewById(R.id.signIn_iron_meetingDetail).performClick();
        assertEquals("601", shownQrCode());
    }

    @Test
    public void aRecordOfAnotherKindIsNotFound() throws Exception {
        TestBackend.loginAs("member");
        open("601", "5");
        TestBackend.await(() -> "记录不存在".equals(ShadowToast.getTextOfLatestToast()));
    }
}
