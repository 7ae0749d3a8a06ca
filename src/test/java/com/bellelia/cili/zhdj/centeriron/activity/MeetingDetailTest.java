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

/** A meeting's sign-in: its presenter shows the meeting's QR code, the others scan it. */
@RunWith(RobolectricTestRunner.class)
public class MeetingDetailTest {

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
    }

    private MeetingDetailActivity open(String id) {
        return Robolectric.buildActivity(MeetingDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MeetingDetailActivity.class)
                        .putExtra("title", "支部党员大会").putExtra("id", id)).setup().get();
    }

    private MeetingDetailActivity loaded(String id) throws Exception {
        MeetingDetailActivity activity = open(id);
        TestBackend.await(() -> !text(activity, R.id.title_iron_meetingDetail).isEmpty());
        return activity;
    }

    @Test
    public void thePresenterShowsTheMeetingsCode() throws Exception {
        TestBackend.loginAs("member");
        MeetingDetailActivity activity = loaded("301");
        activity.findViewById(R.id.signIn_iron_meetingDetail).performClick();
        assertEquals("301", shownQrCode());
    }

    @Test
    public void anotherUserScansIt() throws Exception {
        TestBackend.loginAs("admin");
        MeetingDetailActivity activity = loaded("301");
        activity.findViewById(R.id.signIn_iron_meetingDetail).performClick();
        Intent scan = started(activity);
        assertEquals(QRCodeScanActivity.class.getName(), scan.getComponent().getClassName());
        assertEquals("301", scan.getStringExtra("id"));
        assertEquals("4", scan.getStringExtra("type"));
    }

    @Test
    public void aMissingMeetingIsReported() throws Exception {
        TestBackend.loginAs("admin");
        open("399");
        TestBackend.await(() -> "记录不存在".equals(ShadowToast.getTextOfLatestToast()));
    }
}
