package com.bellelia.cili.zhdj.centeriron.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;

import com.bellelia.cili.zhdj.R;
import com.bellelia.cili.zhdj.TestBackend;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class PartyPayActivityTest {

    private Backend backend;
    private PartyPayActivity activity;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        TestBackend.loginAs("member");
        activity = Screens.open(PartyPayActivity.class, PartyPayActivity::open);
    }

    /** Taps the row, picks the date in the picker and confirms. */
    static void pickDate(android.view.View row, int year, int month, int day) {
        row.performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month - 1, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String commit() {
        activity.findViewById(R.id.commit_activity_partyPay).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void paymentIsKeptForTheMember() throws Exception {
        EditText name = activity.findViewById(R.id.name_activity_partyPay);
        assertEquals("李小红", name.getText().toString());
        assertEquals("请选择开始时间", commit());
        pickDate(activity.findViewById(R.id.sinceTimeLayout_activity_partyPay), 2027, 1, 1);
        assertEquals("请选择结束时间", commit());
        pickDate(activity.findViewById(R.id.endTime_activity_partyPay), 2027, 6, 30);
        assertEquals("2027-06-30", ((EditText) activity.findViewById(R.id.endTime_activity_partyPay)).getText().toString());
        assertEquals("请输入缴纳金额", commit());
        name.setText("");
        assertEquals("姓名不能为空", commit());
        name.setText("李小红");
        ((EditText) activity.findViewById(R.id.payCount_activity_partyPay)).setText("150");
        commit();
        TestBackend.await(() -> "缴纳成功!".equals(ShadowToast.getTextOfLatestToast()));
        List<JsonObject> fees = backend.rows("partyfees");
        JsonObject fee = fees.get(0);
        assertEquals("{orgId=4, userId=102, paid=150, paidDate=2027-01-01, realpaidDate=2027-06-30}",
                String.format("{orgId=%s, userId=%s, paid=%s, paidDate=%s, realpaidDate=%s}", Backend.field(fee, "orgId"),
                        Backend.field(fee, "userId"), Backend.field(fee, "paid"), Backend.field(fee, "paidDate"),
                        Backend.field(fee, "realpaidDate")));
    }

    @Test
    public void anEndBeforeTheStartIsRefusedByTheServer() throws Exception {
        pickDate(activity.findViewById(R.id.sinceTime_activity_partyPay), 2026, 7, 1);
        pickDate(activity.findViewById(R.id.endTimeLayout_activity_partyPay), 2026, 3, 31);
        ((EditText) activity.findViewById(R.id.payCount_activity_partyPay)).setText("150");
        int before = backend.rows("partyfees").size();
        commit();
        TestBackend.await(() -> "结束时间不能早于开始时间".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before, backend.rows("partyfees").size());
    }
}
