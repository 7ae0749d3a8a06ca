/*
 * Robolectric tests of the wish (微心愿) screens as an admin, driven through the test backend. The
 * detail screen shows a wish, counts down to its end and claims it through a confirm dialog, and
 * the server refuses a second claim. The list screen's three modes (all, mine, claimed) open the
 * detail and the sign-up form. The form validates its input, uploads a photo and publishes a wish
 * that the backend then stores. Further tests cover paging, the date picker's range, and
 * SmallWishAdapter bound directly to check a reused row holder against its countdown.
 */
package com.bellelia.cili.zhdj.cili.activity;

import static com.bellelia.cili.zhdj.Screens.awaitToast;
import static com.bellelia.cili.zhdj.Screens.clickOpens;
import static com.bellelia.cili.zhdj.Screens.count;
import static com.bellelia.cili.zhdj.Screens.failLoadMore;
import static com.bellelia.cili.zhdj.Screens.holder;
import static com.bellelia.cili.zhdj.Screens.next;
import static com.bellelia.cili.zhdj.Screens.open;
import static com.bellelia.cili.zhdj.Screens.pass;
import static com.bellelia.cili.zhdj.Screens.pickDate;
import static com.bellelia.cili.zhdj.Screens.pickImage;
import static com.bellelia.cili.zhdj.Screens.rows;
import static com.bellelia.cili.zhdj.Screens.tap;
import static com.bellelia.cili.zhdj.Screens.text;
import static com.bellelia.cili.zhdj.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.DatePicker;

