/*
 * Opens the meeting detail for a meeting id and presses sign-in, with a result that differs by who
 * is logged in. The member sees the meeting's QR code, while the admin is sent to the scan screen
 * with the meeting id. A meeting id with no record yields an error toast.
 */
package com.bellelia.cili.zhdj.centeriron.activity;

import static com.bellelia.cili.zhdj.Screens.awaitToast;
import static com.bellelia.cili.zhdj.Screens.next;
import static com.bellelia.cili.zhdj.Screens.open;
import static com.bellelia.cili.zhdj.Screens.shownQrCode;
import static com.bellelia.cili.zhdj.Screens.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.bellelia.cili.zhdj.R;
import com.bellelia.cili.zhdj.TestBackend;
import com.bellelia.cili.zhdj.view.activity.QRCodeScanActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A meeting's sign-in: its presenter shows the meeting's QR code, the others scan it. */
@RunWith(RobolectricTestRunner.class)
public class MeetingDetailTest {

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
    }

    /**
     * Every test opens the same titled meeting screen; only the id varies.
     */
    private static MeetingDetailActivity meeting(String id) {
        return open(MeetingDetailActivity.class, c -> MeetingDetailActivity.open(c, "支部党员大会", id));
    }

    /** Taps sign-in once the meeting has loaded. */
    private static MeetingDetailActivity signIn(String id) throws Exception {
        MeetingDetailActivity activity = meeting(id);
        // Sign-in is pressed only after the title has loaded, so the click acts on a loaded
        // meeting.
        TestBackend.await(() -> !text(activity, R.id.title_iron_meetingDetail).isEmpty());
        activity.findViewById(R.id.signIn_iron_meetingDetail).performClick();
        return activity;
    }

    @Test
    public void thePresenterShowsTheMeetingsCode() throws Exception {
        TestBackend.loginAs("member");
        signIn("301");
        // The code shown on screen carries the meeting id.
        assertEquals("301", shownQrCode());
    }

    @Test
    public void anotherUserScansIt() throws Exception {
        TestBackend.loginAs("admin");
        signIn("301");
        Intent scan = next(QRCodeScanActivity.class);
        assertEquals("301", scan.getStringExtra("id"));
        // The scan screen receives the meeting id and type "4".
        assertEquals("4", scan.getStringExtra("type"));
    }

    @Test
    public void aMissingMeetingIsReported() throws Exception {
        TestBackend.loginAs("admin");
        // Id 399 has no record.
        meeting("399");
        awaitToast("记录不存在");
    }
}
