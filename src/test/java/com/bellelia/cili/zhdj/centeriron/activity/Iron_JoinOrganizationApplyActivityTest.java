package com.bellelia.cili.zhdj.centeriron.activity;

import static com.bellelia.cili.zhdj.Screens.awaitToast;
import static com.bellelia.cili.zhdj.Screens.confirm;
import static com.bellelia.cili.zhdj.Screens.follow;
import static com.bellelia.cili.zhdj.Screens.open;
import static com.bellelia.cili.zhdj.Screens.pickDate;
import static com.bellelia.cili.zhdj.Screens.pickImage;
import static com.bellelia.cili.zhdj.Screens.pickItem;
import static com.bellelia.cili.zhdj.Screens.text;
import static com.bellelia.cili.zhdj.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import com.bellelia.cili.zhdj.R;
import com.bellelia.cili.zhdj.TestBackend;
import com.bellelia.cili.zhdj.cili.activity.DevelopActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import backend.Backend;

/** 发展党员 (DevelopActivity) and the application form it opens. */
@RunWith(RobolectricTestRunner.class)
public class Iron_JoinOrganizationApplyActivityTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        TestBackend.loginAs("member");
    }

    /**
     * Set by each test before commit is called.
     */
    private Iron_JoinOrganizationApplyActivity form;

    private String commit() throws Exception {
        // Without this reset, the previous press's toast would satisfy the wait at once and be
        // returned again.
        ShadowToast.reset();
        form.findViewById(R.id.commit_iron_apply).performClick();
        TestBackend.await(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void developShowsTheProgressAndTheFormSendsTheApplication() throws Exception {
        // The controller is kept so the progress screen can be paused and resumed once the form
        // has been sent.
        ActivityController<DevelopActivity> develop = Robolectric.buildActivity(DevelopActivity.class).setup();
        // The progress text fills after its request returns, so it is awaited before being read.
        TestBackend.await(() -> !text(develop.get(), R.id.fill_text).isEmpty());
        assertEquals("您还没有提交入党申请", text(develop.get(), R.id.fill_text));
        develop.get().findViewById(R.id.fill_btn).performClick();
        form = follow(Iron_JoinOrganizationApplyActivity.class);
        assertEquals("入党申请", text(form, R.id.tv_common_title));

        // each missing field in turn; the pickers fill theirs
        assertEquals("请填写姓名!", commit());
        type(form, R.id.name_iron_apply, "李小红");
        assertEquals("请选择性别!", commit());
        form.findViewById(R.id.sex_iron_apply).performClick();
        pickItem(1);
        confirm();
        assertEquals("女", text(form, R.id.sex_iron_apply));
        assertEquals("请填写民族!", commit());
        type(form, R.id.post_iron_apply, "土家族");
        assertEquals("请选择出生日期!", commit());
        // Picking on the year field fills the year, month and day fields together, with the month
        // and day zero-padded.
        pickDate(form.findViewById(R.id.year_iron_apply), 1985, 9, 2);
        assertEquals("1985|09|02", text(form, R.id.year_iron_apply) + "|" + text(form, R.id.month_iron_apply) + "|" + text(form, R.id.day_iron_apply));
        assertEquals("请填写身份证号!", commit());
        type(form, R.id.cardNum_iron_apply, "430821198509020022");
        assertEquals("请填写毕业院校!", commit());
        type(form, R.id.graduated_iron_apply, "吉首大学");
        assertEquals("请选择学历！", commit());
        // The education options come from a request, so the picker is clicked again until the
        // latest dialog lists all five. pickItem then acts on the loaded list, and the fourth item
        // is chosen.
        TestBackend.await(() -> {
            form.findViewById(R.id.highestEducation_iron_apply).performClick();
            return ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getCount() == 5;
        });
        pickItem(3);
        confirm();
        assertEquals("本科", text(form, R.id.highestEducation_iron_apply));
        assertEquals("请填写固定电话！", commit());
        type(form, R.id.telephone_iron_apply, "0744-3221004");
        assertEquals("请填写手机号！", commit());
        type(form, R.id.mobilePhone_iron_apply, "13907440002");
        assertEquals("请选择申请日期！", commit());
        pickDate(form.findViewById(R.id.applyDate_iron_apply), 2018, 10, 1);
        assertEquals("2018-10-01", text(form, R.id.applyDate_iron_apply));
        assertEquals("请填写住址!", commit());
        type(form, R.id.homeAddress_iron_apply, "湖南慈利");
        assertEquals("请填写个人简介!", commit());
        type(form, R.id.personalIntroduction_iron_apply, "社区网格员");
        assertEquals("请填写主要成就", commit());
        type(form, R.id.achievement_iron_apply, "优秀网格员");
        assertEquals("请填写说明!", commit());
        type(form, R.id.otherExplain_iron_apply, "无");

        // the photo is uploaded
        pickImage(form, form.findViewById(R.id.headImg_iron_apply), "me.png", true);
        awaitToast("上传成功!");

        assertEquals("提交成功！", commit());
        assertTrue(form.isFinishing());
        JsonObject apply = backend.find("applies", "userId", "102");
        assertEquals("优秀网格员", Backend.field(apply, "achievement"));
        assertEquals("无", Backend.field(apply, "explain"));
        // What is stored is the chosen option's code, not the label the form shows.
        assertEquals("504", Backend.field(apply, "education"));
        // The birthday is stored with the three picked parts joined by dashes.
        assertEquals("1985-09-02", Backend.field(apply, "birthday"));
        // the stored photo address fetches the uploaded picture
        try (InputStream photo = new URL(Backend.field(apply, "icon")).openStream()) {
            assertEquals("\u0089PNGme.png", new Scanner(photo, "ISO-8859-1").useDelimiter("\\A").next());
        }

        // Pausing and resuming makes the progress screen load again, and the wait lasts until the
        // new state shows.
        develop.pause().resume();
        TestBackend.await(() -> text(develop.get(), R.id.fill_text).equals("入党申请已提交，请等待审核"));
    }

    @Test
    public void aRefusedApplicationShowsTheReason() throws Exception {
        form = open(Iron_JoinOrganizationApplyActivity.class, Iron_JoinOrganizationApplyActivity::open);
        int[] fields = {R.id.name_iron_apply, R.id.sex_iron_apply, R.id.post_iron_apply, R.id.year_iron_apply,
                R.id.cardNum_iron_apply, R.id.graduated_iron_apply, R.id.highestEducation_iron_apply,
                R.id.telephone_iron_apply, R.id.mobilePhone_iron_apply, R.id.applyDate_iron_apply,
                R.id.homeAddress_iron_apply, R.id.personalIntroduction_iron_apply, R.id.achievement_iron_apply,
                R.id.otherExplain_iron_apply};
        for (int id : fields) {
            type(form, id, "x");
        }
        backend.rows("users").removeIf(user -> "102".equals(Backend.field(user, "id")));
        assertEquals("用户不存在", commit());
    }

    @Test
    public void aFailedPhotoUploadIsTold() throws Exception {
        form = open(Iron_JoinOrganizationApplyActivity.class, Iron_JoinOrganizationApplyActivity::open);
        // The toast record is cleared first and the wait happens inside offline, so the toast seen
        // is the answer to this upload while calls go to the closed port.
        ShadowToast.reset();
        TestBackend.offline(() -> {
            pickImage(form, form.findViewById(R.id.headImg_iron_apply), "me.png", true);
            TestBackend.await(() -> ShadowToast.getTextOfLatestToast() != null);
        });
        assertNotEquals("上传成功!", ShadowToast.getTextOfLatestToast());
    }
}
