package com.bellelia.cili.zhdj.wasuview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.bellelia.cili.zhdj.R;
import com.bellelia.cili.zhdj.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class NewsDetailActivityTest {

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
    }

    /** Opens the article the way a list row does and returns what its page shows. */
    private ShadowWebView open(String id, String type) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        NewsDetailActivity.open(from, id, type);
        Intent intent = shadowOf(from).getNextStartedActivity();
        NewsDetailActivity activity = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
        return shadowOf((WebView) activity.findViewById(R.id.webView));
    }

    @Test
    public void showsTheArticleOrTheTextItIsGiven() throws Exception {
        ShadowWebView page = open("204", "djdt");
        TestBackend.await(() -> page.getLastLoadDataWithBaseURL() != null);
        assertTrue(page.getLastLoadDataWithBaseURL().data.contains("重温入党誓词"));

        ShadowWebView given = open("<p>整改已完成</p>", "党组织整顿");
        assertEquals("<p>整改已完成</p>", given.getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void unknownArticleIsReported() throws Exception {
        open("999", "tzgg");
        TestBackend.await(() -> "记录不存在".equals(ShadowToast.getTextOfLatestToast()));
    }
}
