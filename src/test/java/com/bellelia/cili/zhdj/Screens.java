package com.bellelia.cili.zhdj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bellelia.cili.zhdj.view.activity.MainActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

/**
 * Test helper shared by the screen tests: opens a screen the way the app does (its own open(...), the main
 * screen's menu entry or tab, the activity the app started), reads what its views show, and taps, types and
 * picks as a user does.
 */
public class Screens {

    // ---- opening screens

    /** The screen its own open(...) starts when called from a plain host screen. */
    public static <T extends Activity> T open(Class<T> screen, Consumer<Activity> opener) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        opener.accept(host);
        return follow(screen);
    }

    /** The intent of the activity the app started last (null if none), taken off the started list. */
    public static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The intent of the activity the app started last, checking it names the screen. */
    public static Intent next(Class<?> screen) {
        return naming(next(), screen);
    }

    /** Waits until the app starts an activity (after an answer of the stand-in, say); its intent, checked as next(screen). */
    public static Intent awaitStarted(Class<?> screen) throws Exception {
        Intent[] started = new Intent[1];
        TestBackend.await(() -> (started[0] = next()) != null);
        return naming(started[0], screen);
    }

    private static Intent naming(Intent intent, Class<?> screen) {
        if (intent == null || intent.getComponent() == null) {
            throw new AssertionError("expected " + screen.getSimpleName() + " to start, got " + intent);
        }
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Starts the screen the app started last, with the intent it used. */
    public static <T extends Activity> T follow(Class<T> screen) {
        return start(screen, next(screen));
    }

    /** Starts the screen the intent names, checking it is the expected one. */
    public static <T extends Activity> T start(Class<T> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Taps the view of the screen and returns the intent of the screen it starts, checking which one. */
    public static Intent clickOpens(Activity activity, int id, Class<?> screen) {
        activity.findViewById(id).performClick();
        return next(screen);
    }

    /** The main screen, as the login opens it. */
    public static MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The main screen on the tab of the radio button. */
    public static MainActivity mainOnTab(int tab) {
        MainActivity main = main();
        ((RadioGroup) main.findViewById(R.id.tabs_main)).check(tab);
        return main;
    }

    /** Picks the main screen's menu entry of that title. */
    public static void pickMenu(MainActivity main, String title) {
        RoboMenu menu = new RoboMenu(main);
        main.onCreateOptionsMenu(menu);
        MenuItem item = menu.findMenuItem(title);
        assertNotNull("no menu entry " + title, item);
        main.onOptionsItemSelected(item);
    }

    /** Picks the main screen's menu entry of that title and starts the screen it opens. */
    public static <T extends Activity> T fromMainMenu(String title, Class<T> screen) {
        pickMenu(main(), title);
        return follow(screen);
    }

    // ---- reading views

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    public static String text(Dialog dialog, int id) {
        return text(dialog.getWindow().getDecorView(), id);
    }

    /** Every non-empty text the view and its visible children show, top to bottom. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    /** The visible text view below the root that shows the text, or null. */
    public static TextView withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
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

    // ---- lists

    public static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Lays the list out large enough to show every row (the test window is small). */
    private static RecyclerView laidOut(RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list;
    }

    /** The texts of each shown row (a row's texts joined by "|"). */
    public static List<String> shown(RecyclerView list) {
        laidOut(list);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(String.join("|", texts(list.getChildAt(i))));
        }
        return rows;
    }

    /** The shown rows, once the list has rows. */
    public static List<String> rows(RecyclerView list) throws Exception {
        TestBackend.await(() -> count(list) > 0);
        return shown(list);
    }

    /** The shown rows, once the list has n rows and its first row shows the text (after a tab switch, say). */
    public static List<String> awaitRows(RecyclerView list, int n, String firstShows) throws Exception {
        try {
            TestBackend.await(() -> count(list) == n && (n == 0 || row(list, 0).contains(firstShows)));
        } catch (AssertionError e) {
            throw new AssertionError("expected " + n + " rows, first showing " + firstShows + "; got "
                    + count(list) + " rows: " + shown(list));
        }
        return shown(list);
    }

    /** The view of the row at the adapter position. */
    public static View rowView(RecyclerView list, int position) {
        return laidOut(list).findViewHolderForAdapterPosition(position).itemView;
    }

    /** The texts the row at the adapter position shows, joined by "|". */
    public static String row(RecyclerView list, int position) {
        return String.join("|", texts(rowView(list, position)));
    }

    /** The text of the view of that id in each shown row. */
    public static List<String> column(RecyclerView list, int id) {
        laidOut(list);
        List<String> column = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            column.add(text(list.getChildAt(i), id));
        }
        return column;
    }

    /** Taps the row: its first view (itself or one inside it) that listens for taps. */
    public static void tap(RecyclerView list, int position) {
        tapIn(rowView(list, position));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A new holder of the adapter, made as a list makes one. */
    public static <H extends RecyclerView.ViewHolder> H holder(RecyclerView.Adapter<H> adapter) {
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        return adapter.onCreateViewHolder(list, 0);
    }

    /**
     * Binds one new holder of the adapter to its first item, lets a picture arrive in the holder's image view of
     * that id (Glide loads none here), then binds the holder to the second item, as a list does with a recycled
     * row; whether the view still shows that picture.
     */
    public static <H extends RecyclerView.ViewHolder> boolean keepsPicture(RecyclerView.Adapter<H> adapter, int image) {
        H holder = holder(adapter);
        adapter.onBindViewHolder(holder, 0);
        ImageView view = holder.itemView.findViewById(image);
        Drawable picture = new ColorDrawable(Color.RED);
        view.setImageDrawable(picture);
        adapter.onBindViewHolder(holder, 1);
        return view.getDrawable() == picture;
    }

    /** The first row the list shows when laid out short. */
    public static int firstShown(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 300);
        return ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition();
    }

    /** Pulls the screen's list up for the next page and waits for the screen to end the load-more. */
    public static void loadMore(Activity screen) throws Exception {
        ViewGroup refresh = screen.findViewById(R.id.refreshLayout);
        View footer = refresh.getChildAt(refresh.getChildCount() - 1);
        assertTrue(((RefreshLayout) refresh).autoLoadmore());
        TestBackend.await(() -> footer.getVisibility() == View.GONE);
    }

    /**
     * Pulls the list down and, while the refresh's page is still on the way (its spinner closed after its 2 s),
     * up again.
     */
    public static void pullDownThenUp(SmartRefreshLayout refresh) throws Exception {
        refresh.autoRefresh();
        shadowOf(Looper.getMainLooper()).idle();
        Field loadmore = SmartRefreshLayout.class.getDeclaredField("loadmoreListener");
        loadmore.setAccessible(true);
        ((OnLoadmoreListener) loadmore.get(refresh)).onLoadmore(refresh);
    }

    /** A load-more that fails as on a network drop; the load-more it then lets start runs with the network back. */
    public static void failLoadMore(RefreshLayout layout) throws Exception {
        TestBackend.offline(() -> {
            layout.autoLoadmore();
            TestBackend.await(layout::autoLoadmore);
        });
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

    // ---- forms, dialogs, pickers

    /** Types the text into the edit field of that id (replacing what it holds). */
    public static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    public static void type(Activity activity, int id, String text) {
        type(activity.getWindow().getDecorView(), id, text);
    }

    public static void type(Dialog dialog, int id, String text) {
        type(dialog.getWindow().getDecorView(), id, text);
    }

    /** Taps the field, sets the date (month 1 to 12) in the date picker it shows and confirms. */
    public static void pickDate(View field, int year, int month, int day) {
        field.performClick();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).updateDate(year, month - 1, day);
        confirm();
    }

    /** Taps the item of the list the latest dialog shows. */
    public static void pickItem(int which) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView items = dialog instanceof AlertDialog ? ((AlertDialog) dialog).getListView()
                : ((android.support.v7.app.AlertDialog) dialog).getListView();
        items.performItemClick(null, which, which);
    }

    /** Presses the latest dialog's positive button. */
    public static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View button = dialog instanceof AlertDialog ? ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE)
                : ((android.support.v7.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE);
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the tab of the screen, then the item of the drop-down list (its popupWindow) the tab shows. */
    public static void pickFromPopup(Activity activity, int tab, int item) throws Exception {
        activity.findViewById(tab).performClick();
        Field field = activity.getClass().getDeclaredField("popupWindow");
        field.setAccessible(true);
        tap(((PopupWindow) field.get(activity)).getContentView().findViewById(R.id.popRlv), item);
    }

    /**
     * Taps the button and hands the screen what the image picker (the stand-in) picks: a new picture of that
     * name, which is gone by the time the screen reads it unless kept.
     */
    public static void pickImage(Activity screen, View button, String name, boolean keep) throws Exception {
        File picture = new File(Files.createTempDirectory("pictures").toFile(), name);
        Files.write(picture.toPath(), ("\u0089PNG" + name).getBytes(StandardCharsets.ISO_8859_1));
        System.setProperty("imagepicker.dir", picture.getParent());
        try {
            button.performClick();
            Intent request = next(ImageGridActivity.class);
            Activity picker = Robolectric.buildActivity(ImageGridActivity.class, request).setup().get();
            if (!keep) {
                Files.delete(picture.toPath());
            }
            shadowOf(screen).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        } finally {
            System.clearProperty("imagepicker.dir");
        }
    }

    /** Taps the button and answers the video picker (ACTION_GET_CONTENT) it starts with the file. */
    public static void pickVideo(Activity screen, View button, File video) {
        button.performClick();
        Intent request = next();
        assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
        assertEquals("video/*", request.getType());
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
    }

    /** The text of the QR code the latest dialog shows in its qrIv. */
    public static String shownQrCode() throws Exception {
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
        Arrays.fill(pixels, 0xffffffff);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                pixels[(y + m) * (w + 2 * m) + x + m] = bitmap.getPixel(x, y);
            }
        }
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(w + 2 * m, h + 2 * m, pixels)))).getText();
    }

    /** Waits until the latest toast shows the text. */
    public static void awaitToast(String text) throws Exception {
        try {
            TestBackend.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        } catch (AssertionError e) {
            throw new AssertionError("expected toast " + text + ", last shown " + ShadowToast.getTextOfLatestToast());
        }
    }

    /** Lets the given time pass on the main looper (the lists close their spinners after 2 s). */
    public static void pass(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
