/*
 * Checks that the article screen fetches an article by id and shows it in its WebView, and that
 * for another type it shows the given string directly. article opens the screen through
 * NewsDetailActivity.open and returns the WebView's shadow, whose last loadDataWithBaseURL call
 * the tests read.
 */
package com.bellelia.cili.zhdj.wasuview;

import static com.bellelia.cili.zhdj.Screens.awaitToast;
import static com.bellelia.cili.zhdj.Screens.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.bellelia.cili.zhdj.R;
import com.bellelia.cili.zhdj.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class NewsDetailActivityTest {

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
    }

    /** Opens the article the way a list row does and returns what its page shows. */
    private static ShadowWebView article(String id, String type) {
        NewsDetailActivity activity = open(NewsDetailActivity.class, c -> NewsDetailActivity.open(c, id, type));
        return shadowOf((WebView) activity.findViewById(R.id.webView));
    }

    @Test
    public void showsTheArticleOrTheTextItIsGiven() throws Exception {
        ShadowWebView page = article("204", "djdt");
        // The article is fetched first, so the test waits until the page has been loaded at least
        // once.
        TestBackend.await(() -> page.getLastLoadDataWithBaseURL() != null);
        assertTrue(page.getLastLoadDataWithBaseURL().data.contains("重温入党誓词"));

        // Here the id argument carries the HTML itself; with this type it is loaded verbatim and
        // asserted at once, with no wait.
        ShadowWebView given = article("<p>整改已完成</p>", "党组织整顿");
        assertEquals("<p>整改已完成</p>", given.getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void unknownArticleIsReported() throws Exception {
        article("999", "tzgg");
        awaitToast("记录不存在");
    }
}
