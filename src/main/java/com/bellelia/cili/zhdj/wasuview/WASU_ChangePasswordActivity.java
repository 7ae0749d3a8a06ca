/*
 * Lets the user change their password: onCreate wires the three input fields and the confirm
 * button, and onClick checks the input before sending the old and new passwords to the server.
 * After a successful change it opens the login screen and closes itself.
 */
package com.bellelia.cili.zhdj.wasuview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellelia.cili.zhdj.R;
import com.bellelia.cili.zhdj.api.APIUtils;
import com.bellelia.cili.zhdj.contract.BaseContract;
import com.bellelia.cili.zhdj.view.activity.BaseActivity;
import com.bellelia.cili.zhdj.wasuview.api.WASU_UserApi;

public class WASU_ChangePasswordActivity extends BaseActivity implements View.OnClickListener {

    private EditText oldPassword, newPassword, newPasswordConfirm;

    private Button complete;

    /**
     * Static entry point so callers need only a Context; no extras are passed.
     */
    public static void open(Context context) {

        Intent intent = new Intent(context, WASU_ChangePasswordActivity.class);

        context.startActivity(intent);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.wasu_activity_changepassword);

        TextView title = findViewById(R.id.tv_common_title);

        title.setText("修改密码");
        ImageView backIv = findViewById(R.id.iv_common_left);

        backIv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                finish();

            }
        });
        oldPassword = findViewById(R.id.oldPassword_wasu_changePW);

        newPassword = findViewById(R.id.newPassword_wasu_changePW);

        newPasswordConfirm = findViewById(R.id.newPasswordConfirm_wasu_changePW);

        complete = findViewById(R.id.complete_wasu_changePW);

        complete.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.complete_wasu_changePW:

                // Checks run in order, and the first failure shows its message and breaks out of
                // the switch, skipping the request. Only an empty field fails, so a field of
                // spaces passes, and the two new passwords must match exactly, character for
                // character.
                if (TextUtils.isEmpty(oldPassword.getText().toString())) {

                    showErrorMessage("请填写旧密码");

                    break;

                } else if (TextUtils.isEmpty(newPassword.getText().toString())) {

                    showErrorMessage("请填写新密码");

                    break;

                } else if (TextUtils.isEmpty(newPasswordConfirm.getText().toString())) {

                    showErrorMessage("请确认新密码");

                    break;

                } else if (!newPassword.getText().toString().equals(newPasswordConfirm.getText().toString())) {

                    showErrorMessage("请填写一致的新密码!");

                    break;

                }

                // The confirm field is used only for the comparison above; the server receives
                // just the old and new passwords.
                WASU_UserApi.modifyPassword(oldPassword.getText().toString(), newPassword.getText().toString()).subscribe(new APIUtils.Result<Object>() {
                    @Override
                    public void error(String msg) {

                        showErrorMessage(msg);

                    }

                    @Override
                    public void success(Object body) {

                        // The success message goes through showErrorMessage, the same channel used
                        // for failures.
                        showErrorMessage("修改成功！");

                        // FLAG_ACTIVITY_CLEAR_TOP removes activities stacked above a login
                        // activity already in the task; finish() then closes this screen in either
                        // case.
                        startActivity(new Intent(WASU_ChangePasswordActivity.this, WASU_LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));

                        finish();

                    }

                });


                break;

            default:
                break;

        }

    }

    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        return null;
    }
}
