package com.bellelia.cili.zhdj.centeriron.activity;

import static com.bellelia.cili.zhdj.OrgScreens.next;
import static com.bellelia.cili.zhdj.OrgScreens.start;
import static com.bellelia.cili.zhdj.OrgScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.app.AlertDialog;
import android.widget.EditText;

import com.bellelia.cili.zhdj.R;
import com.bellelia.cili.zhdj.TestBackend;
import com.bellelia.cili.zhdj.cili.activity.DevelopActivity;
import com.lzy.imagepicker.ui.ImageGridActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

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

    private Iron_JoinOrganizationApplyActivity form;

    private void type(int id, String value) {
        ((EditText) form.findViewById(id)).setText(value);
    }

    private String commit() throws Exception {
        ShadowToast.reset();
        form.findViewById(R.id.commit_iron_apply).performClick();
        TestBackend.await(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    private static void pickOption(int which) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getListView().performItemClick(null, which, which);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void pickDate(int year, int month, int day) {
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month - 1, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void developShowsTheProgressAndTheFormSendsTheApplication() throws Exception {
        ActivityController<DevelopActivity> develop = Robolectric.buildActivity(DevelopActivity.class).setup();
        TestBackend.await(() -> !text(develop.get(), R.id.fill_text).isEmpty());
        assertEquals("您还没有提交入党申请", text(develop.get(), R.id.fill_text));
        develop.get().findViewById(R.id.fill_btn).performClick();
        form = start(Iron_JoinOrganizationApplyActivity.class, next(develop.get()));
        assertEquals("入党申请", text(form, R.id.tv_common_title));

        // each missing field in turn; the pickers fill theirs
        assertEquals("请填写姓名!", commit());
        type(R.id.name_iron_apply, "李小红");
        assertEquals("请选择性别!", commit());
        form.findViewById(R.id.sex_iron_apply).performClick();
        pickOption(1);
        assertEquals("女", text(form, R.id.sex_iron_apply));
        assertEquals("请填写民族!", commit());
        type(R.id.post_iron_apply, "土家族");
        assertEquals("请选择出生日期!", commit());
        form.findViewById(R.id.year_iron_apply).performClick();
        pickDate(1985, 9, 2);
        assertEquals("1985|09|02", text(form, R.id.year_iron_apply) + "|" + text(form, R.id.month_iron_apply) + "|" + text(form, R.id.day_iron_apply));
        assertEquals("请填写身份证号!", commit());
        type(R.id.cardNum_iron_apply, "430821198509020022");
        assertEquals("请填写毕业院校!", commit());
        type(R.id.graduated_iron_apply, "吉首大学");
        assertEquals("请选择学历！", commit());
        TestBackend.await(() -> {
            form.findViewById(R.id.highestEducation_iron_apply).performClick();
            return ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getCount() == 5;
        });
        pickOption(3);
        assertEquals("本科", text(form, R.id.highestEducation_iron_apply));
        assertEquals("请填写固定电话！", commit());
        type(R.id.telephone_iron_apply, "0744-3221004");
        assertEquals("请填写手机号！", commit());
        type(R.id.mobilePhone_iron_apply, "13907440002");
        assertEquals("请选择申请日期！", commit());
        form.findViewById(R.id.applyDate_iron_apply).performClick();
        pickDate(2018, 10, 1);
        assertEquals("2018-10-01", text(form, R.id.applyDate_iron_apply));
        assertEquals("请填写住址!", commit());
        type(R.id.homeAddress_iron_apply, "湖南慈利");
        assertEquals("请填写个人简介!", commit());
        type(R.id.personalIntroduction_iron_apply, "社区网格员");
        assertEquals("请填写主要成就", commit());
        type(R.id.achievement_iron_apply, "优秀网格员");
        assertEquals("请填写说明!", commit());
        type(R.id.otherExplain_iron_apply, "无");

        // the photo is uploaded
        File dir = Files.createTempDirectory("photo").toFile();
        Files.write(new File(dir, "me.png").toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        System.setProperty("imagepicker.dir", dir.getPath());
        form.findViewById(R.id.headImg_iron_apply).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
        ImageGridActivity grid = Robolectric.buildActivity(ImageGridActivity.class, pick.intent).setup().get();
        shadowOf(form).receiveResult(pick.intent, shadowOf(grid).getResultCode(), shadowOf(grid).getResultIntent());
        TestBackend.await(() -> "上传成功!".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("提交成功！", commit());
        assertTrue(form.isFinishing());
        JsonCheck apply = new JsonCheck(backend.rows("applies"), "102");
        assertEquals("优秀网格员", apply.get("achievement"));
        assertEquals("无", apply.get("explain"));
        assertEquals("504", apply.get("education"));
        assertEquals("1985-09-02", apply.get("birthday"));
        assertTrue(apply.get("icon").endsWith("me.png"));

        develop.pause().resume();
        TestBackend.await(() -> text(develop.get(), R.id.fill_text).equals("入党申请已提交，请等待审核"));
    }

    @Test
    public void aRefusedApplicationShowsTheReason() throws Exception {
        form = Robolectric.buildActivity(Iron_JoinOrganizationApplyActivity.class).setup().get();
        int[] fields = {R.id.name_iron_apply, R.id.sex_iron_apply, R.id.post_iron_apply, R.id.year_iron_apply,
                R.id.cardNum_iron_apply, R.id.graduated_iron_apply, R.id.highestEducation_iron_apply,
                R.id.telephone_iron_apply, R.id.mobilePhone_iron_apply, R.id.applyDate_iron_apply,
                R.id.homeAddress_iron_apply, R.id.personalIntroduction_iron_apply, R.id.achievement_iron_apply,
                R.id.otherExplain_iron_apply};
        for (int id : fields) {
            type(id, "x");
        }
        backend.rows("users").removeIf(user -> "102".equals(Backend.field(user, "id")));
        assertEquals("用户不存在", commit());
    }

    /** The stand-in's application record of a user. */
    private static class JsonCheck {
        private final JsonObject record;

        JsonCheck(List<JsonObject> rows, String userId) {
            JsonObject found = null;
            for (JsonObject row : rows) {
                if (userId.equals(Backend.field(row, "userId"))) {
                    found = row;
                }
            }
            record = found;
        }

        String get(String field) {
            return Backend.field(record, field);
        }
    }
}
