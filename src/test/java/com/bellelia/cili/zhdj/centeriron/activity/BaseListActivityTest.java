/*
 * Checks that BaseListActivity opened with a title and a true flag shows that title, hides its
 * title layout and ends up showing the empty-list text.
 */
package com.bellelia.cili.zhdj.centeriron.activity;

import static com.bellelia.cili.zhdj.Screens.open;
import static com.bellelia.cili.zhdj.Screens.text;
import static com.bellelia.cili.zhdj.Screens.withText;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.bellelia.cili.zhdj.R;
import com.bellelia.cili.zhdj.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseListActivityTest {

    @Test
    public void titledListShowsItIsEmpty() throws Exception {
        BaseListActivity activity = open(BaseListActivity.class, c -> BaseListActivity.open(c, "第一书记", true));
        assertEquals("第一书记", text(activity, R.id.tv_common_title));
        View screen = activity.getWindow().getDecorView();
        // The empty text only appears once the list load has settled, so it is awaited rather than
        // checked at once.
        TestBackend.await(() -> withText(screen, "暂无内容") != null);
        assertEquals(View.GONE, activity.findViewById(R.id.titleLayout_wasu).getVisibility());
    }
}
