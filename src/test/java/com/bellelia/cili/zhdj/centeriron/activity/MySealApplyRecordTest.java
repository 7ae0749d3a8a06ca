package com.bellelia.cili.zhdj.centeriron.activity;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import com.bellelia.cili.zhdj.R;
import com.bellelia.cili.zhdj.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MySealApplyRecordTest {

    @Test
    public void showsTheUsersApplications() throws Exception {
        TestBackend.start();
        TestBackend.loginAs("member");
        MySealApplyRecord activity = Screens.open(MySealApplyRecord.class, MySealApplyRecord::open);
        RecyclerView list = activity.findViewById(R.id.rlv_wasu_news);
        TestBackend.await(() -> Screens.rows(list) > 0);
        assertEquals(2, Screens.rows(list));
        assertEquals("印章名称：城东社区党总支公章|申请时间：2026-11-28 10:12", Screens.row(list, 0));
        assertEquals("印章名称：零阳镇党委公章|申请时间：2026-12-02 15:47", Screens.row(list, 1));
    }
}
