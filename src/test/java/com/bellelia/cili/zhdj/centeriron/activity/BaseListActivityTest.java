package com.bellelia.cili.zhdj.centeriron.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bellelia.cili.zhdj.R;
import com.bellelia.cili.zhdj.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseListActivityTest {

    private static BaseListActivity launch(String subject, boolean isEmpty) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        BaseListActivity.open(from, subject, isEmpty);
        return Robolectric.buildActivity(BaseListActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    /** Whether a shown text view of the screen reads text. */
    private static boolean shows(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void titledListShowsItIsEmpty() throws Exception {
        BaseListActivity activity = launch("第一书记", true);
        assertEquals("第一书记", ((TextView) activity.findViewById(R.id.tv_common_title)).getText().toString());
        View screen = activity.getWindow().getDecorView();
        TestBackend.await(() -> shows(screen, "暂无内容"));
        assertEquals(View.GONE, activity.findViewById(R.id.titleLayout_wasu).getVisibility());

        BaseListActivity plain = launch("学习", false);
        TestBackend.await(() -> true);
        assertFalse(shows(plain.getWindow().getDecorView(), "暂无内容"));
        assertTrue(shows(plain.getWindow().getDecorView(), "学习"));
    }
}
