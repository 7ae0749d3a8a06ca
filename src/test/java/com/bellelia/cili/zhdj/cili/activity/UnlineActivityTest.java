package com.bellelia.cili.zhdj.cili.activity;

import static com.bellelia.cili.zhdj.OrgScreens.list;
import static com.bellelia.cili.zhdj.OrgScreens.next;
import static com.bellelia.cili.zhdj.OrgScreens.open;
import static com.bellelia.cili.zhdj.OrgScreens.row;
import static com.bellelia.cili.zhdj.OrgScreens.rows;
import static com.bellelia.cili.zhdj.OrgScreens.start;
import static com.bellelia.cili.zhdj.OrgScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import com.bellelia.cili.zhdj.Constant;
import com.bellelia.cili.zhdj.R;
import com.bellelia.cili.zhdj.TestBackend;
import com.bellelia.cili.zhdj.api.APIUtils;
import com.bellelia.cili.zhdj.cili.bean.UnlineBody;
import com.bellelia.cili.zhdj.cili.bean.WzdyBody;
import com.bellelia.cili.zhdj.wasuview.api.WASU_UserApi;
import com.bellelia.cili.zhdj.wasuview.wasubean.WASU_Data;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;

@RunWith(RobolectricTestRunner.class)
public class UnlineActivityTest {

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        TestBackend.loginAs("admin");
    }

    private static <T> List<T> rowsOf(Observable<WASU_Data<T>> call) throws Exception {
        List<List<T>> got = new ArrayList<>();
        call.subscribe(new APIUtils.Result<WASU_Data<T>>() {
            @Override
            public void success(WASU_Data<T> body) {
                got.add(body.getRows());
            }

            @Override
            public void error(String msg) {
                throw new AssertionError(msg);
            }
        });
        TestBackend.await(() -> !got.isEmpty());
        return got.get(0);
    }

    @Test
    public void aDisposalShowsItsTextsAndOpensItsFileAsAPage() throws Exception {
        ArrayList<UnlineBody> record = new ArrayList<>();
        record.add(rowsOf(WASU_UserApi.disposalList(1, 25)).get(0));
        UnlineActivity unline = open(UnlineActivity.class, c -> UnlineActivity.open(c, "不合格党员处置", record));
        assertEquals("不合格党员处置", text(unline, R.id.tv_common_title));
        assertEquals("人员姓名：刘大勇", text(unline, R.id.name));
        assertEquals("所犯错误：连续六个月不参加组织生活", text(unline, R.id.mistake));
        assertEquals("处置日期：2018-05-20", text(unline, R.id.date));
        assertEquals("处置机关：城东社区第一党支部", text(unline, R.id.dealOrg));
        assertEquals("限期改正通知书.docx", row(unline, R.id.fileList, 0));
        assertEquals(1, rows(unline, R.id.imgList));

        // a picture opens over the page, a tap closes it
        list(unline, R.id.imgList).findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(View.VISIBLE, unline.findViewById(R.id.photo).getVisibility());
        unline.findViewById(R.id.photo).performClick();
        assertEquals(View.GONE, unline.findViewById(R.id.photo).getVisibility());

        // a document opens as the stand-in's page at the base address
        list(unline, R.id.fileList).findViewHolderForAdapterPosition(0).itemView.performClick();
        ZHWebviewActivity page = start(ZHWebviewActivity.class, next(unline));
        String url = shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl();
        assertEquals(Constant.BASE_URL + "file/ashtml/f611", url);
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        assertTrue(connection.getContentType().startsWith("text/html"));
        try (InputStream in = connection.getInputStream()) {
            String html = new String(readAll(in), StandardCharsets.UTF_8);
            assertTrue(html.contains("<h3>限期改正通知书.docx</h3>"));
            assertTrue(html.contains("限你于三个月内改正"));
        }
    }

    @Test
    public void aPostAndDutyRecordHidesTheDisposalRows() throws Exception {
        ArrayList<WzdyBody> record = new ArrayList<>();
        record.add(rowsOf(WASU_UserApi.wzdyList(1, 25)).get(0));
        UnlineActivity unline = open(UnlineActivity.class, c -> UnlineActivity.openwz(c, "无职党员设岗定责", record));
        assertEquals("人员姓名 : 王海波", text(unline, R.id.name));
        assertEquals("设定岗位 : 政策宣传岗", text(unline, R.id.sex));
        assertEquals("履职情况 : 全年开展政策宣讲12场，发放资料3000余份", text(unline, R.id.mistake));
        assertEquals(View.GONE, unline.findViewById(R.id.dateLayout).getVisibility());
        assertEquals(View.GONE, unline.findViewById(R.id.dealOrgLayout).getVisibility());
        assertEquals("政策宣传岗履职记录.docx", row(unline, R.id.fileList, 0));
    }

    private static byte[] readAll(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
