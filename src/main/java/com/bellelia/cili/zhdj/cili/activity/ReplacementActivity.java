/*
 * Shows one of many paged lists or tables on a single screen, chosen by the type string in the
 * launching intent. onCreate builds the adapter, header row and row-tap action for that type, then
 * wires pull-to-refresh and load-more to getData. getData calls the matching API and either
 * replaces the rows or appends them. pageNumber, type, code and the adapters are shared by the
 * gesture listeners, getData and its callbacks, so a refresh must set pageNumber to 1 before
 * getData runs. Every type except "news" starts loading through autoRefresh at the end of
 * onCreate; for "news", each tab tap starts a load through OnTitleItemClick.
 */
package com.bellelia.cili.zhdj.cili.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.chrisbanes.photoview.PhotoView;
import com.scwang.smartrefresh.header.WaterDropHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.bellelia.cili.zhdj.Constant;
import com.bellelia.cili.zhdj.R;
import com.bellelia.cili.zhdj.api.APIUtils;
import com.bellelia.cili.zhdj.api.PreferManager;
import com.bellelia.cili.zhdj.centeriron.activity.Iron_NewsListActivity;
import com.bellelia.cili.zhdj.centeriron.adapter.Iron_PubliAffairsAdapter;
import com.bellelia.cili.zhdj.centeriron.adapter.Iron_ScrollTitleAdapter;
import com.bellelia.cili.zhdj.centeriron.bean.Iron_ShowNameBaseBean;
import com.bellelia.cili.zhdj.centeriron.bean.PublicAffairs;
import com.bellelia.cili.zhdj.centeriron.bean.UserBody;
import com.bellelia.cili.zhdj.cili.adapter.Cili_ColumnAdapter;
import com.bellelia.cili.zhdj.cili.adapter.Cili_Vertical_Adapter;
import com.bellelia.cili.zhdj.cili.adapter.FileAdapter;
import com.bellelia.cili.zhdj.cili.adapter.OrgLifeAdapter;
import com.bellelia.cili.zhdj.cili.bean.AllMoneyBody;
import com.bellelia.cili.zhdj.cili.bean.Doguide;
import com.bellelia.cili.zhdj.cili.bean.DutyBody;
import com.bellelia.cili.zhdj.cili.bean.PhysicalBody;
import com.bellelia.cili.zhdj.cili.bean.RectifyBody;
import com.bellelia.cili.zhdj.cili.bean.ReplData;
import com.bellelia.cili.zhdj.cili.bean.ReplacementBody;
import com.bellelia.cili.zhdj.cili.bean.ServiceRoadBody;
import com.bellelia.cili.zhdj.cili.bean.UnlineBody;
import com.bellelia.cili.zhdj.cili.bean.VerticalDataBean;
import com.bellelia.cili.zhdj.cili.bean.WzdyBody;
import com.bellelia.cili.zhdj.contract.BaseContract;
import com.bellelia.cili.zhdj.view.activity.BaseActivity;
import com.bellelia.cili.zhdj.wasuview.NewsDetailActivity;
import com.bellelia.cili.zhdj.wasuview.api.WASU_UserApi;
import com.bellelia.cili.zhdj.wasuview.wasubean.WASU_Data;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the tab-tap callback of the scroll title adapter so the "news" tabs can switch the
 * column code. The View.OnClickListener method it also implements has an empty body.
 */
public class ReplacementActivity extends BaseActivity implements View.OnClickListener, Iron_ScrollTitleAdapter.OnTitleItemClickListener {
    private RecyclerView recyclerView;
    private Iron_PubliAffairsAdapter affairsAdapter;
    /**
     * Page number of the last request. It starts at 0, a refresh sets it to 1, and each load-more
     * adds 1. The callbacks in getData read it to choose between replacing the rows (at 1) and
     * appending them (above 1), so it must be updated before getData is called.
     */
    private int pageNumber = 0;
    private RefreshLayout refreshLayout;
    /**
     * Chooses both the layout built in onCreate and the request made in getData. The default is
     * overwritten from the intent in onCreate before either reads it.
     */
    private String type = "affairs";
    /**
     * Starts at "8", the value OnTitleItemClick gives the first "党务课堂" tab. Only the "news"
     * request sends it.
     */
    private String code = "8";//当前选中栏目的编号

    //党务课堂、文件政策特有的tab布局
    private RecyclerView titleRlv;
    /**
     * Created only for type "news" and null for every other type. The end of onCreate touches it
     * only in the "news" case.
     */
    private Iron_ScrollTitleAdapter scrollTitleAdapter;
    /**
     * Built only for type "file", from the parcelable list that openWithFile puts under the "file"
     * extra.
     */
    private FileAdapter fileAdapter;
    /**
     * Organisation id of the logged-in user. It is read once in onCreate and passed on when a
     * "组织生活" entry is opened.
     */
    private String orgId;
    /**
     * Zoomable image over the list that stays hidden until an image file is tapped. Tapping the
     * image hides it again.
     */
    private PhotoView photo;