import com.bellelia.cili.zhdj.R;
import com.bellelia.cili.zhdj.TestBackend;
import com.bellelia.cili.zhdj.cili.adapter.SmallWishAdapter;
import com.bellelia.cili.zhdj.cili.bean.SmallWishBody;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vondear.rxtools.view.dialog.RxDialogSureCancel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class SmallWishTest {

    /**
     * Kept so tests can seed wishes and read back what the screens wrote.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        TestBackend.loginAs("admin");
    }

    /**
     * Opens the detail for the given id and returns once the wish name is filled in, which marks
     * the record as loaded.
     */
    private SmallWishDetailActivity detail(String id) throws Exception {
        SmallWishDetailActivity detail = open(SmallWishDetailActivity.class,
                c -> SmallWishDetailActivity.open(c, id));
        TestBackend.await(() -> !text(detail, R.id.wishName).isEmpty());
        return detail;
    }

    /**
     * Claiming takes two taps: 立即认领 raises an RxDialogSureCancel, and only its confirm button
     * sends the claim. The latest dialog shown is taken to be that one.
     */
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
        // counts down the time left until the wish's end
        long left = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2027-06-30 00:00:00").getTime() - System.currentTimeMillis();
        assertTrue(text(detail, R.id.wishCountDownTime).startsWith(Math.max(0, left) / 86400000 + "天"));
        // Loaded now, this second screen still shows the wish as unclaimed after the first screen
        // claims it.
        SmallWishDetailActivity stale = detail("201");

        claim(detail);
        awaitToast("认领成功！");
        assertEquals("已认领", text(detail, R.id.receiveNow));
        // The backend stores the claimer's user id, which is 101 for this login.
        assertEquals("101", Backend.field(backend.find("wishes", "id", "201"), "claimuserId"));
        // a screen loaded before the claim is refused by the server
        claim(stale);
        awaitToast("该心愿已被认领");
        // a claimed wish shows its state and cannot be claimed
        SmallWishDetailActivity claimed = detail("204");
        assertEquals("已认领", text(claimed, R.id.receiveNow));
        assertFalse(claimed.findViewById(R.id.receiveNow).isClickable());
        open(SmallWishDetailActivity.class, c -> SmallWishDetailActivity.open(c, "999"));
        awaitToast("记录不存在");
    }

    @Test
    public void wishListsByTypeOpenTheDetailAndTheForm() throws Exception {
        SmallWishActivity all = open(SmallWishActivity.class, c -> SmallWishActivity.open(c, 1));
        assertEquals("微心愿", text(all, R.id.tv_common_title));
        RecyclerView list = all.findViewById(R.id.rlv);
        // Mode 1 shows three wishes, and each row begins with name and price.
        List<String> rows = rows(list);
        assertEquals(3, rows.size());
        assertTrue(rows.get(0), rows.get(0).startsWith("一台助学台灯|¥80|"));
        tap(list, 1);
        // The tap passes the wish's id, which is 202 for the second row.
        assertEquals("202", next(SmallWishDetailActivity.class).getStringExtra("id"));
        // The title bar's right-hand text opens the sign-up form.
        clickOpens(all, R.id.tv_common_right_text, SmallWishSignUpActivity.class);

        SmallWishActivity mine = open(SmallWishActivity.class, c -> SmallWishActivity.open(c, 2));
        assertEquals("我的微心愿", text(mine, R.id.tv_common_title));
        // In mode 2 the open wish shows no status, while the finished one shows 已完成.
        assertEquals(Arrays.asList("课外读物一套", "过冬棉衣一件|已完成"), names(rows(mine.findViewById(R.id.rlv))));
        SmallWishActivity claimed = open(SmallWishActivity.class, c -> SmallWishActivity.open(c, 3));
        assertEquals("已认领微心愿", text(claimed, R.id.tv_common_title));
        assertEquals(Arrays.asList("轮椅一辆|已认领"), names(rows(claimed.findViewById(R.id.rlv))));
    }

    /** Each row's name, and its status when it shows one. */
    private static List<String> names(List<String> rows) {
        List<String> names = new ArrayList<>();
        for (String row : rows) {
            // Drops everything from the first "|¥" on, so "一台助学台灯|¥80|..." becomes "一台助学台灯" and
            // only what comes before the price is compared.
            names.add(row.replaceAll("\\|¥.*", ""));
        }
        return names;
    }

    @Test
    public void signUpPublishesAWishWithPhoto() throws Exception {
        SmallWishSignUpActivity form = open(SmallWishSignUpActivity.class,
                SmallWishSignUpActivity::open);
        // Submitting an empty form is refused with a toast that names the wish name as missing.
        form.findViewById(R.id.commit_iron_apply).performClick();
        awaitToast("请填写心愿名称");

        // The photo is uploaded as soon as it is picked, before the form is sent.
        pickImage(form, form.findViewById(R.id.smallWishImg), "lamp.png", true);
        awaitToast("上传成功!");

        type(form, R.id.smallWishName, "儿童自行车");
        type(form, R.id.smallWishPrice, "260");
        type(form, R.id.smallWishPerson, "覃小军");
        type(form, R.id.smallWishSendAddress, "城东社区六组");
        type(form, R.id.smallWishExplain, "想要一辆自行车上学");
        // The current year is used, and the field must then read a date ending in -12-31.
        pickDate(form.findViewById(R.id.endTime), Calendar.getInstance().get(Calendar.YEAR), 12, 31);
        TestBackend.await(() -> text(form, R.id.endTime).endsWith("-12-31"));
        form.findViewById(R.id.commit_iron_apply).performClick();
        // A successful submit finishes the form, and the toast is read after that.
        TestBackend.await(form::isFinishing);
        assertEquals("微心愿报名成功!", ShadowToast.getTextOfLatestToast());
        // The new wish is expected as the backend's first row, carrying the admin's organisation
        // and the uploaded picture's path.
        com.google.gson.JsonObject added = backend.rows("wishes").get(0);
        assertEquals("儿童自行车", Backend.field(added, "title"));
        assertEquals("零阳镇党委", Backend.field(added, "orgName"));
        assertTrue(added.getAsJsonArray("listImage").get(0).getAsJsonObject().get("path").getAsString().endsWith("lamp.png"));
        // the new wish leads the user's own wishes
        SmallWishActivity mine = open(SmallWishActivity.class, c -> SmallWishActivity.open(c, 2));
        assertTrue(rows(mine.findViewById(R.id.rlv)).get(0).startsWith("儿童自行车|¥260|"));
    }

    @Test
    public void aFailedLoadMoreIsLoadedAgain() throws Exception {
        for (int i = 0; i < 10; i++) {
            // Ten copies of wish 201 join the three listed ones for 13 in all: ten on the first
            // page, and three left for the failing load-more to fetch on retry.
            backend.add("wishes", backend.find("wishes", "id", "201"));
        }
        SmallWishActivity all = open(SmallWishActivity.class, c -> SmallWishActivity.open(c, 1));
        RecyclerView list = all.findViewById(R.id.rlv);
        TestBackend.await(() -> count(list) == 10);
        failLoadMore(all.findViewById(R.id.refreshLayout));
        TestBackend.await(() -> count(list) == 13);
    }

    @Test
    public void endTimeCanBeNextYear() throws Exception {
        SmallWishSignUpActivity form = open(SmallWishSignUpActivity.class, SmallWishSignUpActivity::open);
        // Tapping the end-time field opens a DatePickerDialog, and its maximum must reach at least
        // one year ahead so that an end in the next year can be chosen.
        form.findViewById(R.id.endTime).performClick();
        Calendar nextYear = Calendar.getInstance();
        nextYear.add(Calendar.YEAR, 1);
        DatePicker picker = ((DatePickerDialog) ShadowDialog.getLatestDialog()).getDatePicker();
        assertTrue(picker.getMaxDate() >= nextYear.getTimeInMillis());
    }

    @Test
    public void aClaimedWishKeepsItsStatusWhenTheCountdownOfItsRowsEarlierWishEnds() {
        // Both wishes end five seconds from now, written in the same pattern as endTime.
        String soon = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + 5000));
        List<SmallWishBody> wishes = new Gson().fromJson("[{title:'台灯',type:'待认领',endTime:'" + soon + "'},"
                + "{title:'轮椅',type:'已认领',endTime:'" + soon + "'}]", new TypeToken<List<SmallWishBody>>() { }.getType());
        SmallWishAdapter adapter = new SmallWishAdapter(RuntimeEnvironment.getApplication());
        // Row 0 is waiting to be claimed and so gets a countdown, while row 1 is already claimed.
        adapter.setmData(wishes);
        // one holder shows the waiting wish, then is reused for the claimed one
        SmallWishAdapter.WishViewHolder holder = holder(adapter);
        // Binding row 0 starts a countdown on this holder, and binding row 1 to the same holder
        // right after must take over from it.
        adapter.onBindViewHolder(holder, 0);
        adapter.onBindViewHolder(holder, 1);
        // pass(10) gives the countdown started for row 0 time to end, and the holder must still
        // show row 1's status.
        pass(10);
        assertEquals("已认领", text(holder.itemView, R.id.wishStatus));
    }
}
