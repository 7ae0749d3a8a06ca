package com.bellelia.cili.zhdj.centeriron.activity;

import static com.bellelia.cili.zhdj.Screens.awaitRows;
import static com.bellelia.cili.zhdj.Screens.awaitToast;
import static com.bellelia.cili.zhdj.Screens.count;
import static com.bellelia.cili.zhdj.Screens.follow;
import static com.bellelia.cili.zhdj.Screens.loadMore;
import static com.bellelia.cili.zhdj.Screens.next;
import static com.bellelia.cili.zhdj.Screens.open;
import static com.bellelia.cili.zhdj.Screens.pickDate;
import static com.bellelia.cili.zhdj.Screens.pickFromPopup;
import static com.bellelia.cili.zhdj.Screens.row;
import static com.bellelia.cili.zhdj.Screens.shownQrCode;
import static com.bellelia.cili.zhdj.Screens.tap;
import static com.bellelia.cili.zhdj.Screens.text;
import static com.bellelia.cili.zhdj.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.bellelia.cili.zhdj.R;
import com.bellelia.cili.zhdj.TestBackend;
import com.bellelia.cili.zhdj.view.activity.QRCodeScanActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class AffairsComprehensiveActivityTest {

    /**
     * activity and list are set only by openAs, so each test calls it before touching them.
     */
    private Backend backend;
    private AffairsComprehensiveActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
    }

    private void openAs(String user) throws Exception {
        // The login is stored before the screen opens, so the screen's first requests already run
        // as that user.
        TestBackend.loginAs(user);
        activity = open(AffairsComprehensiveActivity.class, AffairsComprehensiveActivity::open);
        list = activity.findViewById(R.id.rlv_wasu_news);
        // Waiting for at least one row makes the later count and row checks read the loaded page
        // rather than an empty list.
        TestBackend.await(() -> count(list) > 0);
    }

    private AffairsMeetingDetailActivity openMeeting(int row) throws Exception {
        tap(list, row);
        AffairsMeetingDetailActivity detail = follow(AffairsMeetingDetailActivity.class);
        RecyclerView people = detail.findViewById(R.id.recycleview);
        TestBackend.await(() -> count(people) > 0);
        return detail;
    }

    @Test
    public void meetingsShowAndAMemberSignsInAndApplies() throws Exception {
        openAs("member");
        assertEquals(3, count(list));
        assertEquals("第四季度党务工作推进会|张建国|2026-12-22 09:00-2026-12-22 11:30", row(list, 0));

        AffairsMeetingDetailActivity detail = openMeeting(0);
        assertEquals("第四季度党务工作推进会", text(detail, R.id.title_iron_meetingDetail));
        assertEquals("张建国", text(detail, R.id.personName_iron_meetingDetail));
        assertEquals("2026-12-22 09:00", text(detail, R.id.time_iron_meetingDetail));
        RecyclerView people = detail.findViewById(R.id.recycleview);
        assertEquals(4, count(people));
        assertEquals("李小红|CD002|支部书记|社区居委会", row(people, 1));

        // not the presenter: sign-in opens the scanner for this managed meeting
        detail.findViewById(R.id.signUp_iron_meetingDetail).performClick();
        Intent scan = next(QRCodeScanActivity.class);
        assertEquals("201", scan.getStringExtra("id"));
        assertEquals("3", scan.getStringExtra("type"));

        // The first apply adds the member's id 102 to the first meetManage row; pressing again
        // hits the duplicate check and gets the refusal toast.
        detail.findViewById(R.id.people_iron_meetingDetail).performClick();
        awaitToast("报名成功!");
        assertTrue(backend.rows("meetManage").get(0).get("appliedUserIds").toString().contains("102"));
        detail.findViewById(R.id.people_iron_meetingDetail).performClick();
        awaitToast("您已报名，请勿重复报名");
    }

    @Test
    public void thePresenterShowsTheMeetingsCode() throws Exception {
        openAs("admin");
        AffairsMeetingDetailActivity detail = openMeeting(0);
        // For the presenter, sign-in shows the meeting's own id as a code and starts no other
        // activity.
        detail.findViewById(R.id.signIn_iron_meetingDetail).performClick();
        assertEquals("201", shownQrCode());
        assertNull(next());
    }

    @Test
    public void aSealIsAppliedForAndShowsAmongMyApplications() throws Exception {
        openAs("member");
        pickFromPopup(activity, R.id.cultureLayout, 0);
        awaitRows(list, 4, "零阳镇党委公章");
        assertEquals("零阳镇党委公章|张建国|申请", row(list, 0));
        // a seal with status "0" opens no form
        Dialog before = ShadowDialog.getLatestDialog();
        tap(list, 3);
        assertEquals(before, ShadowDialog.getLatestDialog());

        tap(list, 2);
        Dialog form = ShadowDialog.getLatestDialog();
        assertEquals("公章", text(form, R.id.sealType));
        assertEquals("李小红", text(form, R.id.sealApplyPeople));
        form.findViewById(R.id.sure).performClick();
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        type(form, R.id.sealName, "李小红");
        form.findViewById(R.id.sure).performClick();
        assertEquals("请选择使用时间", ShadowToast.getTextOfLatestToast());
        pickDate(form.findViewById(R.id.sealUseTime), 2026, 12, 28);
        form.findViewById(R.id.sure).performClick();
        assertEquals("请填写用途", ShadowToast.getTextOfLatestToast());
        type(form, R.id.sealUseFor, "党员组织关系转接介绍信");
        form.findViewById(R.id.sure).performClick();
        awaitToast("申请已提交！");
        assertFalse(form.isShowing());

        // The second popup entry lists the user's own applications, with the new one first.
        pickFromPopup(activity, R.id.cultureLayout, 1);
        awaitRows(list, 3, "城东社区党总支公章");
        assertEquals("城东社区党总支公章|李小红|申请", row(list, 0));
        // The picked date is stored in the application's time field as year-month-day.
        assertEquals("2026-12-28", Backend.field(backend.rows("sealApplies").get(0), "time"));
    }

    @Test
    public void anApplicationForAWithdrawnSealIsRefused() throws Exception {
        openAs("member");
        pickFromPopup(activity, R.id.cultureLayout, 0);
        awaitRows(list, 4, "零阳镇党委公章");
        tap(list, 0);
        backend.rows("seals").remove(0);
        Dialog form = ShadowDialog.getLatestDialog();
        type(form, R.id.sealName, "李小红");
        type(form, R.id.sealUseTime, "2026-12-28");
        type(form, R.id.sealUseFor, "证明");
        form.findViewById(R.id.sure).performClick();
        awaitToast("记录不存在");
        assertFalse(form.isShowing());
    }

    @Test
    public void aFailedLoadMoreEndsAndTheNextAsksForThatPageAgain() throws Exception {
        // Eight copies plus the three seeded meetings make 11, so the first page shows 10 and one
        // row is left for the next page.
        for (int i = 0; i < 8; i++) {
            backend.add("meetManage", backend.rows("meetManage").get(0));
        }
        openAs("member");
        assertEquals(10, count(list));
        // The offline load more fails. The next one must ask for the same page again, and only
        // then does the eleventh row arrive; had the failure advanced the page, the count would
        // stay at 10.
        TestBackend.offline(() -> loadMore(activity));
        loadMore(activity);
        assertEquals(11, count(list));
    }

    @Test
    public void loadingMoreOfMyApplicationsRepeatsNone() throws Exception {
        openAs("member");
        pickFromPopup(activity, R.id.cultureLayout, 1);
        awaitRows(list, 2, "城东社区党总支公章");
        // Both applications fit on the first page, so a load more that fetched that page again
        // would show up as 4 rows.
        loadMore(activity);
        assertEquals(2, count(list));
    }
}
