/*
 * Shows one of several list screens picked by the "type" extra, pages its rows from the server and
 * lets the user switch the organisation through a left drawer. onCreate reads the extras, calls
 * refreshView to choose the header, layout and adapter for that type, then wires the refresh
 * layout so pull-to-refresh and load-more call getData. getData switches on the same type string,
 * asks WASU_UserApi for one page and converts the rows for whichever adapter refreshView built,
 * replacing rows on page 1 and appending after. The drawer list is loaded the same way by
 * getLeftData, and picking an entry there stores orgId and refreshes the main list. The type
 * string is the shared key: refreshView and getData must agree on it, or getData fills an adapter
 * field that was never created.
 */
package com.bellelia.cili.zhdj.centeriron.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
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
import com.bellelia.cili.zhdj.centeriron.adapter.Iron_PubliAffairsAdapter;
import com.bellelia.cili.zhdj.centeriron.adapter.Iron_ScrollTitleAdapter;
import com.bellelia.cili.zhdj.centeriron.bean.Iron_ShowNameBaseBean;
import com.bellelia.cili.zhdj.centeriron.bean.OrganizationalBody;
import com.bellelia.cili.zhdj.centeriron.bean.PublicAffairs;
import com.bellelia.cili.zhdj.centeriron.bean.UserBody;
import com.bellelia.cili.zhdj.cili.activity.FileBody;
import com.bellelia.cili.zhdj.cili.activity.ReplacementActivity;
import com.bellelia.cili.zhdj.cili.activity.UnlineActivity;
import com.bellelia.cili.zhdj.cili.activity.ZHWebviewActivity;
import com.bellelia.cili.zhdj.cili.adapter.Cili_ColumnAdapter;
import com.bellelia.cili.zhdj.cili.adapter.Cili_Vertical_Adapter;
import com.bellelia.cili.zhdj.cili.adapter.FileAdapter;
import com.bellelia.cili.zhdj.cili.adapter.OrgLifeAdapter;
import com.bellelia.cili.zhdj.cili.adapter.TreeListAdapter;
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
 * Owns two independently paged lists, the main list (pageNumber, refreshLayout) and the drawer's
 * organisation list (leftPageNumber, leftRefreshLayout), plus a full-screen PhotoView for
 * previewing image files.
 */
