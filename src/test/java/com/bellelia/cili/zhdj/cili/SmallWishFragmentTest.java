package com.bellelia.cili.zhdj.cili;

import static com.bellelia.cili.zhdj.cili.activity.Screens.rowsOnceShowing;
import static com.bellelia.cili.zhdj.cili.activity.Screens.start;
import static com.bellelia.cili.zhdj.cili.activity.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.RadioGroup;

import com.bellelia.cili.zhdj.R;
import com.bellelia.cili.zhdj.TestBackend;
import com.bellelia.cili.zhdj.cili.activity.SmallWishDetailActivity;
import com.bellelia.cili.zhdj.cili.activity.SmallWishSignUpActivity;
import com.bellelia.cili.zhdj.view.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SmallWishFragmentTest {

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        TestBackend.loginAs("member");
    }

    @Test
    public void wishTabShowsEachTabAndTheRanking() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioGroup) main.findViewById(R.id.tabs_main)).check(R.id.tab_wish);
        TestBackend.await(() -> main.findViewById(R.id.titleRLv) != null);
        RecyclerView tabs = main.findViewById(R.id.titleRLv);
        RecyclerView list = main.findViewById(R.id.rlv);
        // 爱心展示: the fulfilled wishes
        assertEquals(Arrays.asList("电饭煲一个|已完成|¥150", "过冬棉衣一件|已完成|¥200"), rowsOnceShowing(list, "电饭煲一个"));
        tap(list, 0);
        assertEquals("206", shadowOf(main).getNextStartedActivity().getStringExtra("id"));
        // 爱心需求: those waiting for a claim
        tap(tabs, 1);
        assertEquals(3, rowsOnceShowing(list, "一台助学台灯").size());
        tap(tabs, 2);
        assertEquals(Arrays.asList("轮椅一辆|已认领|¥600", "新书包一个|已认领|¥90"), rowsOnceShowing(list, "轮椅一辆"));
        // 爱心评价: organisations by the wishes their members claimed
        tap(tabs, 3);
        assertEquals(Arrays.asList("组织名称|爱心个数", "城东社区第一党支部|3", "零阳镇党委|1"), rowsOnceShowing(list, "零阳镇党委"));

        main.findViewById(R.id.tv_common_right_text).performClick();
        start(SmallWishSignUpActivity.class, shadowOf(main).getNextStartedActivity());
    }
}
