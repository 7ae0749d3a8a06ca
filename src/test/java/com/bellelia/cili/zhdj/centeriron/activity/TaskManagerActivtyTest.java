/*
 * Opens the task list as the member and checks that three tasks load. The first must be
 * 年终党建考核材料报送, with its description and date.
 */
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

@RunWith(RobolectricTestRunner.class)
public class TaskManagerActivtyTest {

    @Test
    public void showsTheTasks() throws Exception {
        TestBackend.start();
        TestBackend.loginAs("member");
        TaskManagerActivty activity = open(TaskManagerActivty.class, TaskManagerActivty::open);
        RecyclerView list = activity.findViewById(R.id.rlv_wasu_news);
        // awaitRows returns the rows it waited for, so the first one can be compared in full.
        assertEquals("年终党建考核材料报送|各支部于12月25日前报送年度党建工作总结和考核台账。|2026-12-12",
                awaitRows(list, 3, "年终党建考核材料报送").get(0));
    }
}