    /**
     * Starts this screen with the three extras onCreate reads. type must not be null, since
     * onCreate calls equals on it. For "news", id must also be non-null and should be "党务课堂" or
     * "文件政策" to get any tabs.
     */
    public static void open(Context context, String title, String id, String type) {
        Intent intent = new Intent(context, ReplacementActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    //带文件列表打开页面
    public static void openWithFile(Context context, String title, String id, String type, ArrayList<FileBody> data) {
        // Same extras as open, plus the file list under "file". The callers in this class pass
        // type "file", so onCreate shows that list through FileAdapter, and refreshing it loads
        // nothing.
        Intent intent = new Intent(context, ReplacementActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        intent.putParcelableArrayListExtra("file", data);
        context.startActivity(intent);
    }

    /**
     * Grid adapter used only by "组织生活". Its rows come from the fixed list in getData, not from a
     * request.
     */
    private OrgLifeAdapter orgLifeAdapter;
    /**
     * One instance serves every column-table type. Each table branch in onCreate gives it its own
     * header row, column count and tap action before any data arrives.
     */
    private Cili_ColumnAdapter<ReplacementBody> cili_columnAdapter;
    /**
     * Created fresh in whichever vertical-card branch runs and null for all other types. getData
     * fills it only for those same types.
     */
    private Cili_Vertical_Adapter cili_vertical_adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cili_activity_replacement);
        // Needs a stored user bean with an organisation. The id is read once here, not on each
        // tap.
        orgId = PreferManager.getInstance().getUserBean().getOrg().getId();
        photo = findViewById(R.id.photo);
        // Any tap on the enlarged image closes it and shows the list underneath again.
        photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photo.setVisibility(View.GONE);
            }
        });
        TextView title = findViewById(R.id.tv_common_title);
        title.setText(getIntent().getStringExtra("title"));
        ImageView backIv = findViewById(R.id.iv_common_left);
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The type extra must be present, because every branch below calls equals on it. A value
        // that matches no branch keeps the news-style adapter, and getData sends no request for
        // it.
        type = getIntent().getStringExtra("type");


        recyclerView = findViewById(R.id.rlv_wasu_news);
        // A vertical linear manager serves every type. Only "组织生活" swaps it for a grid.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        // Only "news" gets the horizontal tab strip. The other types leave titleRlv unset.
        if (type.equals("news")) {
            titleRlv = findViewById(R.id.titleRLv);
            LinearLayoutManager activityLayoutManager = new LinearLayoutManager(this);
            activityLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            titleRlv.setLayoutManager(activityLayoutManager);

            scrollTitleAdapter = new Iron_ScrollTitleAdapter(this);
            List<Iron_ShowNameBaseBean> titleList = new ArrayList<>();
            // The id extra picks the tab labels: four tabs for "党务课堂", two for "文件政策". Any other
            // id leaves the tab list empty and passes a fill count of 0.
            if (getIntent().getStringExtra("id").equals("党务课堂")) {
                titleList.add(new Iron_ShowNameBaseBean("组工宝典"));
                titleList.add(new Iron_ShowNameBaseBean("党建课堂"));
                titleList.add(new Iron_ShowNameBaseBean("他山之石"));
                titleList.add(new Iron_ShowNameBaseBean("推荐阅读"));
            } else if (getIntent().getStringExtra("id").equals("文件政策")) {
                titleList.add(new Iron_ShowNameBaseBean("政策法规"));
                titleList.add(new Iron_ShowNameBaseBean("综合文件"));
            }
            scrollTitleAdapter.setFillCount(titleList.size());
            scrollTitleAdapter.setData(titleList);
            // Tab taps come back to OnTitleItemClick, which maps the position to a column code and
            // refreshes.
            scrollTitleAdapter.setOnItemClickListener(this);
            titleRlv.setAdapter(scrollTitleAdapter);
        }
        // Built for every type, but it stays on the list only for "news" and for types that match
        // no branch below.
        affairsAdapter = new Iron_PubliAffairsAdapter<>(this);
        affairsAdapter.setType(type);
        affairsAdapter.setOnItemClickListener(new Iron_PubliAffairsAdapter.OnAffairsAdapterItemClickListener() {
            @Override
            public void onAffairsClick(View v, int position) {
                // Opens the detail page with the tapped row's base id and the current type.
                NewsDetailActivity.open(ReplacementActivity.this, affairsAdapter.getItem(position).getBaseId(), type);
            }
        });
        // The default adapter, which "news" keeps; the branches below replace it for their types.
        recyclerView.setAdapter(affairsAdapter);

        // Created for every type with an empty list. Only the table branches put it on the
        // RecyclerView.
        cili_columnAdapter = new Cili_ColumnAdapter<ReplacementBody>(this, new ArrayList<ReplacementBody>());
        if (type.equals("按期换届")) {
            // The header row is inflated without a parent and added as the adapter header.
            // setMaxIndex matches its number of title cells: 2 here, 3 for the three-cell layouts
            // and 4 for the four-cell ones. Keep the two in step when changing a table.
            View headView = LayoutInflater.from(this).inflate(R.layout.cili_c2_layout, null);
            TextView t1 = headView.findViewById(R.id.c1);
            t1.setText("标题");
            TextView t2 = headView.findViewById(R.id.c2);
            t2.setText("换届日期");
            cili_columnAdapter.addHeaderView(headView);
            cili_columnAdapter.setMaxIndex(2);
            // Starts empty. The first refresh fills it through setNewData in getData.
            List<ReplacementBody> temp = new ArrayList<>();
            cili_columnAdapter.setNewData(temp);
            recyclerView.setAdapter(cili_columnAdapter);
        } else if (type.equals("file")) {
            // The list comes from the "file" extra set by openWithFile.
            fileAdapter = new FileAdapter(this, getIntent().getParcelableArrayListExtra("file"));
            recyclerView.setAdapter(fileAdapter);
            fileAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The suffix check is case-sensitive. For example, "a.jpg" shows in the image
                    // view, while "a.JPG" or "a.pdf" opens the web view at BASE_URL plus
                    // "file/ashtml/" plus the file id.
                    if (fileAdapter.getItem(position).getOriginalName().endsWith(".jpeg") || fileAdapter.getItem(position).getOriginalName().endsWith(".png") || fileAdapter.getItem(position).getOriginalName().endsWith(".jpg")) {
                        photo.setVisibility(View.VISIBLE);
                        // Shows the image view first, then loads the file path into it with Glide.
                        Glide.with(ReplacementActivity.this).load(fileAdapter.getItem(position).getPath()).into(photo);
                    } else {
                        ZHWebviewActivity.open(ReplacementActivity.this,
                                Constant.BASE_URL + "file/ashtml/" + fileAdapter.getItem(position).getId());
                    }

                }
            });

        } else if (type.equals("不合格党员处置")) {
            // Four-column table. Tapping a row opens a detail screen.
            View headView = LayoutInflater.from(this).inflate(R.layout.cili_c4_layout, null);
            TextView t1 = headView.findViewById(R.id.c1);
            t1.setText("姓名");
            TextView t2 = headView.findViewById(R.id.c2);
            t2.setText("所在支部");
            TextView t3 = headView.findViewById(R.id.c3);
            t3.setText("所犯错误");
            TextView t4 = headView.findViewById(R.id.c4);
            t4.setText("详情");
            cili_columnAdapter.addHeaderView(headView);
            cili_columnAdapter.setMaxIndex(4);
            List<ReplacementBody> temp = new ArrayList<>();
            cili_columnAdapter.setNewData(temp);
            recyclerView.setAdapter(cili_columnAdapter);
            cili_columnAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The detail screen takes a list, so the row's attached object is wrapped in a
                    // one-item list. The cast holds only if that row's object is an UnlineBody.
                    ArrayList<UnlineBody> data = new ArrayList<>();
                    data.add((UnlineBody) cili_columnAdapter.getItem(position).getObjData());
                    UnlineActivity.open(ReplacementActivity.this, "不合格党员处置", data);
                }
            });
        } else if (type.equals("党籍管理")) {
            // "党籍管理" and "流动党员" build the same three-column header. They differ only in the
            // user-type code that getData sends.
            View headView = LayoutInflater.from(this).inflate(R.layout.cili_c3_layout, null);
            TextView t1 = headView.findViewById(R.id.c1);
            t1.setText("姓名");
            TextView t2 = headView.findViewById(R.id.c2);
            t2.setText("所在支部");
            TextView t3 = headView.findViewById(R.id.c3);
            t3.setText("状态");
            cili_columnAdapter.addHeaderView(headView);
            cili_columnAdapter.setMaxIndex(3);
            List<ReplacementBody> temp = new ArrayList<>();
            cili_columnAdapter.setNewData(temp);
            recyclerView.setAdapter(cili_columnAdapter);
        } else if (type.equals("流动党员")) {
            View headView = LayoutInflater.from(this).inflate(R.layout.cili_c3_layout, null);
            TextView t1 = headView.findViewById(R.id.c1);
            t1.setText("姓名");
            TextView t2 = headView.findViewById(R.id.c2);
            t2.setText("所在支部");
            TextView t3 = headView.findViewById(R.id.c3);
            t3.setText("状态");
            cili_columnAdapter.addHeaderView(headView);
            cili_columnAdapter.setMaxIndex(3);
            List<ReplacementBody> temp = new ArrayList<>();
            cili_columnAdapter.setNewData(temp);
            recyclerView.setAdapter(cili_columnAdapter);
        } else if (type.equals("第一书记")) {
            // Its third column holds a phone number, which the tap handler below dials.
            View headView = LayoutInflater.from(this).inflate(R.layout.cili_c3_layout, null);
            TextView t1 = headView.findViewById(R.id.c1);
            t1.setText("姓名");
            TextView t2 = headView.findViewById(R.id.c2);
            t2.setText("所在组织");
            TextView t3 = headView.findViewById(R.id.c3);
            t3.setText("联系电话");
            cili_columnAdapter.addHeaderView(headView);
            cili_columnAdapter.setMaxIndex(3);
            List<ReplacementBody> temp = new ArrayList<>();
            cili_columnAdapter.setNewData(temp);
            // The two tables whose third column is a phone number both call setType(2).
            cili_columnAdapter.setType(2);
            recyclerView.setAdapter(cili_columnAdapter);
            cili_columnAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Reads the third cell (index 2, under the phone header) and opens the dialer
                    // with it filled in. ACTION_DIAL does not place the call. A phone with no
                    // dialer app throws ActivityNotFoundException, which is shown as an error
                    // message.
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:" + cili_columnAdapter.getItem(position).getColumnContent(2)));
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        showErrorMessage("您的手机暂时无法拨号!");
                    }
                }
            });
        } else if (type.equals("无职党员设岗定责")) {
            View headView = LayoutInflater.from(this).inflate(R.layout.cili_c4_layout, null);
            TextView t1 = headView.findViewById(R.id.c1);
            t1.setText("姓名");
            TextView t2 = headView.findViewById(R.id.c2);
            t2.setText("设定岗位");
            TextView t3 = headView.findViewById(R.id.c3);
            t3.setText("岗位职责");
            TextView t4 = headView.findViewById(R.id.c4);
            t4.setText("详情");
            cili_columnAdapter.addHeaderView(headView);
            cili_columnAdapter.setMaxIndex(4);
            List<ReplacementBody> temp = new ArrayList<>();
            cili_columnAdapter.setNewData(temp);
            recyclerView.setAdapter(cili_columnAdapter);
            cili_columnAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    ArrayList<WzdyBody> data = new ArrayList<>();
                    data.add((WzdyBody) cili_columnAdapter.getItem(position).getObjData());
                    UnlineActivity.openwz(ReplacementActivity.this, "无职党员设岗定责", data);
                }
            });
        } else if (type.equals("坐班值班管理")) {
            // Duty table. Its third column is also a phone number, dialled on tap in the same way
            // as "第一书记".
            View headView = LayoutInflater.from(this).inflate(R.layout.cili_c3_layout, null);
            TextView t1 = headView.findViewById(R.id.c1);
            t1.setText("姓名");
            TextView t2 = headView.findViewById(R.id.c2);
            t2.setText("值班日期");
            TextView t3 = headView.findViewById(R.id.c3);
            t3.setText("联系电话");
            cili_columnAdapter.addHeaderView(headView);
            cili_columnAdapter.setMaxIndex(3);
            List<ReplacementBody> temp = new ArrayList<>();
            cili_columnAdapter.setNewData(temp);
            recyclerView.setAdapter(cili_columnAdapter);
            cili_columnAdapter.setType(2);
            cili_columnAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Same dial-or-error handling as the "第一书记" table, reading the same column
                    // index 2.
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:" + cili_columnAdapter.getItem(position).getColumnContent(2)));
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        showErrorMessage("您的手机暂时无法拨号!");
                    }
                }
            });
        } else if (type.equals("服务流程")) {
            // Vertical cards with a line limit of 3. Tapping a card reopens this screen as a file
            // list.
            List<VerticalDataBean> vd = new ArrayList<>();
            cili_vertical_adapter = new Cili_Vertical_Adapter(R.layout.cili_adapter_vertical_line6, vd);
            cili_vertical_adapter.setMaxLine(3);
            recyclerView.setAdapter(cili_vertical_adapter);

            cili_vertical_adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Reopens this screen as type "file" with the card's file list. The unchecked
                    // cast needs getObgData to hold an ArrayList of FileBody, or it fails when
                    // FileAdapter reads the items.
                    openWithFile(ReplacementActivity.this, "详情", "file", "file", (ArrayList<FileBody>) cili_vertical_adapter.getItem(position).getObgData());
                }
            });
        } else if (type.equals("办事指南")) {
            // "办事指南" cards have no tap action.
            List<VerticalDataBean> vd = new ArrayList<>();
            cili_vertical_adapter = new Cili_Vertical_Adapter(R.layout.cili_adapter_vertical_line6, vd);
            cili_vertical_adapter.setMaxLine(3);
            recyclerView.setAdapter(cili_vertical_adapter);
        } else if (type.equals("集体经济")) {
            // Same layout as the other card types but with a line limit of 6. A tap opens the
            // card's files.
            List<VerticalDataBean> vd = new ArrayList<>();
            cili_vertical_adapter = new Cili_Vertical_Adapter(R.layout.cili_adapter_vertical_line6, vd);
            cili_vertical_adapter.setMaxLine(6);
            recyclerView.setAdapter(cili_vertical_adapter);
            cili_vertical_adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    openWithFile(ReplacementActivity.this, "详情", "file", "file", (ArrayList<FileBody>) cili_vertical_adapter.getItem(position).getObgData());
                }
            });
        } else if (type.equals("党费管理")) {
            // Cards with a line limit of 4. getData fills them from the news endpoint with a fixed
            // column code.
            List<VerticalDataBean> vd = new ArrayList<>();
            cili_vertical_adapter = new Cili_Vertical_Adapter(R.layout.cili_adapter_vertical_line6, vd);
            cili_vertical_adapter.setMaxLine(4);
            recyclerView.setAdapter(cili_vertical_adapter);
            cili_vertical_adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    openWithFile(ReplacementActivity.this, "详情", "file", "file", (ArrayList<FileBody>) cili_vertical_adapter.getItem(position).getObgData());
                }
            });
        } else if (type.equals("体检报告")) {
            // Cards with a line limit of 3. A tap opens the card's file list, as in "服务流程".
            List<VerticalDataBean> vd = new ArrayList<>();
            cili_vertical_adapter = new Cili_Vertical_Adapter(R.layout.cili_adapter_vertical_line6, vd);
            cili_vertical_adapter.setMaxLine(3);
            recyclerView.setAdapter(cili_vertical_adapter);
            cili_vertical_adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    openWithFile(ReplacementActivity.this, "详情", "file", "file", (ArrayList<FileBody>) cili_vertical_adapter.getItem(position).getObgData());
                }
            });
        } else if (type.equals("组织生活")) {
            // A two-column grid replaces the vertical linear manager, for this type only.
            orgLifeAdapter = new OrgLifeAdapter(R.layout.cili_adapter_org_second_page, new ArrayList<PublicAffairs>());
            recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
            recyclerView.setAdapter(orgLifeAdapter);
        } else if (type.equals("党组织整顿")) {
            // Cards with a line limit of 7. A tap opens a detail page instead of a file list.
            List<VerticalDataBean> vd = new ArrayList<>();
            cili_vertical_adapter = new Cili_Vertical_Adapter(R.layout.cili_adapter_vertical_line6, vd);
            cili_vertical_adapter.setMaxLine(7);
            recyclerView.setAdapter(cili_vertical_adapter);
            cili_vertical_adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Opens the detail page with the card id and the current type "党组织整顿".
                    NewsDetailActivity.open(ReplacementActivity.this, cili_vertical_adapter.getItem(position).getId(), type);
                }
            });
        }


        // The listeners are set after the adapters are built, so any getData they trigger finds
        // the adapter its type needs.
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The header closes after 2000 ms even if no response arrives. That is the only
                // close for a type that has no getData branch, such as "file".
                refreshlayout.finishRefresh(2000);
                // Reset before getData so the success callback replaces rows instead of appending
                // to them.
                pageNumber = 1;
                getData();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Caps the footer at 2000 ms, as onRefresh does for the header.
                refreshlayout.finishLoadmore(2000);
                // Incremented before the request, so the callback sees a value above 1 and
                // appends. A failed load-more steps the counter back, so the next attempt asks
                // for the same page again.
                pageNumber++;
                getData();
            }
        });
        // Water-drop pull header and classic load-more footer.
        refreshLayout.setRefreshHeader(new WaterDropHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));

        // Non-news types load at once: autoRefresh runs onRefresh, which resets the page and calls
        // getData. For "news", this only marks the first tab.
        if (!type.equals("news")) {
            refreshLayout.autoRefresh();
        } else {
            // scrollTitleAdapter is non-null here, because this branch runs only for "news", which
            // built it.
            scrollTitleAdapter.setSelectPosition(0);
        }
    }

    /**
     * Loads one page for the current type. The vertical lists ask for 10 rows per page and the
     * column tables for 25. "file", which has no branch, does nothing here.
     */
    public void getData() {
        // "组织生活" sends no request. The same 11 entries are set on every refresh or load-more, so
        // load-more never grows the list. Nothing here finishes the refresh, so the header closes
        // on the 2000 ms timeout.
        if (type.equals("组织生活")) {
            List<PublicAffairs> tempData = new ArrayList<>();
            tempData.add(new PublicAffairs("支委会", "1"));
            tempData.add(new PublicAffairs("党员大会", "2"));
            tempData.add(new PublicAffairs("党小组会", "3"));
            tempData.add(new PublicAffairs("党课", "4"));
            tempData.add(new PublicAffairs("主题党日", "5"));
            tempData.add(new PublicAffairs("民主生活会", "6"));
            tempData.add(new PublicAffairs("组织生活会", "7"));
            tempData.add(new PublicAffairs("民主评议党员", "8"));
            tempData.add(new PublicAffairs("双述双评", "9"));
            tempData.add(new PublicAffairs("党委会", "10"));
            tempData.add(new PublicAffairs("党组会", "10"));
            // setNewData replaces the rows each time, whatever pageNumber holds.
            orgLifeAdapter.setNewData(tempData);
            // The tap listener is set again on every call, replacing the one set before.
            orgLifeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Opens the meeting list for the tapped entry with its title, its living-type
                    // code, the fixed label "组织生活" and the user's organisation id.
                    Iron_NewsListActivity.open(ReplacementActivity.this, orgLifeAdapter.getData().get(position).getTitle(), orgLifeAdapter.getData().get(position).getLivingType(), "组织生活", orgId);
                }
            });
        } else if (type.equals("党费管理")) {
            // Same endpoint as "news", but with the fixed column code "14", and rows converted by
            // feeconvert into vertical cards.
            WASU_UserApi.listNews(pageNumber, 10, "14")
                    .subscribe(new APIUtils.Result<WASU_Data<PublicAffairs>>() {
                        @Override
                        public void error(String msg) {
                            // Both finish calls run because the callback cannot tell whether a
                            // refresh or a load-more started it. A failed refresh leaves
                            // pageNumber at 1 and keeps the rows already shown.
                            showErrorMessage(msg);
                            refreshLayout.finishRefresh(false);
                            refreshLayout.finishLoadmore(false);
                            if (pageNumber > 1) pageNumber--;
                        }

                        @Override
                        public void success(WASU_Data<PublicAffairs> body) {
                            // A value of 1 means a refresh, which replaces all rows. For example,
                            // after pages 1 and 2 of 10 rows each, a refresh shows 10 rows and a
                            // further load-more shows 30. A load-more sent before any refresh
                            // raises 0 to 1, so it also replaces.
                            if (pageNumber == 1) {
                                cili_vertical_adapter.setNewData(PublicAffairs.feeconvert(body.getRows()));
                                refreshLayout.finishRefresh(true);
                            } else {
                                cili_vertical_adapter.addData(PublicAffairs.feeconvert(body.getRows()));
                                refreshLayout.finishLoadmore(true);
                            }
                        }
                    });
        } else if (type.equals("党组织整顿")) {
            // Same replace-or-append handling as above. The branches differ only in endpoint, page
            // size and the convert step that turns server rows into adapter rows.
            WASU_UserApi.rectifyList(pageNumber, 10)
                    .subscribe(new APIUtils.Result<WASU_Data<RectifyBody>>() {
                        @Override
                        public void error(String msg) {
                            showErrorMessage(msg);
                            refreshLayout.finishRefresh(false);
                            refreshLayout.finishLoadmore(false);
                            if (pageNumber > 1) pageNumber--;
                        }

                        @Override
                        public void success(WASU_Data<RectifyBody> body) {
                            if (pageNumber == 1) {
                                cili_vertical_adapter.setNewData(RectifyBody.convert(body.getRows()));
                                refreshLayout.finishRefresh(true);
                            } else {
                                cili_vertical_adapter.addData(RectifyBody.convert(body.getRows()));
                                refreshLayout.finishLoadmore(true);
                            }
                        }
                    });
        } else if (type.equals("第一书记")) {
            // 25-row pages for the phone table, converted by UserBody.convert for the column
            // adapter.
            WASU_UserApi.firstSJ(pageNumber, 25)
                    .subscribe(new APIUtils.Result<WASU_Data<UserBody>>() {
                        @Override
                        public void error(String msg) {
                            showErrorMessage(msg);
                            refreshLayout.finishRefresh(false);
                            refreshLayout.finishLoadmore(false);
                            if (pageNumber > 1) pageNumber--;
                        }

                        @Override
                        public void success(WASU_Data<UserBody> body) {
                            if (pageNumber == 1) {
                                cili_columnAdapter.setNewData(UserBody.convert(body.getRows()));
                                refreshLayout.finishRefresh(true);
                            } else {
                                cili_columnAdapter.addData(UserBody.convert(body.getRows()));
                                refreshLayout.finishLoadmore(true);
                            }
                        }
                    });
        } else if (type.equals("党籍管理")) {
            // Shares userTypeList with "流动党员". The third argument, "3" here and "4" there, is the
            // only difference; both use convertType.
            WASU_UserApi.userTypeList(pageNumber, 25, "3")
                    .subscribe(new APIUtils.Result<WASU_Data<UserBody>>() {
                        @Override
                        public void error(String msg) {
                            showErrorMessage(msg);
                            refreshLayout.finishRefresh(false);
                            refreshLayout.finishLoadmore(false);
                            if (pageNumber > 1) pageNumber--;
                        }

                        @Override
                        public void success(WASU_Data<UserBody> body) {
                            if (pageNumber == 1) {
                                cili_columnAdapter.setNewData(UserBody.convertType(body.getRows()));
                                refreshLayout.finishRefresh(true);
                            } else {
                                cili_columnAdapter.addData(UserBody.convertType(body.getRows()));
                                refreshLayout.finishLoadmore(true);
                            }
                        }
                    });
        } else if (type.equals("流动党员")) {
            WASU_UserApi.userTypeList(pageNumber, 25, "4")
                    .subscribe(new APIUtils.Result<WASU_Data<UserBody>>() {
                        @Override
                        public void error(String msg) {
                            showErrorMessage(msg);
                            refreshLayout.finishRefresh(false);
                            refreshLayout.finishLoadmore(false);
                            if (pageNumber > 1) pageNumber--;
                        }

                        @Override
                        public void success(WASU_Data<UserBody> body) {
                            if (pageNumber == 1) {
                                cili_columnAdapter.setNewData(UserBody.convertType(body.getRows()));
                                refreshLayout.finishRefresh(true);
                            } else {
                                cili_columnAdapter.addData(UserBody.convertType(body.getRows()));
                                refreshLayout.finishLoadmore(true);
                            }
                        }
                    });
        } else if (type.equals("集体经济")) {
            // 10-row pages converted by AllMoneyBody for the six-line cards.
            WASU_UserApi.collectList(pageNumber, 10)
                    .subscribe(new APIUtils.Result<WASU_Data<AllMoneyBody>>() {
                        @Override
                        public void error(String msg) {
                            showErrorMessage(msg);
                            refreshLayout.finishRefresh(false);
                            refreshLayout.finishLoadmore(false);
                            if (pageNumber > 1) pageNumber--;
                        }

                        @Override
                        public void success(WASU_Data<AllMoneyBody> body) {
                            if (pageNumber == 1) {
                                cili_vertical_adapter.setNewData(AllMoneyBody.convert(body.getRows()));
                                refreshLayout.finishRefresh(true);
                            } else {
                                cili_vertical_adapter.addData(AllMoneyBody.convert(body.getRows()));
                                refreshLayout.finishLoadmore(true);
                            }
                        }
                    });
        } else if (type.equals("体检报告")) {
            // 10-row pages of PhysicalBody rows for the three-line cards.
            WASU_UserApi.physicalList(pageNumber, 10)
                    .subscribe(new APIUtils.Result<WASU_Data<PhysicalBody>>() {
                        @Override
                        public void error(String msg) {
                            showErrorMessage(msg);
                            refreshLayout.finishRefresh(false);
                            refreshLayout.finishLoadmore(false);
                            if (pageNumber > 1) pageNumber--;
                        }

                        @Override
                        public void success(WASU_Data<PhysicalBody> body) {
                            if (pageNumber == 1) {
                                cili_vertical_adapter.setNewData(PhysicalBody.convert(body.getRows()));
                                refreshLayout.finishRefresh(true);
                            } else {
                                cili_vertical_adapter.addData(PhysicalBody.convert(body.getRows()));
                                refreshLayout.finishLoadmore(true);
                            }
                        }
                    });
        } else if (type.equals("坐班值班管理")) {
            // 25-row pages of DutyBody rows for the duty table, whose third cell is dialled on
            // tap.
            WASU_UserApi.dutyList(pageNumber, 25)
                    .subscribe(new APIUtils.Result<WASU_Data<DutyBody>>() {
                        @Override
                        public void error(String msg) {
                            showErrorMessage(msg);
                            refreshLayout.finishRefresh(false);
                            refreshLayout.finishLoadmore(false);
                            if (pageNumber > 1) pageNumber--;
                        }

                        @Override
                        public void success(WASU_Data<DutyBody> body) {
                            if (pageNumber == 1) {
                                cili_columnAdapter.setNewData(DutyBody.convert(body.getRows()));
                                refreshLayout.finishRefresh(true);
                            } else {
                                cili_columnAdapter.addData(DutyBody.convert(body.getRows()));
                                refreshLayout.finishLoadmore(true);
                            }
                        }
                    });
        } else if (type.equals("服务流程")) {
            // 10-row pages converted by ServiceRoadBody. Each card must carry the file list that
            // its tap handler casts.
            WASU_UserApi.progressList(pageNumber, 10)
                    .subscribe(new APIUtils.Result<WASU_Data<ServiceRoadBody>>() {
                        @Override
                        public void error(String msg) {
                            showErrorMessage(msg);
                            refreshLayout.finishRefresh(false);
                            refreshLayout.finishLoadmore(false);
                            if (pageNumber > 1) pageNumber--;
                        }

                        @Override
                        public void success(WASU_Data<ServiceRoadBody> body) {
                            if (pageNumber == 1) {
                                cili_vertical_adapter.setNewData(ServiceRoadBody.convert(body.getRows()));
                                refreshLayout.finishRefresh(true);
                            } else {
                                cili_vertical_adapter.addData(ServiceRoadBody.convert(body.getRows()));
                                refreshLayout.finishLoadmore(true);
                            }
                        }
                    });
        } else if (type.equals("办事指南")) {
            // 10-row pages of Doguide rows. These cards have no tap action.
            WASU_UserApi.matterGuideList(pageNumber, 10)
                    .subscribe(new APIUtils.Result<WASU_Data<Doguide>>() {
                        @Override
                        public void error(String msg) {
                            showErrorMessage(msg);
                            refreshLayout.finishRefresh(false);
                            refreshLayout.finishLoadmore(false);
                            if (pageNumber > 1) pageNumber--;
                        }

                        @Override
                        public void success(WASU_Data<Doguide> body) {
                            if (pageNumber == 1) {
                                cili_vertical_adapter.setNewData(Doguide.convert(body.getRows()));
                                refreshLayout.finishRefresh(true);
                            } else {
                                cili_vertical_adapter.addData(Doguide.convert(body.getRows()));
                                refreshLayout.finishLoadmore(true);
                            }
                        }
                    });
        } else if (type.equals("按期换届")) {
            // 25-row pages converted by ReplData for the two-column table.
            WASU_UserApi.replList(pageNumber, 25)
                    .subscribe(new APIUtils.Result<WASU_Data<ReplData>>() {
                        @Override
                        public void error(String msg) {
                            showErrorMessage(msg);
                            refreshLayout.finishRefresh(false);
                            refreshLayout.finishLoadmore(false);
                            if (pageNumber > 1) pageNumber--;
                        }

                        @Override
                        public void success(WASU_Data<ReplData> body) {
                            if (pageNumber == 1) {
                                cili_columnAdapter.setNewData(ReplData.convert(body.getRows()));
                                refreshLayout.finishRefresh(true);
                            } else {
                                cili_columnAdapter.addData(ReplData.convert(body.getRows()));
                                refreshLayout.finishLoadmore(true);
                            }
                        }
                    });
        } else if (type.equals("不合格党员处置")) {
            // 25-row pages converted by UnlineBody. The tap handler casts each row's object back
            // to UnlineBody.
            WASU_UserApi.disposalList(pageNumber, 25)
                    .subscribe(new APIUtils.Result<WASU_Data<UnlineBody>>() {
                        @Override
                        public void error(String msg) {
                            showErrorMessage(msg);
                            refreshLayout.finishRefresh(false);
                            refreshLayout.finishLoadmore(false);
                            if (pageNumber > 1) pageNumber--;
                        }

                        @Override
                        public void success(WASU_Data<UnlineBody> body) {
                            if (pageNumber == 1) {
                                cili_columnAdapter.setNewData(UnlineBody.convert(body.getRows()));
                                refreshLayout.finishRefresh(true);
                            } else {
                                cili_columnAdapter.addData(UnlineBody.convert(body.getRows()));
                                refreshLayout.finishLoadmore(true);
                            }
                        }
                    });
        } else if (type.equals("无职党员设岗定责")) {
            // 25-row pages converted by WzdyBody. The tap handler casts each row's object back to
            // WzdyBody.
            WASU_UserApi.wzdyList(pageNumber, 25)
                    .subscribe(new APIUtils.Result<WASU_Data<WzdyBody>>() {
                        @Override
                        public void error(String msg) {
                            showErrorMessage(msg);
                            refreshLayout.finishRefresh(false);
                            refreshLayout.finishLoadmore(false);
                            if (pageNumber > 1) pageNumber--;
                        }

                        @Override
                        public void success(WASU_Data<WzdyBody> body) {
                            if (pageNumber == 1) {
                                cili_columnAdapter.setNewData(WzdyBody.convert(body.getRows()));
                                refreshLayout.finishRefresh(true);
                            } else {
                                cili_columnAdapter.addData(WzdyBody.convert(body.getRows()));
                                refreshLayout.finishLoadmore(true);
                            }
                        }
                    });
        } else if (type.equals("news")) {
            // The tabs send the column code of the selected tab.
            WASU_UserApi.listNews(pageNumber, 10, code)
                    .subscribe(new APIUtils.Result<WASU_Data<PublicAffairs>>() {
                        @Override
                        public void error(String msg) {
                            showErrorMessage(msg);
                            refreshLayout.finishRefresh(false);
                            refreshLayout.finishLoadmore(false);
                            if (pageNumber > 1) pageNumber--;
                        }

                        @Override
                        public void success(WASU_Data<PublicAffairs> body) {
                            // Rows go to affairsAdapter without conversion, through its own
                            // setData and addData instead of setNewData.
                            if (pageNumber == 1) {
                                affairsAdapter.setData(body.getRows());
                                refreshLayout.finishRefresh(true);
                            } else {
                                affairsAdapter.addData(body.getRows());
                                refreshLayout.finishLoadmore(true);
                            }
                        }
                    });
        }
    }


    /**
     * Required by View.OnClickListener. This activity is not registered as a listener on any view
     * here, and the body is empty.
     */
    @Override
    public void onClick(View v) {
    }

    /**
     * No presenter is created; this screen calls WASU_UserApi directly.
     */
    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        return null;
    }

    @Override
    public void OnTitleItemClick(int position) {
        // The id extra picks the mapping. For "党务课堂", tabs 0 to 3 give "8" to "11"; for "文件政策",
        // tabs 0 and 1 give "12" and "13". Any other position keeps the previous code. For
        // example, tab 2 of "党务课堂" sets "10".
        if (getIntent().getStringExtra("id").equals("党务课堂")) {
            switch (position) {
                case 0:
                    code = "8";
                    break;
                case 1:
                    code = "9";
                    break;
                case 2:
                    code = "10";
                    break;
                case 3:
                    code = "11";
                    break;
                default:
            }
        } else if (getIntent().getStringExtra("id").equals("文件政策")) {
            switch (position) {
                case 0:
                    code = "12";
                    break;
                case 1:
                    code = "13";
                    break;
                default:
            }
        }

        // autoRefresh runs onRefresh, which resets pageNumber to 1, so the new column's rows
        // replace the old tab's rows instead of being appended.
        refreshLayout.autoRefresh();
    }
}
