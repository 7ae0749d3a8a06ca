package com.bellelia.cili.zhdj.centeriron.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bellelia.cili.zhdj.R;
import com.bellelia.cili.zhdj.TestBackend;
import com.bellelia.cili.zhdj.view.activity.QRCodeScanActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class AffairsComprehensiveActivityTest {

    private Backend backend;
    private AffairsComprehensiveActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
    }

    private void openAs(String user) throws Exception {
        TestBackend.loginAs(user);
        activity = Screens.open(AffairsComprehensiveActivity.class, AffairsComprehensiveActivity::open);
        list = activity.findViewById(R.id.rlv_wasu_news);
        TestBackend.await(() -> Screens.rows(list) > 0);
    }

    /** Taps the tab, then the item of the drop-down list it shows. */
    private void pick(int tab, int item) throws Exception {
        activity.findViewById(tab).performClick();
        Field field = AffairsComprehensiveActivity.class.getDeclaredField("popupWindow");
        field.setAccessible(true);
        RecyclerView popup = ((PopupWindow) field.get(activity)).getContentView().findViewById(R.id.popRlv);
        Screens.tap(popup, item);
    }

    private AffairsMeetingDetailActivity openMeeting(int row) throws Exception {
        Screens.tap(list, row);
        AffairsMeetingDetailActivity detail = Robolectric.buildActivity(AffairsMeetingDetailActivity.class,
                Screens.next(activity)).setup().get();
        RecyclerView people = detail.findViewById(R.id.recycleview);
        TestBackend.await(() -> Screens.rows(people) > 0);
        return detail;
    }

    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void meetingsShowAndAMemberSignsInAndApplies() throws Exception {
        openAs("member");
        assertEquals(3, Screens.rows(list));
        assertEquals("第四季度党务工作推进会|张建国|2026-12-22 09:00-2026-12-22 11:30", Screens.row(list, 0));

        AffairsMeetingDetailActivity detail = openMeeting(0);
        assertEquals("第四季度党务工作推进会", text(detail, R.id.title_iron_meetingDetail));
        assertEquals("张建国", text(detail, R.id.personName_iron_meetingDetail));
        assertEquals("2026-12-10 15:20", text(detail, R.id.time_iron_meetingDetail));
        RecyclerView people = detail.findViewById(R.id.recycleview);
        assertEquals(4, Screens.rows(people));
        assertEquals("李小红|CD002|支部书记|社区居委会", Screens.row(people, 1));

        // not the presenter: sign-in opens the scanner for this managed meeting
        detail.findViewById(R.id.signUp_iron_meetingDetail).performClick();
        Intent scan = Screens.next(detail);
        assertEquals(QRCodeScanActivity.class.getName(), scan.getComponent().getClassName());
        assertEquals("201", scan.getStringExtra("id"));
        assertEquals("3", scan.getStringExtra("type"));

        detail.findViewById(R.id.people_iron_meetingDetail).performClick();
        TestBackend.await(() -> "报名成功!".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(backend.rows("meetManage").get(0).get("appliedUserIds").toString().contains("102"));
        detail.findViewById(R.id.people_iron_meetingDetail).performClick();
        TestBackend.await(() -> "您已报名，请勿重复报名".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void thePresenterShowsTheMeetingsCode() throws Exception {
        openAs("admin");
        AffairsMeetingDetailActivity detail = openMeeting(0);
        detail.findViewById(R.id.signIn_iron_meetingDetail).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(((ImageView) dialog.findViewById(R.id.qrIv)).getDrawable());
        assertEquals(null, Screens.next(detail));
    }

    @Test
    public void aSealIsAppliedForAndShowsAmongMyApplications() throws Exception {
        openAs("member");
        pick(R.id.cultureLayout, 0);
        TestBackend.await(() -> Screens.rows(list) == 4);
        assertEquals("零阳镇党委公章|张建国|申请", Screens.row(list, 0));
        // a seal with status "0" opens no form
        Dialog before = ShadowDialog.getLatestDialog();
        Screens.tap(list, 3);
        assertEquals(before, ShadowDialog.getLatestDialog());

        Screens.tap(list, 2);
        Dialog form = ShadowDialog.getLatestDialog();
        assertEquals("公章", ((EditText) form.findViewById(R.id.sealType)).getText().toString());
        assertEquals("李小红", ((EditText) form.findViewById(R.id.sealApplyPeople)).getText().toString());
        form.findViewById(R.id.sure).performClick();
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.sealName)).setText("李小红");
        form.findViewById(R.id.sure).performClick();
        assertEquals("请选择使用时间", ShadowToast.getTextOfLatestToast());
        PartyPayActivityTest.pickDate(form.findViewById(R.id.sealUseTime), 2026, 12, 28);
        form.findViewById(R.id.sure).performClick();
        assertEquals("请填写用途", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.sealUseFor)).setText("党员组织关系转接介绍信");
        form.findViewById(R.id.sure).performClick();
        TestBackend.await(() -> "申请已提交！".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(form.isShowing());

        pick(R.id.cultureLayout, 1);
        TestBackend.await(() -> Screens.rows(list) == 3);
        assertEquals("城东社区党总支公章|李小红|申请", Screens.row(list, 0));
        assertEquals("2026-12-28", Backend.field(backend.rows("sealApplies").get(0), "time"));
    }

    @Test
    public void anApplicationForAWithdrawnSealIsRefused() throws Exception {
        openAs("member");
        pick(R.id.cultureLayout, 0);
        TestBackend.await(() -> Screens.rows(list) == 4);
        Screens.tap(list, 0);
        backend.rows("seals").remove(0);
        Dialog form = ShadowDialog.getLatestDialog();
        ((EditText) form.findViewById(R.id.sealName)).setText("李小红");
        ((EditText) form.findViewById(R.id.sealUseTime)).setText("2026-12-28");
        ((EditText) form.findViewById(R.id.sealUseFor)).setText("证明");
        form.findViewById(R.id.sure).performClick();
        TestBackend.await(() -> "记录不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(form.isShowing());
    }
}
