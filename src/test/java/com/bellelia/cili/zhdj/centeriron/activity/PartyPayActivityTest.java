/*
 * Tests the dues payment form as the member. commit presses submit and returns the latest toast,
 * so each missing field is reported in turn. A full submission is checked against the row stored
 * in partyfees. A range ending before its start is checked by the server's refusal, with no row
 * added.
 */
package com.bellelia.cili.zhdj.centeriron.activity;

import static com.bellelia.cili.zhdj.Screens.awaitToast;
import static com.bellelia.cili.zhdj.Screens.open;
import static com.bellelia.cili.zhdj.Screens.pickDate;
import static com.bellelia.cili.zhdj.Screens.text;
import static com.bellelia.cili.zhdj.Screens.type;
import static org.junit.Assert.assertEquals;

import com.bellelia.cili.zhdj.R;
import com.bellelia.cili.zhdj.TestBackend;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class PartyPayActivityTest {

    /**
     * Kept from start() so the tests can read stored rows directly from the backend.
     */
    private Backend backend;
    private PartyPayActivity activity;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        TestBackend.loginAs("member");
        activity = open(PartyPayActivity.class, PartyPayActivity::open);
    }

    private String commit() {
        activity.findViewById(R.id.commit_activity_partyPay).performClick();
        // This returns the toast at once. For replies from the server, the tests ignore the value
        // and wait with awaitToast instead.
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void paymentIsKeptForTheMember() throws Exception {
        assertEquals("李小红", text(activity, R.id.name_activity_partyPay));
        assertEquals("请选择开始时间", commit());
        // Dates can be picked through either the layout or the text view; the second test uses the
        // other view for each date.
        pickDate(activity.findViewById(R.id.sinceTimeLayout_activity_partyPay), 2027, 1, 1);
        assertEquals("请选择结束时间", commit());
        pickDate(activity.findViewById(R.id.endTime_activity_partyPay), 2027, 6, 30);
        assertEquals("2027-06-30", text(activity, R.id.endTime_activity_partyPay));
        assertEquals("请输入缴纳金额", commit());
        // The name is prefilled from the login. With both the name and the amount empty, the name
        // message wins, so the name check runs before the amount check.
        type(activity, R.id.name_activity_partyPay, "");
        assertEquals("姓名不能为空", commit());
        type(activity, R.id.name_activity_partyPay, "李小红");
        type(activity, R.id.payCount_activity_partyPay, "150");
        commit();
        awaitToast("缴纳成功!");
        JsonObject fee = backend.rows("partyfees").get(0);
        // The stored fee has orgId and userId from the member's login, the amount as typed, the
        // start date as paidDate and the end date as realpaidDate.
        assertEquals("{orgId=4, userId=102, paid=150, paidDate=2027-01-01, realpaidDate=2027-06-30}",
                String.format("{orgId=%s, userId=%s, paid=%s, paidDate=%s, realpaidDate=%s}", Backend.field(fee, "orgId"),
                        Backend.field(fee, "userId"), Backend.field(fee, "paid"), Backend.field(fee, "paidDate"),
                        Backend.field(fee, "realpaidDate")));
    }

    @Test
    public void anEndBeforeTheStartIsRefusedByTheServer() throws Exception {
        pickDate(activity.findViewById(R.id.sinceTime_activity_partyPay), 2026, 7, 1);
        pickDate(activity.findViewById(R.id.endTimeLayout_activity_partyPay), 2026, 3, 31);
        type(activity, R.id.payCount_activity_partyPay, "150");
        int before = backend.rows("partyfees").size();
        commit();
        awaitToast("结束时间不能早于开始时间");
        // An unchanged row count shows the refused payment stored nothing.
        assertEquals(before, backend.rows("partyfees").size());
    }
}
