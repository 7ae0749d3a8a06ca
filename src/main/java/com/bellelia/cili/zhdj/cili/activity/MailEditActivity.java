/*
 * Compose screen for the secretary mailbox. The right header button opens the list of sent
 * letters. The commit button checks the title, then the content, and sends both through messageAdd
 * together with the logged-in user's id. On success the screen shows a notice and closes; on
 * failure it stays open with the typed text.
 */
package com.bellelia.cili.zhdj.cili.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bellelia.cili.zhdj.R;
import com.bellelia.cili.zhdj.api.APIUtils;
import com.bellelia.cili.zhdj.api.PreferManager;
import com.bellelia.cili.zhdj.contract.BaseContract;
import com.bellelia.cili.zhdj.view.activity.BaseActivity;
import com.bellelia.cili.zhdj.wasuview.api.WASU_UserApi;

/**
 * 实现功能：书记信箱
 */
public class MailEditActivity extends BaseActivity {
    private EditText contentEdit;
    private EditText contentTitle;
    /**
     * The submit button. Its click listener does all validation and sending.
     */
    private TextView commit;

    public static void open(Context context) {
        Intent intent = new Intent(context, MailEditActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cili_activity_mailedit);
        initView();
    }

    public void initView() {
        TextView title = findViewById(R.id.tv_common_title);
        title.setText("书记信箱");
        findViewById(R.id.iv_common_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView signUp = findViewById(R.id.tv_common_right_text);
        signUp.setText("已发信件");
        signUp.setVisibility(View.VISIBLE);
        // Lets the user see the sent letters without leaving or clearing the current draft.
        signUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MailListActivity.open(MailEditActivity.this);
            }
        });

        contentEdit = findViewById(R.id.contentEdit);
        contentTitle = findViewById(R.id.contentTitle);
        commit = findViewById(R.id.commit);
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title is checked before the content, so when both are empty only the title
                // prompt appears. TextUtils.isEmpty does not trim, so whitespace-only input
                // passes.
                if (TextUtils.isEmpty(contentTitle.getText().toString())) {
                    showErrorMessage("请输入标题!");
                } else if (TextUtils.isEmpty(contentEdit.getText().toString())) {
                    showErrorMessage("请输入内容!");
                } else {
                    // Sends the constant "1", the title, the user id read from PreferManager's
                    // stored user bean at send time, and the content.
                    WASU_UserApi.messageAdd("1",contentTitle.getText().toString(),PreferManager.getInstance().getUserBean().getUserId(),contentEdit.getText().toString())
                            .subscribe(new APIUtils.Result<Object>() {
                                @Override
                                public void error(String msg) {
                                    // On error the screen stays open, so the typed title and
                                    // content remain for another try.
                                    showErrorMessage(msg);
                                }

                                @Override
                                public void success(Object body) {
                                    // Shows the confirmation and then closes, returning to the
                                    // previous screen.
                                    showErrorMessage("提交成功!");
                                    finish();
                                }
                            });
                }
            }
        });

    }

    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        // No presenter. Submission calls WASU_UserApi directly.
        return null;
    }
}
