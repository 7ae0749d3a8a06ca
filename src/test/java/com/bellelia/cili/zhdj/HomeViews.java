package com.bellelia.cili.zhdj;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * Test helper for the home, video and study screens: starts a screen the way the app does and
 * reads what its views show.
 */
public class HomeViews {

    /** Starts a screen through its own open(...) called from another screen. */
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

    /** The screen the activity started last, checking it is the expected one. */
    public static Intent next(Activity activity, Class<?> type) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The texts of each shown row of the list (a row's texts joined by "|"), once it has rows. */
    public static List<String> rows(RecyclerView list) throws Exception {
        TestBackend.await(() -> list.getAdapter().getItemCount() > 0);
        return shown(list);
    }

    /** The rows once the first one starts with the text (after a tab switch, say). */
    public static List<String> rowsOnceFirst(RecyclerView list, String start) throws Exception {
        TestBackend.await(() -> !shown(list).isEmpty() && shown(list).get(0).startsWith(start));
        return shown(list);
    }

    public static List<String> shown(RecyclerView list) {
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

    /** Every text the view and its visible children show. */
    public static List<String> texts(View root) {
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        return java.util.Arrays.asList(texts.toString().split("\\|"));
    }

    public static void tap(RecyclerView list, int position) {
        shown(list);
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
