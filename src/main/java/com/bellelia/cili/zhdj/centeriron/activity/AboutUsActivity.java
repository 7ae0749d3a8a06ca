/*
 * Shows a fixed page with the app's name and the installed version name, read from the package
 * manager. The back arrow closes it, and the page makes no requests.
 */
package com.bellelia.cili.zhdj.centeriron.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bellelia.cili.zhdj.R;
import com.bellelia.cili.zhdj.contract.BaseContract;
import com.bellelia.cili.zhdj.view.activity.BaseActivity;

/**
 * About: the app's name and version.
 */
public class AboutUsActivity extends BaseActivity {

    /**
     * Takes no extras, because the page reads nothing from its intent.
     */
    public static void open(Context context) {
        context.startActivity(new Intent(context, AboutUsActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before the findViewById calls below, or they would find no
        // views.
        setContentView(R.layout.activity_about_us);
        ((TextView) findViewById(R.id.tv_common_title)).setText("关于我们");
        findViewById(R.id.iv_common_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The label is built as "版本号: v" + versionName, so version "1.2" shows "版本号: v1.2".
        String version;
        try {
            // Flags 0 asks for this app's own package info. If the lookup throws, the label shows
            // just "v" with no number.
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            version = "";
        }
        ((TextView) findViewById(R.id.appName_aboutUs)).setText(R.string.app_name);
        ((TextView) findViewById(R.id.version_aboutUs)).setText("版本号: v" + version);
    }

    /**
     * The page loads no data, so it supplies no presenter.
     */
    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        return null;
    }
}
