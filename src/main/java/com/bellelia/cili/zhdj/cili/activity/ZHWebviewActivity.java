/*
 * Screen that shows one web page whose address the caller passes in. open() stores the address
 * under the "url" extra and onCreate reads that same key, so the two must stay in step. The back
 * arrow finishes the screen, and no presenter is used.
 */
package com.bellelia.cili.zhdj.cili.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.bellelia.cili.zhdj.R;
import com.bellelia.cili.zhdj.contract.BaseContract;
import com.bellelia.cili.zhdj.view.activity.BaseActivity;

/**
 * Shows the page at an address, such as the server's HTML rendering of an attached file.
 */
public class ZHWebviewActivity extends BaseActivity {

    public static void open(Context context, String url) {
        Intent intent = new Intent(context, ZHWebviewActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cili_activity_zhwebview);
        ((TextView) findViewById(R.id.tv_common_title)).setText("详情");
        findViewById(R.id.iv_common_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        WebView webView = findViewById(R.id.webView);
        // Links inside the page open here too, not in a browser.
        webView.setWebViewClient(new WebViewClient());
        // JavaScript stays at the WebView default, which is off, unlike on the live TV screen, so
        // the page is shown without running its scripts.
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
