package com.bellelia.cili.zhdj.cili;

import static com.bellelia.cili.zhdj.Screens.awaitRows;
import static com.bellelia.cili.zhdj.Screens.follow;
import static com.bellelia.cili.zhdj.Screens.mainOnTab;
import static com.bellelia.cili.zhdj.Screens.tap;
import static com.bellelia.cili.zhdj.Screens.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bellelia.cili.zhdj.R;
import com.bellelia.cili.zhdj.TestBackend;
import com.bellelia.cili.zhdj.view.activity.MainActivity;
import com.bellelia.cili.zhdj.wasuview.NewsDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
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
        MainActivity main = mainOnTab(R.id.tab_todo);
        TestBackend.await(() -> main.findViewById(R.id.titleRLv) != null);
        assertEquals("待办事项", text(main, R.id.tv_common_title));
        // INVISIBLE rather than GONE, so the right text keeps its space in the title bar but shows
        // nothing.
        assertEquals(View.INVISIBLE, main.findViewById(R.id.tv_common_right_text).getVisibility());
        RecyclerView tabs = main.findViewById(R.id.titleRLv);
        RecyclerView list = main.findViewById(R.id.rlv);
        // 常规工作
        awaitRows(list, 2, "十二月份“三会一课”安排");
        // Row 1, the second item of 常规工作, is the article with id 702.
        tap(list, 1);
        NewsDetailActivity article = follow(NewsDetailActivity.class);
        Intent intent = article.getIntent();
        assertEquals("702", intent.getStringExtra("id"));
        assertEquals("todo", intent.getStringExtra("type"));
        // 重点工作, 临时交办
        tap(tabs, 1);
        awaitRows(list, 2, "年度基层党建述职评议");
        tap(tabs, 2);
        // The third kind, 临时交办, has one item.
        awaitRows(list, 1, "走访慰问困难党员");
    }
}
