package com.bellelia.cili.zhdj.cili;

import static com.bellelia.cili.zhdj.cili.activity.Screens.rowsOnceShowing;
import static com.bellelia.cili.zhdj.cili.activity.Screens.start;
import static com.bellelia.cili.zhdj.cili.activity.Screens.tap;
import static com.bellelia.cili.zhdj.cili.activity.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;

import com.bellelia.cili.zhdj.R;
import com.bellelia.cili.zhdj.TestBackend;
import com.bellelia.cili.zhdj.view.activity.MainActivity;
import com.bellelia.cili.zhdj.wasuview.NewsDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ThingToDoFragmentTest {

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        TestBackend.loginAs("member");
    }

    @Test
    public void todoTabListsEachKindAndOpensTheArticle() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioGroup) main.findViewById(R.id.tabs_main)).check(R.id.tab_todo);
        TestBackend.await(() -> main.findViewById(R.id.titleRLv) != null);
        assertEquals("待办事项", text(main, R.id.tv_common_title));
        assertEquals(View.INVISIBLE, main.findViewById(R.id.tv_common_right_text).getVisibility());
        RecyclerView tabs = main.findViewById(R.id.titleRLv);
        RecyclerView list = main.findViewById(R.id.rlv);
        // 常规工作
        assertEquals(2, rowsOnceShowing(list, "十二月份“三会一课”安排").size());
        tap(list, 1);
        Intent article = shadowOf(main).getNextStartedActivity();
        assertEquals("702", article.getStringExtra("id"));
        assertEquals("todo", article.getStringExtra("type"));
        start(NewsDetailActivity.class, article);
        // 重点工作, 临时交办
        tap(tabs, 1);
        assertEquals(2, rowsOnceShowing(list, "年度基层党建述职评议").size());
        tap(tabs, 2);
        assertEquals(1, rowsOnceShowing(list, "走访慰问困难党员").size());
    }
}
