/*
 * Screen with a title bar and one web view that loads the live TV page. All the work is in
 * onCreate: it sets the title, makes the back arrow finish the screen and starts the page load; no
 * presenter is used, so createPresenter returns null.
 */
package com.bellelia.cili.zhdj.cili.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.bellelia.cili.zhdj.Constant;
import com.bellelia.cili.zhdj.R;
import com.bellelia.cili.zhdj.contract.BaseContract;
import com.bellelia.cili.zhdj.view.activity.BaseActivity;

/**
 * The live TV page: the backend's "tv/live" web page (below Constant.BASE_URL) in a web view;
 * links open in place.
 */
public class WebActivity extends BaseActivity {

    /** The page shown, relative to the base URL. */
    static final String PAGE = "tv/live";

    public static void open(Context context) {
        context.startActivity(new Intent(context, WebActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cili_activity_web);
        ((TextView) findViewById(R.id.tv_common_title)).setText(R.string.tv_live_title);
        findViewById(R.id.iv_common_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        WebView webView = findViewById(R.id.webView_web);
        // JavaScript is off in a WebView by default, so scripts on the live page would not run
        // without this.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        // The base URL and PAGE are joined with no separator, so BASE_URL must end in a slash for
        // the address to come out right.
        webView.loadUrl(Constant.BASE_URL + PAGE);
    }

    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        return null;
    }
}
