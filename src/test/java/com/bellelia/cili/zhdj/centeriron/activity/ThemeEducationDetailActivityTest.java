/*
 * Tests the theme-education detail as the member, reached by tapping a row in the two-row list on
 * the 纪检监察 screen. Applying stores the member's id in the record and a second apply is refused.
 * Signing in then opens the scanner with the record's id and type. For the second activity, which
 * the member is in charge of, sign-in shows its QR code instead.
 */
package com.bellelia.cili.zhdj.centeriron.activity;

import static com.bellelia.cili.zhdj.Screens.awaitToast;
import static com.bellelia.cili.zhdj.Screens.count;
import static com.bellelia.cili.zhdj.Screens.follow;
import static com.bellelia.cili.zhdj.Screens.fromMainMenu;
import static com.bellelia.cili.zhdj.Screens.next;
import static com.bellelia.cili.zhdj.Screens.shownQrCode;
import static com.bellelia.cili.zhdj.Screens.tap;
import static com.bellelia.cili.zhdj.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.bellelia.cili.zhdj.R;
import com.bellelia.cili.zhdj.TestBackend;
import com.bellelia.cili.zhdj.view.activity.QRCodeScanActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class ThemeEducationDetailActivityTest {

    /**
     * Kept so the test can read the stored theme education after applying.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        TestBackend.loginAs("member");
    }

    /** Opens the activity at the position of the member's theme-education list. */
    private static ThemeEducationDetailActivity activityAt(int position) throws Exception {
        InspectionActivity inspection = fromMainMenu("纪检监察", InspectionActivity.class);
        RecyclerView list = inspection.findViewById(R.id.rlv_wasu_news);
        // Waits for both rows, since position 1 has to exist before it is tapped.
        TestBackend.await(() -> count(list) == 2);
        tap(list, position);
        return follow(ThemeEducationDetailActivity.class);
    }

    @Test
    public void memberAppliesOnceAndSignsInWithTheScanner() throws Exception {
        ThemeEducationDetailActivity activity = activityAt(0);
        assertEquals("“不忘初心、牢记使命”主题教育专题党课", text(activity, R.id.title_iron_meetingDetail));
        assertEquals("张建国", text(activity, R.id.personName_iron_meetingDetail));
        assertEquals("2019-06-20 09:00", text(activity, R.id.time_iron_meetingDetail));

        activity.findViewById(R.id.people_iron_meetingDetail).performClick();
        awaitToast("报名成功!");
        // The stored record is checked, so the apply has reached the backend and has not only
        // shown a toast; 102 is the member's id.
        assertTrue(backend.find("themeEducations", "id", "te1").get("appliedUserIds").toString().contains("102"));
        activity.findViewById(R.id.people_iron_meetingDetail).performClick();
        // A repeat click is refused with a toast.
        awaitToast("您已报名，请勿重复报名");

        activity.findViewById(R.id.signIn_iron_meetingDetail).performClick();
        Intent scan = next(QRCodeScanActivity.class);
        assertEquals("te1", scan.getStringExtra("id"));
        // Theme educations go to the scanner with their own id, te1, and type 6.
        assertEquals("6", scan.getStringExtra("type"));
    }

    @Test
    public void chargePersonShowsTheActivitysCode() throws Exception {
        // 李小红 is in charge of the second activity
        ThemeEducationDetailActivity activity = activityAt(1);
        activity.findViewById(R.id.signIn_iron_meetingDetail).performClick();
        // The code shown is te2, the id of the activity at position 1.
        assertEquals("te2", shownQrCode());
    }
}
