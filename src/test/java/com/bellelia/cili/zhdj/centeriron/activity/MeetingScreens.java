package com.bellelia.cili.zhdj.centeriron.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellelia.cili.zhdj.R;
import com.bellelia.cili.zhdj.TestBackend;
import com.bellelia.cili.zhdj.api.APIUtils;
import com.bellelia.cili.zhdj.view.activity.MainActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Helpers for the meeting and activity screens' tests. */
class MeetingScreens {

    /** The activity the app started last, built and set up with the intent it was started with. */
    static <T extends Activity> T next(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null || !intent.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + intent);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The main screen, as the login opens it. */
    static MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Picks the main screen's menu entry of that title and returns the screen it opens. */
    static <T extends Activity> T fromMenu(String title, Class<T> type) {
        MainActivity main = main();
        Menu menu = ((Toolbar) main.findViewById(R.id.toolbar_main)).getMenu();
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).getTitle().toString().equals(title)) {
                main.onOptionsItemSelected(menu.getItem(i));
                return next(type);
            }
        }
        throw new AssertionError("no menu entry " + title);
    }

    /** The intent of the activity the given activity started last. */
    static Intent started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The texts shown in row i of the list, in view order. */
    static List<String> row(RecyclerView list, int i) {
        // lays every row out (the window is small), at the list's own width
        int width = list.getWidth() > 0 ? list.getWidth() : 1080;
        list.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getLeft() + width, list.getTop() + 4000);
        List<String> texts = new ArrayList<>();
        collect(list.findViewHolderForAdapterPosition(i).itemView, texts);
        return texts;
    }

    static View rowView(RecyclerView list, int i) {
        row(list, i);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.rlv_wasu_news);
    }

    /** Waits until the list shows n rows whose first one shows the text. */
    static void awaitRows(final RecyclerView list, final int n, final String firstShows) throws Exception {
        try {
            TestBackend.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == n
                    && (n == 0 || row(list, 0).contains(firstShows)));
        } catch (AssertionError e) {
            int count = list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
            throw new AssertionError("expected " + n + " rows, first showing " + firstShows + "; got " + count
                    + (count > 0 ? " rows, first showing " + row(list, 0) : ""));
        }
    }

    /** Makes the call and waits for its success. */
    static void call(Observable<?> call) throws Exception {
        final boolean[] done = {false};
        call.subscribe(new APIUtils.Result<Object>() {
            @Override
            public void success(Object body) {
                done[0] = true;
            }

            @Override
            public void error(String msg) {
                throw new AssertionError(msg);
            }
        });
        TestBackend.await(() -> done[0]);
    }

    /** Lets the given time pass on the main looper (the lists close their spinners after 2 s). */
    static void pass(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** The text of the QR code the latest dialog shows in its qrIv. */
    static String shownQrCode() throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            throw new AssertionError("no QR dialog shown");
        }
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) dialog.findViewById(R.id.qrIv)).getDrawable()).getBitmap();
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // a quiet zone around the code, which the dialog's code leaves out
        int m = 8;
        int[] pixels = new int[(w + 2 * m) * (h + 2 * m)];
        java.util.Arrays.fill(pixels, 0xffffffff);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                pixels[(y + m) * (w + 2 * m) + x + m] = bitmap.getPixel(x, y);
            }
        }
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(w + 2 * m, h + 2 * m, pixels)))).getText();
    }
}
