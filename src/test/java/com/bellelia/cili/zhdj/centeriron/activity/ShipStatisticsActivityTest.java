package com.bellelia.cili.zhdj.centeriron.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.bellelia.cili.zhdj.R;
import com.bellelia.cili.zhdj.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ShipStatisticsActivityTest {

    private ShipStatisticsActivity activity;

    private String count() {
        return ((TextView) activity.findViewById(R.id.countNum)).getText().toString();
    }

    private RecyclerView listDialog(int button) throws Exception {
        Dialog before = ShadowDialog.getLatestDialog();
        activity.findViewById(button).performClick();
        TestBackend.await(() -> ShadowDialog.getLatestDialog() != before);
        return ShadowDialog.getLatestDialog().findViewById(R.id.rlv_dialog);
    }

    @Test
    public void duesOfAnOrganisationForAMonth() throws Exception {
        TestBackend.start();
        TestBackend.loginAs("member");
        activity = Screens.open(ShipStatisticsActivity.class, ShipStatisticsActivity::open);
        assertEquals("城东社区第一党支部", ((TextView) activity.findViewById(R.id.branch_activity_shipstatistics)).getText().toString());

        PartyPayActivityTest.pickDate(activity.findViewById(R.id.sinceTimeLayout_activity_shipstatistics), 2026, 11, 5);
        TestBackend.await(() -> "450.0".equals(count()));
        RecyclerView paid = listDialog(R.id.checkNowPersonal);
        assertEquals(2, Screens.rows(paid));
        assertEquals("李小红|300|300|2026-01-01", Screens.row(paid, 0));
        RecyclerView unpaid = listDialog(R.id.checkNowUnPay);
        assertEquals(1, Screens.rows(unpaid));
        assertEquals("赵丽娟|2026-11-30", Screens.row(unpaid, 0));

        // the picker starts on 党委 / 零阳镇党委, whose sum takes in the branches below it
        activity.findViewById(R.id.branchLayout_activity_shipstatistics).performClick();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("零阳镇党委", ((TextView) activity.findViewById(R.id.branch_activity_shipstatistics)).getText().toString());
        TestBackend.await(() -> "1170.0".equals(count()));
    }
}
