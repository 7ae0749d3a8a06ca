package com.bellelia.cili.zhdj.cili.activity;

import static com.bellelia.cili.zhdj.Screens.count;
import static com.bellelia.cili.zhdj.Screens.follow;
import static com.bellelia.cili.zhdj.Screens.fromMainMenu;
import static com.bellelia.cili.zhdj.Screens.open;
import static com.bellelia.cili.zhdj.Screens.rows;
import static com.bellelia.cili.zhdj.Screens.tap;
import static com.bellelia.cili.zhdj.Screens.text;
import static com.bellelia.cili.zhdj.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.bellelia.cili.zhdj.Constant;
import com.bellelia.cili.zhdj.R;
import com.bellelia.cili.zhdj.TestBackend;
import com.bellelia.cili.zhdj.api.APIUtils;
import com.bellelia.cili.zhdj.wasuview.api.WASU_UserApi;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class MailTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        TestBackend.loginAs("member");
    }

    @Test
    public void letterIsCheckedSentAndListed() throws Exception {
        MailEditActivity edit = fromMainMenu("书记信箱", MailEditActivity.class);
        edit.findViewById(R.id.commit).performClick();
        assertEquals("请输入标题!", ShadowToast.getTextOfLatestToast());
        type(edit, R.id.contentTitle, "希望开设周末党课");
        edit.findViewById(R.id.commit).performClick();
        assertEquals("请输入内容!", ShadowToast.getTextOfLatestToast());
        type(edit, R.id.contentEdit, "上班的党员平时难以参加学习，建议周末开课。");
        edit.findViewById(R.id.commit).performClick();
        TestBackend.await(edit::isFinishing);
        assertEquals("提交成功!", ShadowToast.getTextOfLatestToast());

        MailEditActivity again = fromMainMenu("书记信箱", MailEditActivity.class);
        again.findViewById(R.id.tv_common_right_text).performClick();
        MailListActivity sent = follow(MailListActivity.class);
        RecyclerView list = sent.findViewById(R.id.rlv);
        List<String> rows = rows(list);
        assertEquals(3, rows.size());
        assertTrue(rows.get(0), rows.get(0).startsWith("希望开设周末党课|20"));
        tap(list, 0);
        MailDetailActivity detail = follow(MailDetailActivity.class);
        TestBackend.await(() -> !text(detail, R.id.content).isEmpty());
        assertEquals("希望开设周末党课", text(detail, R.id.tv_common_title));
        assertEquals("上班的党员平时难以参加学习，建议周末开课。", text(detail, R.id.content));
    }

    @Test
    public void aFailedLoadMoreIsLoadedAgain() throws Exception {
        for (int i = 0; i < 10; i++) {
            backend.add("letters", backend.rows("letters").get(0));
        }
        MailListActivity sent = open(MailListActivity.class, MailListActivity::open);
        RecyclerView list = sent.findViewById(R.id.rlv);
        TestBackend.await(() -> count(list) == 10);
        failLoadMore(sent.findViewById(R.id.refreshLayout));
        TestBackend.await(() -> count(list) == 12);
    }

    /** A load-more that fails as on a network drop; the load-more it then lets start runs with the network back. */
    private void failLoadMore(RefreshLayout layout) throws Exception {
        Field service = WASU_UserApi.class.getDeclaredField("service");
        service.setAccessible(true);
        Object working = service.get(null);
        Constant.BASE_URL = "http://127.0.0.1:1/cili/";
        try {
            service.set(null, APIUtils.request(service.getType()));
            layout.autoLoadmore();
            TestBackend.await(layout::autoLoadmore);
        } finally {
            service.set(null, working);
            Constant.BASE_URL = backend.baseUrl();
        }
    }
}
