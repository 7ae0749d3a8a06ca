package com.bellelia.cili.zhdj.centeriron.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/** Test helper for the affairs screens: a host to open screens from, and the rows of a list as a user sees them. */
class Screens {

    interface Opener {
        void open(Activity host);
    }

    /** The screen the opener starts from a plain host activity, created with the intent it made. */
    static <T extends Activity> T open(Class<T> screen, Opener opener) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        opener.open(host);
        return Robolectric.buildActivity(screen, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    static RecyclerView laidOut(RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    static int rows(RecyclerView list) {
        return laidOut(list).getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The texts a row shows, joined by "|". */
    static String row(RecyclerView list, int position) {
        List<String> texts = new ArrayList<>();
        collect(laidOut(list).findViewHolderForAdapterPosition(position).itemView, texts);
        return String.join("|", texts);
    }

    /** Taps the row's view that listens for taps. */
    static void tap(RecyclerView list, int position) {
        tapIn(laidOut(list).findViewHolderForAdapterPosition(position).itemView);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean tapIn(View view) {
        if (view.hasOnClickListeners()) {
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (tapIn(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
