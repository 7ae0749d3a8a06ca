package com.bellelia.cili.zhdj.cili.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bellelia.cili.zhdj.TestBackend;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * Test helper for the small-wish area's screens: starts a screen through its own open(...) and
 * reads what its views show.
 */
public class Screens {

    /** Starts a screen the way the app does: its own open(...) called from a screen. */
    public static <T extends Activity> T open(Class<T> type, Consumer<Activity> opener) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        opener.accept(from);
        return start(type, shadowOf(from).getNextStartedActivity());
    }

    /** Starts the screen the intent names, checking it is the expected one. */
    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The texts each shown row of the list holds, joined by "|", once the list has rows. */
    public static List<String> rows(RecyclerView list) throws Exception {
        TestBackend.await(() -> list.getAdapter().getItemCount() > 0);
        return shown(list);
    }

    /** The rows once one of them starts with the text (after a tab switch, say). */
    public static List<String> rowsOnceShowing(RecyclerView list, String start) throws Exception {
        TestBackend.await(() -> shown(list).stream().anyMatch(row -> row.startsWith(start)));
        return shown(list);
    }

    private static List<String> shown(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            StringBuilder texts = new StringBuilder();
            collect(list.getChildAt(i), texts);
            rows.add(texts.toString());
        }
        return rows;
    }

    public static void tap(RecyclerView list, int position) {
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static void collect(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(texts.length() > 0 ? "|" : "").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
