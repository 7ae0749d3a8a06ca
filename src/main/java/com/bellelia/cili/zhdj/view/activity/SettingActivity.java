/*
 * Sends three clickable views to one onClick. The password entry opens the password screen. The
 * logout entry clears the stored login through PreferManager and starts the login screen in a new
 * task that replaces the whole back stack. Any other clicked view, here the title bar's left icon,
 * closes this screen.
 */
package com.bellelia.cili.zhdj.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bellelia.cili.zhdj.R;
import com.bellelia.cili.zhdj.api.PreferManager;
import com.bellelia.cili.zhdj.contract.BaseContract;
import com.bellelia.cili.zhdj.wasuview.WASU_ChangePasswordActivity;
import com.bellelia.cili.zhdj.wasuview.WASU_LoginActivity;

/**
 * Settings: change the password, or log out back to the login screen.
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    public static void open(Context context) {
        context.startActivity(new Intent(context, SettingActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ((TextView) findViewById(R.id.tv_common_title)).setText("设置");
        findViewById(R.id.iv_common_left).setOnClickListener(this);
        findViewById(R.id.changePassword_setting).setOnClickListener(this);
        findViewById(R.id.logout_setting).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.changePassword_setting:
                WASU_ChangePasswordActivity.open(this);
                break;
            case R.id.logout_setting:
                // Cleared first, so the login screen starts with no stored login.
                PreferManager.getInstance().clearLogin();
                startActivity(new Intent(this, WASU_LoginActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                finish();
                break;
            default:
                // Reached by the title bar's left icon, the only other view given this listener.
                finish();
                break;
        }
    }

    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        return null;
    }
}
