/*
 * Drives the order filter screen under Robolectric. The test picks options in three single-select
 * groups, checks the summary texts, clears one pick with its check icon, and folds and unfolds the
 * region group. It then confirms through the menu and compares the returned query map exactly.
 */
package com.bellelia.cili.zhdj.view.activity;

import static com.bellelia.cili.zhdj.Screens.text;
import static com.bellelia.cili.zhdj.Screens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.bellelia.cili.zhdj.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class OrderFilterActivityTest {

    /**
     * Set at the start of the test before click or pick is used; both helpers look up views on it,
     * so calling them earlier throws a NullPointerException.
     */
    private OrderFilterActivity activity;

    /** Taps the view, letting the bound click listener take the next tap too. */
    private void click(int id) {
        activity.findViewById(id).performClick();
        // Runs whatever the click posted to the main looper, so the assertions after a click see
        // its effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the choice with the text in the table. */
    private void pick(int table, String choice) {
        // Unlike click, this does not idle the looper, so the summary assertions right after the
        // picks expect each choice to update the views at once.
        withText(activity.findViewById(table), choice).performClick();
    }

    @Test
    public void picksAreShownRemovableAndReturned() {
        activity = Robolectric.buildActivity(OrderFilterActivity.class).setup().get();
        assertNotNull(activity.getSupportActionBar());
        assertEquals("筛选", text(activity, R.id.tv_activity_order_filter_title));

        pick(R.id.single_select_region, "国内");
        pick(R.id.single_select_time_range, "一周内");
        // A second pick in the same group replaces the first, so the summary shows 三月内 and not
        // 一周内.
        pick(R.id.single_select_time_range, "三月内");
        pick(R.id.single_select_travel_form, "自由行");
        assertEquals("国内", text(activity, R.id.tv_order_type));
        assertEquals("三月内", text(activity, R.id.tv_departure_time));
        assertEquals("自由行", text(activity, R.id.tv_travel_form));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_time_range_check).getVisibility());

        click(R.id.iv_time_range_check);
        assertEquals("", text(activity, R.id.tv_departure_time));
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.iv_time_range_check).getVisibility());

        click(R.id.iv_order_type_selector);
        assertEquals(View.GONE, activity.findViewById(R.id.single_select_region).getVisibility());
        // The selector toggles, so two taps take the region group from VISIBLE to GONE and back.
        click(R.id.iv_order_type_selector);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.single_select_region).getVisibility());

        shadowOf(activity).clickMenuItem(R.id.action_confirm);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Map<String, String> query = new HashMap<>();
        query.put("regionCode", "1");
        query.put("tripModel", "2");
        // The map must match exactly, so the time range cleared above must leave no key behind and
        // nothing beyond these two entries may appear.
        assertEquals(query, shadowOf(activity).getResultIntent().getSerializableExtra("queryObject"));
    }
}
