/*
 * Drives the app from its launcher entry so its screens can be looked at by hand. The in-process
 * backend is started first, then the launcher activity is resolved and built. show prints the
 * visible texts and renders the decor view to a PNG, using printTexts to walk the view tree
 * depth-first. When the login property is set, the name and password are typed and submitted,
 * TestBackend.await idles until the login activity finishes, and the activity it started is built
 * and shown the same way.
 */
package com.bellelia.cili.zhdj;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * The README's start command: starts the backend stand-in, launches the launcher activity under
 * Robolectric, prints the texts it shows and writes target/screens/login.png. With -Dlogin=name:password
 * it types the login into the form, presses the button and does the same for the screen that opens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        TestBackend.start();
        // The launcher is looked up through the package manager rather than named, so the run
        // follows whichever activity the manifest marks MAIN/LAUNCHER for this package.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage("com.bellelia.cili.zhdj");
        Class<? extends Activity> launcher = Class.forName(RuntimeEnvironment.getApplication()
                .getPackageManager().resolveActivity(launch, 0).activityInfo.name)
                .asSubclass(Activity.class);
        // setup drives the activity to resumed and visible, so its views are laid out and show can
        // draw them at a real size.
        Activity login = Robolectric.buildActivity(launcher, launch).setup().get();
        show("login", login);
        // Without a non-empty property only the login screen is captured.
        String given = System.getProperty("login");
        if (given == null || given.isEmpty()) {
            return;
        }
        // The limit of 2 keeps later colons in the password: "a:b:c" gives name "a" and password
        // "b:c", while "a" alone leaves an empty password.
        String[] parts = given.split(":", 2);
        ((EditText) login.findViewById(R.id.loginName_wasu_login)).setText(parts[0]);
        ((EditText) login.findViewById(R.id.password_wasu_login)).setText(parts.length > 1 ? parts[1] : "");
        login.findViewById(R.id.login_wasu_login).performClick();
        // A login that never finishes the activity makes await time out, and that AssertionError
        // is taken as a refusal whose reason is the latest toast.
        try {
            TestBackend.await(login::isFinishing);
        } catch (AssertionError e) {
            System.out.println("login refused: " + ShadowToast.getTextOfLatestToast());
            return;
        }
        Intent next = shadowOf(login).getNextStartedActivity();
        Activity main = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                .asSubclass(Activity.class), next).setup().get();
        // await(() -> true) idles the main looper once and returns. Idling, sleeping and idling
        // again drains posted work, gives background answers time to come back, and then delivers
        // them before the screen is drawn.
        TestBackend.await(() -> true);
        Thread.sleep(1500);
        TestBackend.await(() -> true);
        show("main", main);
    }

    private static void show(String name, Activity activity) throws Exception {
        System.out.println("== " + name + ": " + activity.getClass().getSimpleName() + " ==");
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        // createBitmap rejects a zero width or height, so this relies on the decor view having
        // been laid out.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/screens/" + name + ".png");
        // Creates target/screens on the first run; the PNG quality argument has no effect because
        // PNG is lossless.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: " + png.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // A hidden or gone view is skipped together with all of its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Menu titles are read from the menu itself, so items with no view of their own in the
        // tree, such as overflow entries, still get printed.
        if (view instanceof android.support.v7.widget.Toolbar) {
            android.view.Menu menu = ((android.support.v7.widget.Toolbar) view).getMenu();
            for (int i = 0; i < menu.size(); i++) {
                System.out.println("  menu: " + menu.getItem(i).getTitle());
            }
        }
        if (view instanceof TextView) {
            // An empty EditText prints its hint instead, so blank form fields still show what they
            // ask for.
            CharSequence text = view instanceof EditText && ((EditText) view).getText().length() == 0
                    ? ((EditText) view).getHint() : ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                System.out.println("  " + text);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
