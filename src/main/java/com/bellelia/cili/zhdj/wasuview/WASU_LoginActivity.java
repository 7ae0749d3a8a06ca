/*
 * Entry screen: onCreate either forwards a launcher start with a saved login straight to
 * MainActivity, or shows the name and password form. A tap on the login button checks both fields,
 * calls WASU_UserApi.login and, on success, stores the result in PreferManager before opening the
 * main screen. The form views exist only on the path that inflates the layout, which is also the
 * only path that sets the click listener.
 */
package com.bellelia.cili.zhdj.wasuview;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.bellelia.cili.zhdj.R;
import com.bellelia.cili.zhdj.api.APIUtils;
import com.bellelia.cili.zhdj.api.PreferManager;
import com.bellelia.cili.zhdj.contract.BaseContract;
import com.bellelia.cili.zhdj.view.activity.BaseActivity;
import com.bellelia.cili.zhdj.view.activity.MainActivity;
import com.bellelia.cili.zhdj.wasuview.api.WASU_UserApi;
import com.bellelia.cili.zhdj.wasuview.wasubean.WASU_UserLoginResult;

/**
 * The launcher: logs in with name and password and opens the main screen. Started from the launcher
 * with a stored login, it goes straight on.
 */
public class WASU_LoginActivity extends BaseActivity implements View.OnClickListener {

    private EditText loginName, password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both conditions are needed: a start with any other action, or no saved login, falls
        // through to the form. Returning before setContentView leaves the form uninflated, so none
        // of the fields below are ever touched on this path.
        if (Intent.ACTION_MAIN.equals(getIntent().getAction()) && PreferManager.getInstance().getLoginStatus()) {
            MainActivity.open(this);
            finish();
            return;
        }
        setContentView(R.layout.wasu_activity_login);
        loginName = findViewById(R.id.loginName_wasu_login);
        password = findViewById(R.id.password_wasu_login);
        findViewById(R.id.login_wasu_login).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The name is checked first, so when both are empty only the name message is shown.
        if (TextUtils.isEmpty(loginName.getText().toString())) {
            showErrorMessage("请输入用户名");
        } else if (TextUtils.isEmpty(password.getText().toString())) {
            showErrorMessage("请输入密码");
        } else {
            WASU_UserApi.login(loginName.getText().toString(), password.getText().toString())
                    .subscribe(new APIUtils.Result<WASU_UserLoginResult>() {
                        @Override
                        public void success(WASU_UserLoginResult body) {
                            // The login result is saved before the main screen opens; finishing
                            // afterwards keeps the back button from returning to the form.
                            PreferManager.getInstance().saveLogin(body);
                            MainActivity.open(WASU_LoginActivity.this);
                            finish();
                        }

                        @Override
                        public void error(String msg) {
                            // A failed login leaves the typed name and password in place for
                            // another try.
                            showErrorMessage(msg);
                        }
                    });
        }
    }

    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        return null;
    }
}
