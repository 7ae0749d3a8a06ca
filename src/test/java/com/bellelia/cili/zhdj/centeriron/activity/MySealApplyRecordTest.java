package com.bellelia.cili.zhdj.centeriron.activity;

import static com.bellelia.cili.zhdj.Screens.awaitRows;
import static com.bellelia.cili.zhdj.Screens.open;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import com.bellelia.cili.zhdj.R;
import com.bellelia.cili.zhdj.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MySealApplyRecordTest {

    @Test
    public void showsTheUsersApplications() throws Exception {
        TestBackend.start();
        TestBackend.loginAs("member");
        MySealApplyRecord activity = open(MySealApplyRecord.class, MySealApplyRecord::open);
        RecyclerView list = activity.findViewById(R.id.rlv_wasu_news);
        assertEquals(Arrays.asList("印章名称：城东社区党总支公章|申请时间：2026-11-28 10:12",
                "印章名称：零阳镇党委公章|申请时间：2026-12-02 15:47"), awaitRows(list, 2, "城东社区党总支公章"));
    }
}
