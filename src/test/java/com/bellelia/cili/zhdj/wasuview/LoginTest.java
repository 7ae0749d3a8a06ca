package com.bellelia.cili.zhdj.wasuview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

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

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
    }

    private WASU_LoginActivity launch() {
        return Robolectric.buildActivity(WASU_LoginActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
    }

    private void logIn(WASU_LoginActivity activity, String name, String password) {
        ((EditText) activity.findViewById(R.id.loginName_wasu_login)).setText(name);
        ((EditText) activity.findViewById(R.id.password_wasu_login)).setText(password);
        activity.findViewById(R.id.login_wasu_login).performClick();
    }

    private static Intent next(android.app.Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void loginOpensMainScreenAndStoresUser() throws Exception {
        WASU_LoginActivity activity = launch();
        logIn(activity, "admin", "123456");
        TestBackend.await(activity::isFinishing);
        assertEquals(MainActivity.class.getName(), next(activity).getComponent().getClassName());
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
        assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
        logIn(activity, "admin", "");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        logIn(activity, "admin", "wrong");
        TestBackend.await(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertFalse(PreferManager.getInstance().getLoginStatus());
    }

    @Test
    public void changedPasswordIsHonouredAtLogin() throws Exception {
        TestBackend.loginAs("member");
        WASU_ChangePasswordActivity change = Robolectric.buildActivity(WASU_ChangePasswordActivity.class).setup().get();
        ((EditText) change.findViewById(R.id.newPassword_wasu_changePW)).setText("abc123");
        ((EditText) change.findViewById(R.id.newPasswordConfirm_wasu_changePW)).setText("abc124");
        change.findViewById(R.id.complete_wasu_changePW).performClick();
        assertEquals("请填写一致的新密码!", ShadowToast.getTextOfLatestToast());
        ((EditText) change.findViewById(R.id.newPasswordConfirm_wasu_changePW)).setText("abc123");
        change.findViewById(R.id.complete_wasu_changePW).performClick();
        TestBackend.await(change::isFinishing);
        assertEquals("修改成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(WASU_LoginActivity.class.getName(), next(change).getComponent().getClassName());

        WASU_LoginActivity login = Robolectric.buildActivity(WASU_LoginActivity.class).setup().get();
        logIn(login, "member", "123456");
        TestBackend.await(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        logIn(login, "member", "abc123");
        TestBackend.await(login::isFinishing);
    }

    @Test
    public void logoutClearsLoginAndReturnsToLoginScreen() throws Exception {
        TestBackend.loginAs("admin");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.logout_setting).performClick();
        assertFalse(PreferManager.getInstance().getLoginStatus());
        assertEquals(WASU_LoginActivity.class.getName(), next(settings).getComponent().getClassName());
    }
}
