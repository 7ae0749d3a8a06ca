package com.bellelia.cili.zhdj.cili.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.bellelia.cili.zhdj.cili.activity.Screens.open;
import static com.bellelia.cili.zhdj.cili.activity.Screens.start;
import static com.bellelia.cili.zhdj.cili.activity.Screens.tap;
import static com.bellelia.cili.zhdj.cili.activity.Screens.text;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.bellelia.cili.zhdj.R;
import com.bellelia.cili.zhdj.TestBackend;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.vondear.rxtools.view.dialog.RxDialogSureCancel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class SmallWishTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        TestBackend.loginAs("admin");
    }

    private SmallWishDetailActivity detail(String id) throws Exception {
        SmallWishDetailActivity detail = open(SmallWishDetailActivity.class,
                c -> SmallWishDetailActivity.open(c, id));
        TestBackend.await(() -> !text(detail, R.id.wishName).isEmpty());
        return detail;
    }

    private static void claim(SmallWishDetailActivity detail) {
        detail.findViewById(R.id.receiveNow).performClick();
        ((RxDialogSureCancel) ShadowDialog.getLatestDialog()).getTvSure().performClick();
    }

    @Test
    public void detailShowsTheWishAndClaimsIt() throws Exception {
        SmallWishDetailActivity detail = detail("201");
        assertEquals("一台助学台灯", text(detail, R.id.wishName));
        assertEquals("¥80", text(detail, R.id.wishPrice));
        assertEquals("向小雨", text(detail, R.id.wishPerson));
        assertEquals("城东社区第一党支部", text(detail, R.id.wishOrg));
        assertEquals("立即认领", text(detail, R.id.receiveNow));
        assertTrue(text(detail, R.id.wishCountDownTime).contains("天"));
        SmallWishDetailActivity stale = detail("201");

        claim(detail);
        TestBackend.await(() -> "认领成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已认领", text(detail, R.id.receiveNow));
        assertEquals("101", Backend.field(backend.find("wishes", "id", "201"), "claimuserId"));
        // a screen loaded before the claim is refused by the server
        claim(stale);
        TestBackend.await(() -> "该心愿已被认领".equals(ShadowToast.getTextOfLatestToast()));
        // a claimed wish shows its state and cannot be claimed
        SmallWishDetailActivity claimed = detail("204");
        assertEquals("已认领", text(claimed, R.id.receiveNow));
        assertFalse(claimed.findViewById(R.id.receiveNow).isClickable());
        open(SmallWishDetailActivity.class, c -> SmallWishDetailActivity.open(c, "999"));
        TestBackend.await(() -> "记录不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void wishListsByTypeOpenTheDetailAndTheForm() throws Exception {
        SmallWishActivity all = open(SmallWishActivity.class, c -> SmallWishActivity.open(c, 1));
        assertEquals("微心愿", text(all, R.id.tv_common_title));
        RecyclerView list = all.findViewById(R.id.rlv);
        List<String> rows = Screens.rows(list);
        assertEquals(3, rows.size());
        assertTrue(rows.get(0), rows.get(0).startsWith("一台助学台灯|¥80|"));
        tap(list, 1);
        assertEquals("202", shadowOf(all).getNextStartedActivity().getStringExtra("id"));
        all.findViewById(R.id.tv_common_right_text).performClick();
        start(SmallWishSignUpActivity.class, shadowOf(all).getNextStartedActivity());

        SmallWishActivity mine = open(SmallWishActivity.class, c -> SmallWishActivity.open(c, 2));
        assertEquals("我的微心愿", text(mine, R.id.tv_common_title));
        assertEquals(Arrays.asList("课外读物一套", "过冬棉衣一件|已完成"), names(Screens.rows(mine.findViewById(R.id.rlv))));
        SmallWishActivity claimed = open(SmallWishActivity.class, c -> SmallWishActivity.open(c, 3));
        assertEquals("已认领微心愿", text(claimed, R.id.tv_common_title));
        assertEquals(Arrays.asList("轮椅一辆|已认领"), names(Screens.rows(claimed.findViewById(R.id.rlv))));
    }

    /** Each row's name, and its status when it shows one. */
    private static List<String> names(List<String> rows) {
        List<String> names = new ArrayList<>();
        for (String row : rows) {
            names.add(row.replaceAll("\\|¥.*", ""));
        }
        return names;
    }

    @Test
    public void signUpPublishesAWishWithPhoto() throws Exception {
        SmallWishSignUpActivity form = open(SmallWishSignUpActivity.class,
                SmallWishSignUpActivity::open);
        form.findViewById(R.id.commit_iron_apply).performClick();
        TestBackend.await(() -> "请填写心愿名称".equals(ShadowToast.getTextOfLatestToast()));

        File dir = Files.createTempDirectory("pick").toFile();
        Files.write(new File(dir, "lamp.png").toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        System.setProperty("imagepicker.dir", dir.getPath());
        form.findViewById(R.id.smallWishImg).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
        ImageGridActivity grid = Robolectric.buildActivity(ImageGridActivity.class, pick.intent).setup().get();
        shadowOf(form).receiveResult(pick.intent, shadowOf(grid).getResultCode(), shadowOf(grid).getResultIntent());
        TestBackend.await(() -> "上传成功!".equals(ShadowToast.getTextOfLatestToast()));

        ((EditText) form.findViewById(R.id.smallWishName)).setText("儿童自行车");
        ((EditText) form.findViewById(R.id.smallWishPrice)).setText("260");
        ((EditText) form.findViewById(R.id.smallWishPerson)).setText("覃小军");
        ((EditText) form.findViewById(R.id.smallWishSendAddress)).setText("城东社区六组");
        ((EditText) form.findViewById(R.id.smallWishExplain)).setText("想要一辆自行车上学");
        form.findViewById(R.id.endTime).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(Calendar.getInstance().get(Calendar.YEAR), Calendar.DECEMBER, 31);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestBackend.await(() -> text(form, R.id.endTime).endsWith("-12-31"));
        form.findViewById(R.id.commit_iron_apply).performClick();
        TestBackend.await(form::isFinishing);
        assertEquals("微心愿报名成功!", ShadowToast.getTextOfLatestToast());
        com.google.gson.JsonObject added = backend.rows("wishes").get(0);
        assertEquals("儿童自行车", Backend.field(added, "title"));
        assertEquals("零阳镇党委", Backend.field(added, "orgName"));
        assertTrue(added.getAsJsonArray("listImage").get(0).getAsJsonObject().get("path").getAsString().endsWith("lamp.png"));
        // the new wish leads the user's own wishes
        SmallWishActivity mine = open(SmallWishActivity.class, c -> SmallWishActivity.open(c, 2));
        assertTrue(Screens.rows(mine.findViewById(R.id.rlv)).get(0).startsWith("儿童自行车|¥260|"));
    }
}
