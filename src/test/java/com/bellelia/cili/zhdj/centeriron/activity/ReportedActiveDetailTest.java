/*
 * Opens a reported-activity detail directly from an id and a type, waits for the record to load,
 * then presses sign-in. The logged-in role decides the outcome. The member goes to
 * QRCodeScanActivity with the id and a scan type, and the admin is shown the code. A type that
 * does not match the record ends in a not-found toast.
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

/** A reported activity's sign-in: the presenter shows its QR code, the others scan it with the matching type. */
@RunWith(RobolectricTestRunner.class)
public class ReportedActiveDetailTest {

    @Before
    public void setUp() throws Exception {
        // Each test logs in on its own, because the role decides which sign-in path runs.
        TestBackend.start();
    }

    private static ReportedActiveDetailActivity record(String id, String type) {
        return open(ReportedActiveDetailActivity.class, c -> ReportedActiveDetailActivity.open(c, id, type, true));
    }

    private static ReportedActiveDetailActivity loaded(String id, String type) throws Exception {
        ReportedActiveDetailActivity activity = record(id, type);
        // An empty title means the record has not arrived yet; waiting keeps clicks from running
        // earlier.
        TestBackend.await(() -> !text(activity, R.id.title_iron_meetingDetail).isEmpty());
        return activity;
    }

    @Test
    public void aMemberScansTheUnionActivitysCode() throws Exception {
        TestBackend.loginAs("member");
        ReportedActiveDetailActivity activity = loaded("601", "4");
        assertEquals("活动负责人张建国", text(activity, R.id.title_iron_meetingDetail));
        activity.findViewById(R.id.signIn_iron_meetingDetail).performClick();
        Intent scan = next(QRCodeScanActivity.class);
        assertEquals("601", scan.getStringExtra("id"));
        // The record is opened as type 4, but the scanner gets type 1, so the scan type is mapped
        // from the record type rather than passed through.
        assertEquals("1", scan.getStringExtra("type"));
    }

    @Test
    public void itsPresenterShowsTheCode() throws Exception {
        TestBackend.loginAs("admin");
        ReportedActiveDetailActivity activity = loaded("601", "4");
        activity.findViewById(R.id.signIn_iron_meetingDetail).performClick();
        // For the admin no scanner opens; the code shown carries the record id, 601.
        assertEquals("601", shownQrCode());
    }

    @Test
    public void aRecordOfAnotherKindIsNotFound() throws Exception {
        TestBackend.loginAs("member");
        // Record 601 loads as type 4 above, so asking for it as type 5 is reported as missing.
        record("601", "5");
        awaitToast("记录不存在");
    }
}
