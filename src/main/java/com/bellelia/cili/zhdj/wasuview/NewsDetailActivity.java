/*
 * Shows the HTML body of a single item in a WebView. open() stores an id and a type in the Intent.
 * onCreate configures the WebView, attaches MyWebViewClient and calls getData, which picks the
 * detail endpoint by type and loads the returned content as HTML. For one type the id itself is
 * the HTML and no request is made. After each page finishes loading, MyWebViewClient injects
 * viewport and image-width markup so the content fits the screen.
 */
package com.bellelia.cili.zhdj.wasuview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellelia.cili.zhdj.R;
import com.bellelia.cili.zhdj.api.APIUtils;
import com.bellelia.cili.zhdj.centeriron.bean.MeetingOutData;
import com.bellelia.cili.zhdj.centeriron.bean.PublicAffairs;
import com.bellelia.cili.zhdj.contract.BaseContract;
import com.bellelia.cili.zhdj.view.activity.BaseActivity;
import com.bellelia.cili.zhdj.wasuview.api.WASU_UserApi;
import com.bellelia.cili.zhdj.wasuview.wasubean.NewsBean;

public class NewsDetailActivity extends BaseActivity implements View.OnClickListener {
    private NewsBean newsBean;
    private TextView contentView;
    private WebView webView;

    /**
     * The type decides the branch taken in getData, and any value it does not recognise falls back
     * to the same request as affairs.
     */
    public static void open(Context context, String id, String type) {
        Intent i = new Intent(context, NewsDetailActivity.class);
        i.putExtra("id", id);
        i.putExtra("type", type);
        context.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wasu_activity_newsdetail);
        TextView title = findViewById(R.id.tv_common_title);
        title.setText("详情");
        ImageView backIv = findViewById(R.id.iv_common_left);
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        contentView = findViewById(R.id.contentView);
        webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        WebSettings webSettings = webView.getSettings();

        webSettings.setJavaScriptEnabled(true);
        // LOAD_NO_CACHE sends every resource load to the network instead of the WebView cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setSupportZoom(true);
        // With the wide viewport off, the page is laid out at the view's width rather than at a
        // desktop-sized viewport.
        webSettings.setUseWideViewPort(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLoadsImagesAutomatically(true);
        webView.setWebViewClient(new MyWebViewClient());
        getData();
    }

    public void getData() {
        // The type extra must be non-null, because equals is called on it directly. Every endpoint
        // branch has the same handlers: show the error message, or load
        // body.getRows().getContent() as UTF-8 HTML with an empty base URL.
        if (getIntent().getStringExtra("type").equals("affairs")) {
            WASU_UserApi.listPublicWorkDetail(getIntent().getStringExtra("id")).subscribe(new APIUtils.Result<MeetingOutData<PublicAffairs>>() {
                @Override
                public void error(String msg) {
                    showErrorMessage(msg);
                }

                @Override
                public void success(MeetingOutData<PublicAffairs> body) {
                    webView.loadDataWithBaseURL("", body.getRows().getContent(), "text/html", "UTF-8", "");
                }
            });
        } else if (getIntent().getStringExtra("type").equals("djdt")) {
            WASU_UserApi.listActDetail(getIntent().getStringExtra("id")).subscribe(new APIUtils.Result<MeetingOutData<PublicAffairs>>() {
                @Override
                public void error(String msg) {
                    showErrorMessage(msg);
                }

                @Override
                public void success(MeetingOutData<PublicAffairs> body) {
                    webView.loadDataWithBaseURL("", body.getRows().getContent(), "text/html", "UTF-8", "");
                }
            });
        } else if (getIntent().getStringExtra("type").equals("zglt")) {
            WASU_UserApi.listReleaseDetail(getIntent().getStringExtra("id")).subscribe(new APIUtils.Result<MeetingOutData<PublicAffairs>>() {
                @Override
                public void error(String msg) {
                    showErrorMessage(msg);
                }

                @Override
                public void success(MeetingOutData<PublicAffairs> body) {
                    webView.loadDataWithBaseURL("", body.getRows().getContent(), "text/html", "UTF-8", "");
                }
            });
        } else if (getIntent().getStringExtra("type").equals("tzgg")) {
            WASU_UserApi.listnotificationDetail(getIntent().getStringExtra("id")).subscribe(new APIUtils.Result<MeetingOutData<PublicAffairs>>() {
                @Override
                public void error(String msg) {
                    showErrorMessage(msg);
                }

                @Override
                public void success(MeetingOutData<PublicAffairs> body) {
                    webView.loadDataWithBaseURL("", body.getRows().getContent(), "text/html", "UTF-8", "");
                }
            });
        } else if (getIntent().getStringExtra("type").equals("党组织整顿")) {
            // For this type the "id" extra carries the HTML content itself
            webView.loadDataWithBaseURL("",getIntent().getStringExtra("id"), "text/html", "UTF-8", "");
        } else {
            // Any type that matched none of the branches above uses the public-work endpoint, the
            // same request as affairs.
            WASU_UserApi.listPublicWorkDetail(getIntent().getStringExtra("id")).subscribe(new APIUtils.Result<MeetingOutData<PublicAffairs>>() {
                @Override
                public void error(String msg) {
                    showErrorMessage(msg);
                }

                @Override
                public void success(MeetingOutData<PublicAffairs> body) {
                    webView.loadDataWithBaseURL("", body.getRows().getContent(), "text/html", "UTF-8", "");
                }
            });
        }


    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        return null;
    }

    /**
     * Both hooks run for every page load in this WebView, including pages reached by following
     * links.
     */
    public class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Appends a meta element, and a style setting every img to 100% width, to the loaded
            // page's document.head. Because this runs after the load finishes, the page first
            // renders without them.
            webView.loadUrl("javascript:(function(){" +
                    "var objs = document.head;" +
                    "var meta = document.createElement(\"meta\");" +
                    "var sty = document.createElement(\"style\");" +
                    "meta.innerHTML = 'name=\"viewport\" content=\"width=device-width, " +
                    "initial-scale=1.0, maximum-scale=1.0, user-scalable=0\"';" +
                    "sty.innerHTML = 'img{width:100%}';" +
                    "objs.appendChild(meta);" +
                    "objs.appendChild(sty);" +
                    "})()");
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the URL here and returning true keeps link navigation inside this WebView
            // instead of handing it to another app.
            view.loadUrl(url);
            return true;
        }
    }
}
