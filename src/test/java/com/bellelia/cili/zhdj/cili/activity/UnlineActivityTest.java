/*
 * Robolectric tests, as an admin, of the screen that shows one record from an offline list. A
 * disposal record shows the person, mistake, date and disposing organisation, along with its files
 * and pictures. A post-and-duty record is opened through openwz, and the same views then show the
 * person, post and duties while the date and organisation rows are hidden. Each record is first
 * fetched through the API and passed to the screen inside an ArrayList. The last test binds
 * FileAdapter directly to check the icon chosen by file extension.
 */
package com.bellelia.cili.zhdj.cili.activity;

import static com.bellelia.cili.zhdj.Screens.count;
import static com.bellelia.cili.zhdj.Screens.follow;
import static com.bellelia.cili.zhdj.Screens.holder;
import static com.bellelia.cili.zhdj.Screens.open;
import static com.bellelia.cili.zhdj.Screens.row;
import static com.bellelia.cili.zhdj.Screens.tap;
import static com.bellelia.cili.zhdj.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.bellelia.cili.zhdj.Constant;
import com.bellelia.cili.zhdj.R;
import com.bellelia.cili.zhdj.TestBackend;
import com.bellelia.cili.zhdj.cili.adapter.FileAdapter;
import com.bellelia.cili.zhdj.cili.bean.UnlineBody;
import com.bellelia.cili.zhdj.cili.bean.WzdyBody;
import com.bellelia.cili.zhdj.wasuview.api.WASU_UserApi;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UnlineActivityTest {

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        TestBackend.loginAs("admin");
    }

    @Test
    public void aDisposalShowsItsTextsAndOpensItsFileAsAPage() throws Exception {
        ArrayList<UnlineBody> record = new ArrayList<>();
        // The record is the first row of the first page of 25 disposals, and the screen is handed
        // a list holding only that row.
        record.add(TestBackend.call(WASU_UserApi.disposalList(1, 25)).getRows().get(0));
        UnlineActivity unline = open(UnlineActivity.class, c -> UnlineActivity.open(c, "不合格党员处置", record));
        assertEquals("不合格党员处置", text(unline, R.id.tv_common_title));
        // Disposal labels use a full-width colon, while post records use " : ".
        assertEquals("人员姓名：刘大勇", text(unline, R.id.name));
        assertEquals("所犯错误：连续六个月不参加组织生活", text(unline, R.id.mistake));
        assertEquals("处置日期：2018-05-20", text(unline, R.id.date));
        assertEquals("处置机关：城东社区第一党支部", text(unline, R.id.dealOrg));
        RecyclerView files = unline.findViewById(R.id.fileList);
        RecyclerView pictures = unline.findViewById(R.id.imgList);
        assertEquals("限期改正通知书.docx", row(files, 0));
        assertEquals(1, count(pictures));

        // a picture opens over the page, a tap closes it
        tap(pictures, 0);
        assertEquals(View.VISIBLE, unline.findViewById(R.id.photo).getVisibility());
        unline.findViewById(R.id.photo).performClick();
        assertEquals(View.GONE, unline.findViewById(R.id.photo).getVisibility());

        // a document opens as a page at the base address
        tap(files, 0);
        ZHWebviewActivity page = follow(ZHWebviewActivity.class);
        // The document's id follows file/ashtml/ under the base URL.
        assertEquals(Constant.BASE_URL + "file/ashtml/f611", shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void aPostAndDutyRecordHidesTheDisposalRows() throws Exception {
        ArrayList<WzdyBody> record = new ArrayList<>();
        record.add(TestBackend.call(WASU_UserApi.wzdyList(1, 25)).getRows().get(0));
        UnlineActivity unline = open(UnlineActivity.class, c -> UnlineActivity.openwz(c, "无职党员设岗定责", record));
        assertEquals("人员姓名 : 王海波", text(unline, R.id.name));
        // For this kind of record, the view with id sex holds the post.
        assertEquals("设定岗位 : 政策宣传岗", text(unline, R.id.sex));
        assertEquals("履职情况 : 全年开展政策宣讲12场，发放资料3000余份", text(unline, R.id.mistake));
        // The date and organisation rows belong to disposals only.
        assertEquals(View.GONE, unline.findViewById(R.id.dateLayout).getVisibility());
        assertEquals(View.GONE, unline.findViewById(R.id.dealOrgLayout).getVisibility());
        assertEquals("政策宣传岗履职记录.docx", row(unline.findViewById(R.id.fileList), 0));
    }

    @Test
    public void aRecycledFileRowShowsTheIconOfItsOwnFile() {
        // Four names: a pdf, an xlsx, a txt and an upper-case XLSX.
        List<FileBody> files = new Gson().fromJson("[{originalName:'报告.pdf'},{originalName:'名单.xlsx'},{originalName:'说明.txt'},"
                + "{originalName:'名册.XLSX'}]", new TypeToken<List<FileBody>>() { }.getType());
        FileAdapter adapter = new FileAdapter(RuntimeEnvironment.getApplication(), files);
        // One holder is reused for every binding, so each bind must replace the icon left by the
        // previous row.
        BaseViewHolder holder = holder(adapter);
        ImageView icon = holder.itemView.findViewById(R.id.img);
        adapter.onBindViewHolder(holder, 0);
        adapter.onBindViewHolder(holder, 1);
        // An xlsx row bound after a pdf row shows the excel icon.
        assertEquals(R.drawable.excel, shadowOf(icon.getDrawable()).getCreatedFromResId());
        adapter.onBindViewHolder(holder, 2);
        // A .txt file gets no icon, so the drawable left by the xlsx row must be cleared.
        assertEquals(null, icon.getDrawable());
        adapter.onBindViewHolder(holder, 3);
        // The extension check ignores case, so XLSX also gets the excel icon.
        assertEquals(R.drawable.excel, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }
}
