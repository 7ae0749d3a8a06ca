/*
 * Checks the dues statistics screen as the member. The member's own branch is preselected, and
 * picking a month fetches its total into countNum. Two buttons each open a dialog listing members
 * who paid and members who did not. Accepting the organisation picker's starting choice then
 * switches to the township committee, whose total includes its branches.
 */
package com.bellelia.cili.zhdj.centeriron.activity;

import static com.bellelia.cili.zhdj.Screens.confirm;
import static com.bellelia.cili.zhdj.Screens.count;
import static com.bellelia.cili.zhdj.Screens.open;
import static com.bellelia.cili.zhdj.Screens.pickDate;
import static com.bellelia.cili.zhdj.Screens.row;
import static com.bellelia.cili.zhdj.Screens.text;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;

import com.bellelia.cili.zhdj.R;
import com.bellelia.cili.zhdj.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ShipStatisticsActivityTest {

    /**
     * Set by the test before listDialog, which clicks buttons on it.
     */
    private ShipStatisticsActivity activity;

    /** Taps the button and returns the list of the dialog it shows. */
    private RecyclerView listDialog(int button) throws Exception {
        Dialog before = ShadowDialog.getLatestDialog();
        activity.findViewById(button).performClick();
        // Comparing with the dialog held before the click makes the wait end on the new dialog,
        // not an older one.
        TestBackend.await(() -> ShadowDialog.getLatestDialog() != before);
        return ShadowDialog.getLatestDialog().findViewById(R.id.rlv_dialog);
    }

    @Test
    public void duesOfAnOrganisationForAMonth() throws Exception {
        TestBackend.start();
        TestBackend.loginAs("member");
        activity = open(ShipStatisticsActivity.class, ShipStatisticsActivity::open);
        assertEquals("城东社区第一党支部", text(activity, R.id.branch_activity_shipstatistics));

        pickDate(activity.findViewById(R.id.sinceTimeLayout_activity_shipstatistics), 2026, 11, 5);
        // The total comes from the server, so it is awaited instead of read at once.
        TestBackend.await(() -> "450.0".equals(text(activity, R.id.countNum)));
        RecyclerView paid = listDialog(R.id.checkNowPersonal);
        // For this branch and month, two members paid and one did not.
        assertEquals(2, count(paid));
        assertEquals("李小红|300|300|2026-01-01", row(paid, 0));
        RecyclerView unpaid = listDialog(R.id.checkNowUnPay);
        assertEquals(1, count(unpaid));
        assertEquals("赵丽娟|2026-11-30", row(unpaid, 0));

        // the picker starts on 党委 / 零阳镇党委, whose sum takes in the branches below it
        activity.findViewById(R.id.branchLayout_activity_shipstatistics).performClick();
        // confirm accepts the picker without changing it, so its starting organisation is taken.
        confirm();
        assertEquals("零阳镇党委", text(activity, R.id.branch_activity_shipstatistics));
        // 1170.0 exceeds the branch's 450.0 because the committee's sum includes the branches
        // below it.
        TestBackend.await(() -> "1170.0".equals(text(activity, R.id.countNum)));
    }
}