public class OrgLifeReplaceActivity extends BaseActivity implements View.OnClickListener,
        Iron_ScrollTitleAdapter.OnTitleItemClickListener {
    private RecyclerView recyclerView;
    private RefreshLayout refreshLayout;
    /**
     * Page requested by getData; it stays 0 until the first refresh sets it to 1, and success
     * treats only 1 as "replace all rows".
     */
    private int pageNumber = 0;
    /**
     * Overwritten in onCreate from the "type" extra before anything reads it, so callers must
     * always pass a non-null type; every branch here calls type.equals on it.
     */
    private String type = "affairs";
    /**
     * Set by OnTitleItemClick from the tapped tab; its starting value matches the first tab of the
     * "党务课堂" title set.
     */
    private String code = "8";
    private DrawerLayout drawerLayout;
    private RecyclerView leftRlv;
    private RefreshLayout leftRefreshLayout;
    private Iron_PubliAffairsAdapter affairsAdapter;
    private FileAdapter fileAdapter;
    private Cili_ColumnAdapter<ReplacementBody> cili_columnAdapter;
    private Cili_Vertical_Adapter cili_vertical_adapter;
    private Iron_ScrollTitleAdapter scrollTitleAdapter;
    private OrgLifeAdapter orgLifeAdapter;
    private RecyclerView titleRlv;
    private TreeListAdapter orgListAdapter;

    /**
     * Full-screen image overlay; shown when an image file row is tapped and hidden again when the
     * overlay itself is tapped.
     */
    private PhotoView photo;
    /**
     * Organisation id passed on when a "组织生活" entry is opened; starts as the logged-in user's
     * organisation and is replaced when an entry in the drawer is picked.
     */
    private String orgId;

    /**
     * Starts this screen without file attachments; "id" only matters for the "news" type, where
     * refreshView and OnTitleItemClick compare it with the two title-set keys, so it must be
     * non-null for that type.
     */
    public static void open(Context context, String title, String typeId, String type) {
        Intent intent = new Intent(context, OrgLifeReplaceActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("id", typeId);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * Same as open but also carries a list of FileBody under "file", which the "file" type hands
     * to FileAdapter; putParcelableArrayListExtra requires FileBody to be Parcelable.
     */
    public static void openWithFile(Context context, String title, String typeId, String type, ArrayList<FileBody> data) {
        Intent intent = new Intent(context, OrgLifeReplaceActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("id", typeId);
        intent.putExtra("type", type);
        intent.putParcelableArrayListExtra("file", data);
        context.startActivity(intent);
    }

    /**
     * Builds the screen in a fixed order: type must be read before refreshView, refreshView must
     * run before the refresh layout is set up because the "news" path uses the title adapter it
     * creates, and initLeftView comes last to create the drawer.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cili_activity_orglifereplace);
        // Default organisation for the list; the drawer can change it later.
        orgId = PreferManager.getInstance().getUserBean().getOrg().getId();
        findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        photo = findViewById(R.id.photo);
        // Tapping the enlarged image dismisses the overlay and returns to the list underneath.
        photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photo.setVisibility(View.GONE);

            }
        });
       TextView title =  findViewById(R.id.tv_common_title);
       title.setText(getIntent().getStringExtra("title"));
        // This finish listener is only temporary: refreshView later gives the same view a search
        // icon and a new listener, and because a view keeps one click listener, the drawer opener
        // is what remains.
        ImageView backIv = findViewById(R.id.iv_common_left);
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The intent value replaces the field default, so "affairs" is never seen when the screen
        // is opened through open or openWithFile.
        type = getIntent().getStringExtra("type");


        // Chooses adapter and header for the type; for every type except "news" this must come
        // before autoRefresh below, since getData writes into the adapter set here.
        refreshView();


        // One refresh layout serves all types; getData picks the request by type.
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The delay closes the header after at most 2000 ms even when getData makes no
                // request, as for "组织生活", whose rows are built locally and never call
                // finishRefresh.
                refreshlayout.finishRefresh(2000);
                // A refresh always restarts at page 1, which makes success replace the adapter's
                // rows instead of appending.
                pageNumber = 1;
                getData();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadmore(2000);
                // Advanced before the request; an error steps it back, so the next load-more asks
                // for the failed page again.
                pageNumber++;
                getData();
            }
        });
        refreshLayout.setRefreshHeader(new WaterDropHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        // Non-news types load their first page immediately; autoRefresh runs the refresh listener
        // above, so pageNumber becomes 1 before getData.
        if (!type.equals("news")) {
            refreshLayout.autoRefresh();
        } else {
            // For "news" the first tab is highlighted instead of auto-loading; scrollTitleAdapter
            // exists only because refreshView built it for this type.
            scrollTitleAdapter.setSelectPosition(0);
        }
        // Creates the drawer and starts loading its organisation list; drawerLayout is first
        // assigned here, which is before any title-bar click can reach the listener that opens it.
        initLeftView();
    }




    // Sets up the list, its header and adapter according to the page type.
    private void refreshView() {

        // Every type starts with a vertical linear list; "组织生活" swaps in a two-column grid further
        // down.
        recyclerView = findViewById(R.id.rlv_wasu_news);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
       orgId = PreferManager.getInstance().getUserBean().getOrg().getId();
       TextView title =  findViewById(R.id.tv_common_title);
        title.setText(getIntent().getStringExtra("title"));
        ImageView backIv = findViewById(R.id.iv_common_left);
       // The left title icon becomes a search icon that opens the organisation drawer, replacing
       // the back action set in onCreate.
       backIv.setImageResource(R.drawable.cili_search_icon_fragment);
       backIv.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               drawerLayout.openDrawer(Gravity.LEFT);
           }
       });
       // Only the "news" type gets the horizontal row of title tabs; the set of tabs depends on
       // the "id" extra.
       if (type.equals("news")) {
           titleRlv = findViewById(R.id.titleRLv);
           LinearLayoutManager activityLayoutManager = new LinearLayoutManager(this);
           activityLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
           titleRlv.setLayoutManager(activityLayoutManager);
           scrollTitleAdapter = new Iron_ScrollTitleAdapter(this);
           List<Iron_ShowNameBaseBean> titleList = new ArrayList<>();
           // The "id" extra picks the tab set: four tabs for "党务课堂", two for "文件政策"; any other id
           // leaves the row empty and the fill count 0.
           if (getIntent().getStringExtra("id").equals("党务课堂")) {
               titleList.add(new Iron_ShowNameBaseBean("组工宝典"));
               titleList.add(new Iron_ShowNameBaseBean("党建课堂"));
               titleList.add(new Iron_ShowNameBaseBean("他山之石"));
               titleList.add(new Iron_ShowNameBaseBean("推荐阅读"));
           } else if (getIntent().getStringExtra("id").equals("文件政策")) {
               titleList.add(new Iron_ShowNameBaseBean("政策法规"));
               titleList.add(new Iron_ShowNameBaseBean("综合文件"));
           }
           // The fill count is taken from the list just built, so it always matches the number of
           // tabs shown.
           scrollTitleAdapter.setFillCount(titleList.size());
           scrollTitleAdapter.setData(titleList);
           scrollTitleAdapter.setOnItemClickListener(this);
           titleRlv.setAdapter(scrollTitleAdapter);
       }
       // Created for every type, although it is only attached to a RecyclerView by branches that
       // choose it; tapping a row opens the detail screen with that row's base id and the current
       // type.
       affairsAdapter = new Iron_PubliAffairsAdapter(this);
       affairsAdapter.setType(type);
       affairsAdapter.setOnItemClickListener(new Iron_PubliAffairsAdapter.OnAffairsAdapterItemClickListener() {
           @Override
           public void onAffairsClick(View v, int position) {
               NewsDetailActivity.open(OrgLifeReplaceActivity.this, affairsAdapter.getItem(position).getBaseId(), type);
           }
       });
       // Shared by all table-style types; each branch below adds a header row and sets how many
       // columns the rows use.
       cili_columnAdapter = new Cili_ColumnAdapter<>(this, new ArrayList<>());
       // Each table branch inflates a header layout with as many cells as columns (c2, c3 or c4),
       // labels them, and sets setMaxIndex to that same count so rows fill the same columns as the
       // header.
       if (type.equals("按期换届")) {
           View headView = LayoutInflater.from(this).inflate(R.layout.cili_c2_layout, null);
           TextView t1 = headView.findViewById(R.id.c1);
           t1.setText("标题");
           TextView t2 = headView.findViewById(R.id.c2);
           t2.setText("换届日期");
           cili_columnAdapter.addHeaderView(headView);
           // Two columns here: title and term-change date, filled by ReplData.convert in getData.
           cili_columnAdapter.setMaxIndex(2);
           ReplacementBody body = new ReplacementBody("所在组织民称显示", "2018-08-28", "", "");
           List<ReplacementBody> temp = new ArrayList<>();
           cili_columnAdapter.setNewData(temp);
           recyclerView.setAdapter(cili_columnAdapter);
       } else if (type.equals("file")) {
           // The "file" type shows the list passed through openWithFile and makes no request,
           // since getData has no "file" branch.
           fileAdapter = new FileAdapter(this, getIntent().getParcelableArrayListExtra("file"));
           recyclerView.setAdapter(fileAdapter);
           fileAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
               @Override
               public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                   // The extension test is case-sensitive: "a.png" opens in the overlay, while
                   // "a.PNG" goes to the web view branch instead.
                   if (fileAdapter.getItem(position).getOriginalName().endsWith(".jpeg") || fileAdapter.getItem(position).getOriginalName().endsWith(".png") || fileAdapter.getItem(position).getOriginalName().endsWith(".jpg")) {

                       photo.setVisibility(View.VISIBLE);
                       // Images load into the overlay by path with Glide; any other file opens in
                       // ZHWebviewActivity at BASE_URL + "file/ashtml/" + the file id, so id 42
                       // gives BASE_URL + "file/ashtml/42".
                       Glide.with(OrgLifeReplaceActivity.this).load(fileAdapter.getItem(position).getPath()).into(photo);
                   } else
                       ZHWebviewActivity.open(OrgLifeReplaceActivity.this, Constant.BASE_URL + "file/ashtml/" + fileAdapter.getItem(position).getId());
               }
           });
       } else if (type.equals("不合格党员处置")) {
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
           // Four columns; the fourth header reads "详情", so a row tap opens the detail screen
           // instead of dialling.
           cili_columnAdapter.setMaxIndex(4);
           ReplacementBody body = new ReplacementBody("张三", "所在组织民称显示", "打架斗殴", "点击查看");
           List<ReplacementBody> temp = new ArrayList<>();
           cili_columnAdapter.setNewData(temp);
           recyclerView.setAdapter(cili_columnAdapter);
           // Rows in this table come from UnlineBody.convert in getData, and the tap handler casts
           // each row's object back to UnlineBody, wraps it in a one-element list and hands it to
           // UnlineActivity.
           cili_columnAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
               @Override
               public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                   ArrayList<UnlineBody> data = new ArrayList<>();
                   data.add((UnlineBody) cili_columnAdapter.getItem(position).getObjData());
                   UnlineActivity.open(OrgLifeReplaceActivity.this, "不合格党员处置", data);
               }
           });
       } else if (type.equals("党籍管理")) {
           View headView = LayoutInflater.from(this).inflate(R.layout.cili_c3_layout, null);
           TextView t1 = headView.findViewById(R.id.c1);
           t1.setText("姓名");
           TextView t2 = headView.findViewById(R.id.c2);
           t2.setText("所在支部");
           TextView t3 = headView.findViewById(R.id.c3);
           t3.setText("状态");
           cili_columnAdapter.addHeaderView(headView);
           cili_columnAdapter.setMaxIndex(3);
           ReplacementBody body = new ReplacementBody("张三", "所在组织民称显示", "劝退", "");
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
           View headView = LayoutInflater.from(this).inflate(R.layout.cili_c3_layout, null);
           TextView t1 = headView.findViewById(R.id.c1);
           t1.setText("姓名");
           TextView t2 = headView.findViewById(R.id.c2);
           t2.setText("所在组织");
           TextView t3 = headView.findViewById(R.id.c3);
           t3.setText("联系电话");
           cili_columnAdapter.addHeaderView(headView);
           cili_columnAdapter.setMaxIndex(3);
           ReplacementBody body = new ReplacementBody("王力宏", "所在组织民称显示", "13000000000", "");
           List<ReplacementBody> temp = new ArrayList<>();
           cili_columnAdapter.setNewData(temp);
           // Type 2 is set on the two tables whose third column holds a phone number, and only
           // those two get dial-on-tap handlers.
           cili_columnAdapter.setType(2);
           recyclerView.setAdapter(cili_columnAdapter);
           cili_columnAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
               @Override
               public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                   // ACTION_DIAL only opens the dialer with the number filled in; the user still
                   // places the call.
                   try {
                       Intent intent = new Intent();
                       intent.setAction(Intent.ACTION_DIAL);
                       // Column index 2 is the third column, the one labelled "联系电话" in the
                       // header; for a value of 13000000000 the URI becomes "tel:13000000000".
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
           ReplacementBody body = new ReplacementBody("张三国", "电话员", "解打电话", "点击查看");
           List<ReplacementBody> temp = new ArrayList<>();
           cili_columnAdapter.setNewData(temp);
           recyclerView.setAdapter(cili_columnAdapter);
           cili_columnAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
               @Override
               public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                   ArrayList<WzdyBody> data = new ArrayList<>();
                   // Rows come from WzdyBody.convert, so the object is cast to WzdyBody and opened
                   // through openwz, the WzdyBody counterpart of open.
                   data.add((WzdyBody) cili_columnAdapter.getItem(position).getObjData());
                   UnlineActivity.openwz(OrgLifeReplaceActivity.this, "无职党员设岗定责", data);
               }
           });
       } else if (type.equals("坐班值班管理")) {
           View headView = LayoutInflater.from(this).inflate(R.layout.cili_c3_layout, null);
           TextView t1 = headView.findViewById(R.id.c1);
           t1.setText("姓名");
           TextView t2 = headView.findViewById(R.id.c2);
           t2.setText("值班日期");
           TextView t3 = headView.findViewById(R.id.c3);
           t3.setText("联系电话");
           cili_columnAdapter.addHeaderView(headView);
           cili_columnAdapter.setMaxIndex(3);
           ReplacementBody body = new ReplacementBody("王力宏", "2018-08-25 星期二", "13000000000", "");
           List<ReplacementBody> temp = new ArrayList<>();
           cili_columnAdapter.setNewData(temp);
           recyclerView.setAdapter(cili_columnAdapter);
           // Same dialling behaviour as the "第一书记" table, reading the phone number from the third
           // column.
           cili_columnAdapter.setType(2);
           cili_columnAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
               @Override
               public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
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
           VerticalDataBean body = new VerticalDataBean("村社区综合服务中心办事流程", "上传人员：陈小明", "2018-08-28", "", "", "", "", "");
           List<VerticalDataBean> vd = new ArrayList<>();
           cili_vertical_adapter = new Cili_Vertical_Adapter(R.layout.cili_adapter_vertical_line6, vd);
           // setMaxLine sets how many text lines each vertical card shows: 3 here, 6 for "集体经济", 4
           // for "党费管理", 7 for "党组织整顿".
           cili_vertical_adapter.setMaxLine(3);
           recyclerView.setAdapter(cili_vertical_adapter);
           cili_vertical_adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
               @Override
               public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                   // Opens ReplacementActivity in its "file" mode with the row's attachments; the
                   // row's object must be an ArrayList<FileBody> for this cast to succeed.
                   ReplacementActivity.openWithFile(OrgLifeReplaceActivity.this, "详情", "file", "file", (ArrayList<FileBody>) (cili_vertical_adapter.getItem(position).getObgData()));
               }
           });
       } else if (type.equals("办事指南")) {
           VerticalDataBean body = new VerticalDataBean("村社区综合服务中心办事流程", "上传人员：陈小明", "2018-08-28", "", "", "", "", "");
           List<VerticalDataBean> vd = new ArrayList<>();
           cili_vertical_adapter = new Cili_Vertical_Adapter(R.layout.cili_adapter_vertical_line6, vd);
           cili_vertical_adapter.setMaxLine(3);
           recyclerView.setAdapter(cili_vertical_adapter);
       } else if (type.equals("集体经济")) {
           VerticalDataBean body = new VerticalDataBean("慈利县xx村", "年度集体经济发展计划数：10", "实际收入：8000", "集体经济收入来源说明：xxxxxxxxx", "上一年度集体经济收入数：10010", "备注：xxxxxxxx", "", "");
           List<VerticalDataBean> vd = new ArrayList<>();
           cili_vertical_adapter = new Cili_Vertical_Adapter(R.layout.cili_adapter_vertical_line6, vd);
           cili_vertical_adapter.setMaxLine(6);
           recyclerView.setAdapter(cili_vertical_adapter);
           cili_vertical_adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
               @Override
               public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                   ReplacementActivity.openWithFile(OrgLifeReplaceActivity.this, "详情", "file", "file", (ArrayList<FileBody>) (cili_vertical_adapter.getItem(position).getObgData()));
               }
           });
       } else if (type.equals("党费管理")) {
           List<VerticalDataBean> vd = new ArrayList<>();
           cili_vertical_adapter = new Cili_Vertical_Adapter(R.layout.cili_adapter_vertical_line6, vd);
           // Rows come from PublicAffairs.feeconvert in getData and show four lines each.
           cili_vertical_adapter.setMaxLine(4);
           recyclerView.setAdapter(cili_vertical_adapter);
           cili_vertical_adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
               @Override
               public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                   ReplacementActivity.openWithFile(OrgLifeReplaceActivity.this, "详情", "file", "file", (ArrayList<FileBody>) (cili_vertical_adapter.getItem(position).getObgData()));
               }
           });
       } else if (type.equals("体检报告")) {
           VerticalDataBean body = new VerticalDataBean("慈利县xx村", "年度集体经济发展计划数：10", "实际收入：8000", "集体经济收入来源说明：xxxxxxxxx", "上一年度集体经济收入数：10010", "备注：xxxxxxxx", "", "");
           List<VerticalDataBean> vd = new ArrayList<>();
           cili_vertical_adapter = new Cili_Vertical_Adapter(R.layout.cili_adapter_vertical_line6, vd);
           cili_vertical_adapter.setMaxLine(3);
           recyclerView.setAdapter(cili_vertical_adapter);
           cili_vertical_adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
               @Override
               public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                   ReplacementActivity.openWithFile(OrgLifeReplaceActivity.this, "详情", "file", "file", (ArrayList<FileBody>) (cili_vertical_adapter.getItem(position).getObgData()));
               }
           });
       } else if (type.equals("组织生活")) {
           // "组织生活" shows local category tiles in a two-column grid rather than server pages; the
           // grid manager replaces the linear one set at the top of this method.
           orgLifeAdapter = new OrgLifeAdapter(R.layout.cili_adapter_org_second_page, new ArrayList<>());
           recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
           recyclerView.setAdapter(orgLifeAdapter);
       } else if (type.equals("党组织整顿")) {
           VerticalDataBean body = new VerticalDataBean("慈利县xx村", "年度集体经济发展计划数：10", "实际收入：8000", "集体经济收入来源说明：xxxxxxxxx", "上一年度集体经济收入数：10010", "备注：xxxxxxxx", "联系领导：王--", "联系领导电话：------");
           List<VerticalDataBean> vd = new ArrayList<>();
           cili_vertical_adapter = new Cili_Vertical_Adapter(R.layout.cili_adapter_vertical_line6, vd);
           // Seven lines per card; a tap opens the detail screen with the row's id and the current
           // type rather than a file list.
           cili_vertical_adapter.setMaxLine(7);
           recyclerView.setAdapter(cili_vertical_adapter);
           cili_vertical_adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
               @Override
               public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                   NewsDetailActivity.open(OrgLifeReplaceActivity.this, cili_vertical_adapter.getItem(position).getId(), type);
               }
           });
       }

    }

    /**
     * Required by View.OnClickListener; each view in this screen has its own anonymous listener,
     * so this one has nothing to do.
     */
    @Override
    public void onClick(View v) {
    }

    /**
     * No presenter; every request in this screen is made directly through WASU_UserApi.
     */
    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        return null;
    }

    /**
     * Called from both refresh and load-more, with pageNumber already set by the listener. Each
     * network branch follows one pattern: request page pageNumber, and on success replace the rows
     * when pageNumber is 1 or append them otherwise, closing the matching animation. On error it
     * shows the message, closes both animations and steps the page back once. A type with no
     * branch here loads nothing.
     */
    public void getData() {
        // Builds the category tiles locally without a request, so refresh and load-more both just
        // reload the same fixed tiles.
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
            // Each refresh replaces all tiles, so pulling again never duplicates them.
            orgLifeAdapter.setNewData(tempData);
            orgLifeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Uses orgId at tap time, so a tile opened after a drawer pick lists that
                    // organisation's entries.
                    Iron_NewsListActivity.open(OrgLifeReplaceActivity.this, orgLifeAdapter.getData().get(position).getTitle(), orgLifeAdapter.getData().get(position).getLivingType(), "组织生活", orgId);
                }
            });
        }else if (type.equals("党费管理")) {
            // Ten rows per page; the list-type code is passed through to the server as given.
            WASU_UserApi.listNews(pageNumber, 10,"14").subscribe(new APIUtils.Result<WASU_Data<PublicAffairs>>() {
                @Override
                public void error(String msg) {
                    showErrorMessage(msg);
                    // Both animations are closed because the callback cannot tell whether a
                    // refresh or a load-more started the request. The guard keeps the page at 1 or
                    // higher: a failed page 3 returns to 2, and a failed refresh stays at 1.
                    refreshLayout.finishRefresh(false);
                    refreshLayout.finishLoadmore(false);
                    if (pageNumber > 1) pageNumber--;
                }

                @Override
                public void success(WASU_Data<PublicAffairs> body) {
                    // Page 1 replaces what the list holds; for example page 1 followed by page 2
                    // of ten rows each leaves 20 rows.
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
            // Ten cards per page, converted by RectifyBody.convert for the seven-line card layout.
            WASU_UserApi.rectifyList(pageNumber, 10).subscribe(new APIUtils.Result<WASU_Data<RectifyBody>>() {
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
            // Twenty-five rows per page, converted for the three-column table whose third column
            // the dial handler reads.
            WASU_UserApi.firstSJ(pageNumber, 25).subscribe(new APIUtils.Result<WASU_Data<UserBody>>() {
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
            // The same user endpoint serves "党籍管理" and "流动党员"; only the code passed as the third
            // argument differs ("3" here, "4" in the next branch), and both convert with
            // convertType.
            WASU_UserApi.userTypeList(pageNumber, 25, "3").subscribe(new APIUtils.Result<WASU_Data<UserBody>>() {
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
            // Matches the "流动党员" table built in refreshView; the code "4" is sent as given.
            WASU_UserApi.userTypeList(pageNumber, 25, "4").subscribe(new APIUtils.Result<WASU_Data<UserBody>>() {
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
            // Ten cards per page for the six-line layout.
            WASU_UserApi.collectList(pageNumber, 10).subscribe(new APIUtils.Result<WASU_Data<AllMoneyBody>>() {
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
            WASU_UserApi.physicalList(pageNumber, 10).subscribe(new APIUtils.Result<WASU_Data<PhysicalBody>>() {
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
            // Twenty-five rows per page for the dialable table; the third column must hold the
            // phone number for the tap handler to dial it.
            WASU_UserApi.dutyList(pageNumber, 25).subscribe(new APIUtils.Result<WASU_Data<DutyBody>>() {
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
            WASU_UserApi.progressList(pageNumber, 10).subscribe(new APIUtils.Result<WASU_Data<ServiceRoadBody>>() {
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
            WASU_UserApi.matterGuideList(pageNumber, 10).subscribe(new APIUtils.Result<WASU_Data<Doguide>>() {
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
            // Fills the two-column table; ReplData.convert must produce rows with the two columns
            // setMaxIndex(2) expects.
            WASU_UserApi.replList(pageNumber, 25).subscribe(new APIUtils.Result<WASU_Data<ReplData>>() {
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
            // The rows produced here carry the UnlineBody objects that the tap handler in
            // refreshView casts back.
            WASU_UserApi.disposalList(pageNumber, 25).subscribe(new APIUtils.Result<WASU_Data<UnlineBody>>() {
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
            // The rows produced here carry the WzdyBody objects that the tap handler in
            // refreshView casts back.
            WASU_UserApi.wzdyList(pageNumber, 25).subscribe(new APIUtils.Result<WASU_Data<WzdyBody>>() {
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
        }

    }

    /**
     * Maps the tapped tab to a code for the current title set, e.g. tab 2 under "党务课堂" sets "10".
     * A position outside the listed cases leaves code as it was.
     */
    @Override
    public void OnTitleItemClick(int position) {
        // Reads the same "id" extra as refreshView, so the positions here match the tabs built
        // there.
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
            }
        } else if (getIntent().getStringExtra("id").equals("文件政策")) {
            switch (position) {
                case 0:
                    code = "12";
                    break;
                case 1:
                    code = "13";
                    break;
            }
        }
        // Goes through the refresh listener, so pageNumber resets to 1 and the list is replaced
        // instead of appended.
        refreshLayout.autoRefresh();
    }
    /**
     * Sets up the drawer's organisation list with its own refresh layout and page counter,
     * separate from the main list, and starts the first load.
     */
    public void initLeftView() {

        drawerLayout = findViewById(R.id.drawerLayout);
        // The drawer cannot be swiped open; it is opened from the title bar button only.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        leftRlv = findViewById(R.id.left_rlv);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        leftRlv.setLayoutManager(linearLayoutManager);
        orgListAdapter = new TreeListAdapter(this);
        leftRlv.setAdapter(orgListAdapter);
        // Picking an organisation stores its id, reloads the main list from page 1 through
        // autoRefresh, and closes the drawer.
        orgListAdapter.setClickListener(new TreeListAdapter.TreeListAdapterClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                orgId = orgListAdapter.getmData().get(position).getId();
                refreshLayout.autoRefresh();
                drawerLayout.closeDrawer(Gravity.LEFT);
            }
        });

        // Uses the same refresh and load-more pattern as the main list but drives leftPageNumber
        // and getLeftData.
        leftRefreshLayout = findViewById(R.id.left_refreshLayout);
        leftRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The delayed finish closes the header after 2000 ms even if the request never
                // answers; success closes it sooner.
                leftRefreshLayout.finishRefresh(2000);
                leftPageNumber = 1;
                getLeftData();
            }
        });
        leftRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                leftRefreshLayout.finishLoadmore(2000);
                leftPageNumber++;
                getLeftData();
            }
        });
        leftRefreshLayout.setRefreshHeader(new WaterDropHeader(this));
        leftRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        leftRefreshLayout.autoRefresh();
    }

    /**
     * Starts at 0; the autoRefresh at the end of initLeftView sets it to 1 before the first
     * request.
     */
    private int leftPageNumber = 0;

    public void getLeftData() {
        // Pages of 2000 with no type filter. leftPageNumber is sent as the page and also decides
        // whether the rows replace or are appended in success.
        WASU_UserApi.orgList(2000, leftPageNumber, 0).subscribe(new APIUtils.Result<WASU_Data<OrganizationalBody>>() {
            @Override
            public void error(String msg) {
                showErrorMessage(msg);
                leftRefreshLayout.finishLoadmore();
                leftRefreshLayout.finishRefresh();
                // Steps back so the next load-more asks for the failed page again; page 1 is never
                // lowered.
                if (leftPageNumber > 1) leftPageNumber--;
            }

            @Override
            public void success(WASU_Data<OrganizationalBody> body) {

                // Page 1 replaces the whole tree list through setmData; later pages are appended
                // with addData.
                if (leftPageNumber == 1) {
                    orgListAdapter.setmData(body.getRows());
                    leftRefreshLayout.finishRefresh(true);
                } else {
                    orgListAdapter.addData(body.getRows());
                    leftRefreshLayout.finishLoadmore(true);
                }
            }
        });
    }
}
