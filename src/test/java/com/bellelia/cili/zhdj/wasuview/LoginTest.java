/*
 * Tests login, password change and logout end to end against the test backend, checking toasts,
 * which screen starts next, and what PreferManager keeps. setUp starts a fresh backend for each
 * test and keeps it, so a test can read an account row directly. launch starts the login screen
 * the way the launcher does. logIn types both fields and taps the button, so both local validation
 * and the server's answer are reached through the UI.
 */
package com.bellelia.cili.zhdj.wasuview;

import static com.bellelia.cili.zhdj.Screens.awaitToast;
import static com.bellelia.cili.zhdj.Screens.follow;
import static com.bellelia.cili.zhdj.Screens.next;
import static com.bellelia.cili.zhdj.Screens.open;
import static com.bellelia.cili.zhdj.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.bellelia.cili.zhdj.R;
import com.bellelia.cili.zhdj.TestBackend;
import com.bellelia.cili.zhdj.api.PreferManager;
import com.bellelia.cili.zhdj.view.activity.MainActivity;
import com.bellelia.cili.zhdj.view.activity.SettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Read by passwordChangeNeedsTheRightOldPassword to confirm that the stored password did not
     * change.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
    }

    private WASU_LoginActivity launch() {
        // ACTION_MAIN with the launcher category, the intent the home screen uses; the second
        // launch in loginOpensMainScreenAndStoresUser relies on a stored login making this screen
        // finish during setup.
        return Robolectric.buildActivity(WASU_LoginActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
    }

    private void logIn(WASU_LoginActivity activity, String name, String password) {
        type(activity, R.id.loginName_wasu_login, name);
        type(activity, R.id.password_wasu_login, password);
        // Nothing is awaited here: each caller either checks a local validation toast at once or
        // waits for the server's answer.
        activity.findViewById(R.id.login_wasu_login).performClick();
    }

    @Test
    public void loginOpensMainScreenAndStoresUser() throws Exception {
        WASU_LoginActivity activity = launch();
        logIn(activity, "admin", "123456");
        TestBackend.await(activity::isFinishing);
        next(MainActivity.class);
        // The stored user bean must hold the id and organisation that came back with the admin
        // login.
        assertEquals("101", PreferManager.getInstance().getUserBean().getUserId());
        assertEquals("零阳镇党委", PreferManager.getInstance().getUserBean().getOrg().getName());
        // a stored login goes straight on
        WASU_LoginActivity again = launch();
        assertTrue(again.isFinishing());
    }

    @Test
    public void emptyFieldsAndWrongPasswordAreRefused() throws Exception {
        WASU_LoginActivity activity = launch();
        logIn(activity, "", "123456");
        // The empty-field checks show their toast synchronously, so a plain read of the latest
        // toast is enough.
        assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
        logIn(activity, "admin", "");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        logIn(activity, "admin", "wrong");
        // The wrong password is rejected by the server, so the toast is awaited rather than read
        // at once.
        awaitToast("密码错误");
        assertFalse(activity.isFinishing());
        assertFalse(PreferManager.getInstance().getLoginStatus());
    }

    @Test
    public void changedPasswordIsHonouredAtLogin() throws Exception {
        TestBackend.loginAs("member");
        WASU_ChangePasswordActivity change = open(WASU_ChangePasswordActivity.class, WASU_ChangePasswordActivity::open);
        type(change, R.id.oldPassword_wasu_changePW, "123456");
        type(change, R.id.newPassword_wasu_changePW, "abc123");
        // The confirm field deliberately differs from the new password so that the local check
        // fires before any request is sent.
        type(change, R.id.newPasswordConfirm_wasu_changePW, "abc124");
        change.findViewById(R.id.complete_wasu_changePW).performClick();
        assertEquals("请填写一致的新密码!", ShadowToast.getTextOfLatestToast());
        // Only the confirm field is retyped; the old and new password fields keep their values.
        type(change, R.id.newPasswordConfirm_wasu_changePW, "abc123");
        change.findViewById(R.id.complete_wasu_changePW).performClick();
        TestBackend.await(change::isFinishing);
        assertEquals("修改成功！", ShadowToast.getTextOfLatestToast());
        // After a successful change the app goes back to the login screen, and follow picks up
        // that started activity.
        WASU_LoginActivity login = follow(WASU_LoginActivity.class);
        // The old password must now be refused and the new one accepted by the backend.
        logIn(login, "member", "123456");
        awaitToast("密码错误");
        logIn(login, "member", "abc123");
        TestBackend.await(login::isFinishing);
    }

    @Test
    public void passwordChangeNeedsTheRightOldPassword() throws Exception {
        TestBackend.loginAs("member");
        WASU_ChangePasswordActivity change = open(WASU_ChangePasswordActivity.class, WASU_ChangePasswordActivity::open);
        type(change, R.id.newPassword_wasu_changePW, "abc123");
        type(change, R.id.newPasswordConfirm_wasu_changePW, "abc123");
        change.findViewById(R.id.complete_wasu_changePW).performClick();
        // With the old password left empty, the change is refused locally before any request is
        // made.
        assertEquals("请填写旧密码", ShadowToast.getTextOfLatestToast());
        type(change, R.id.oldPassword_wasu_changePW, "654321");
        change.findViewById(R.id.complete_wasu_changePW).performClick();
        awaitToast("旧密码错误");
        assertFalse(change.isFinishing());
        // The account row is looked up by loginName, and its password must still be 123456 after
        // the refused change.
        assertEquals("123456", Backend.field(backend.find("accounts", "loginName", "member"), "password"));
    }

    @Test
    public void logoutClearsLoginAndReturnsToLoginScreen() throws Exception {
        TestBackend.loginAs("admin");
        SettingActivity settings = open(SettingActivity.class, SettingActivity::open);
        settings.findViewById(R.id.logout_setting).performClick();
        assertFalse(PreferManager.getInstance().getLoginStatus());
        next(WASU_LoginActivity.class);
    }
}
