/*
 * Builds a home screen of tiles, short news-style lists, a vertical scroller of notice titles and
 * an image carousel, then fills them from the server. onCreateView inflates the layout only once
 * and keeps it in rootView, but it rebuilds every list adapter on each call and then runs init.
 * init fetches the banner, the party-news list and the notices, and only when the user is logged
 * in. Each fetch callback writes into a field that onCreateView has already set up, so the
 * adapters and views must exist before init runs. Tile taps go through one onClick switch on view
 * id, list taps go to per-adapter listeners, and onResume and onPause start and stop the notice
 * scroller.
 */
package com.bellelia.cili.zhdj.centeriron.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.vondear.rxtools.view.RxTextviewVertical;
import com.vondear.rxtools.view.dialog.RxDialog;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;
import com.bellelia.cili.zhdj.R;
import com.bellelia.cili.zhdj.api.APIUtils;
import com.bellelia.cili.zhdj.api.PreferManager;
import com.bellelia.cili.zhdj.centeriron.activity.BaseListActivity;
import com.bellelia.cili.zhdj.centeriron.activity.Iron_MemberShowDetailActivity;
import com.bellelia.cili.zhdj.centeriron.activity.Iron_MemberStyleActivity;
import com.bellelia.cili.zhdj.centeriron.activity.Iron_NewsListActivity;
import com.bellelia.cili.zhdj.centeriron.activity.VanguardModelListActivity;
import com.bellelia.cili.zhdj.centeriron.adapter.Iron_MemberStyleAdapter;
import com.bellelia.cili.zhdj.centeriron.adapter.Iron_PubliAffairsAdapter;
import com.bellelia.cili.zhdj.centeriron.adapter.VanguardModelAdapter;
import com.bellelia.cili.zhdj.centeriron.bean.HomeBannerBody;
import com.bellelia.cili.zhdj.centeriron.bean.MemberStyleBean;
import com.bellelia.cili.zhdj.centeriron.bean.PublicAffairs;
import com.bellelia.cili.zhdj.centeriron.bean.VanguardModelBody;
import com.bellelia.cili.zhdj.cili.activity.ForpeopleserviceActivity;
import com.bellelia.cili.zhdj.cili.activity.MemberManagerActivity;
import com.bellelia.cili.zhdj.cili.activity.OrgmanagerActivity;
import com.bellelia.cili.zhdj.cili.activity.ReplacementActivity;
import com.bellelia.cili.zhdj.cili.activity.WebActivity;
import com.bellelia.cili.zhdj.contract.BaseContract;
import com.bellelia.cili.zhdj.utils.Util;
import com.bellelia.cili.zhdj.view.fragment.BaseFragment;
import com.bellelia.cili.zhdj.wasuview.ActivitiesDetailActivity;
import com.bellelia.cili.zhdj.wasuview.NewsDetailActivity;
import com.bellelia.cili.zhdj.wasuview.PlayVideoActivity;
import com.bellelia.cili.zhdj.wasuview.api.WASU_UserApi;
import com.bellelia.cili.zhdj.wasuview.wasuadapter.ActiveAdapter;
import com.bellelia.cili.zhdj.wasuview.wasuadapter.ImageCourseAdapter;
import com.bellelia.cili.zhdj.wasuview.wasuadapter.RecentlyAdapter;
import com.bellelia.cili.zhdj.wasuview.wasuadapter.VideoCourseAdapter;
import com.bellelia.cili.zhdj.wasuview.wasubean.CourseBaseBean;
import com.bellelia.cili.zhdj.wasuview.wasubean.NewsBean;
import com.bellelia.cili.zhdj.wasuview.wasubean.WASU_Data;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the shared click target for the layout tiles and as the item-click listener for four
 * course and activity adapters, so each of those adapters calls back into the matching
 * on...ItemClick method below with the tapped position.
 */
public class Iron_HomePage_Fragment extends BaseFragment
        implements View.OnClickListener, VideoCourseAdapter.VideoCourseAdapterOnItemClickListener
        , ImageCourseAdapter.ImgAdapterOnItemClickListener
        , RecentlyAdapter.RecentlyCourseAdapterOnItemClickListener,
        ActiveAdapter.ActiveCourseAdapterOnItemClickListener {
    private ImageCourseAdapter imgCourseAdapter;
    private VideoCourseAdapter videoCourseAdapter;
    private RecentlyAdapter recentlyAdapter;
    private View rootView;
    private ActiveAdapter activeAdapter;
    private VanguardModelAdapter newStyleAdapter;
    private LinearLayout brolayout;
    private Iron_MemberStyleAdapter memberStyleAdapter;
    /**
     * The three Iron_PubliAffairsAdapter fields hold the same adapter type. Each gets its own type
     * tag and detail-screen tag, and each is filled by its own fetch method.
     */
    private Iron_PubliAffairsAdapter<PublicAffairs> swgk;
    private Iron_PubliAffairsAdapter<PublicAffairs> zglt;
    private TextView indexRecommend;
    private Banner banner;
    private List<NewsBean> bannerData;
    private RecyclerView recentlyCourse;
    private RecyclerView imgCourse;
    private RecyclerView iron_form;
    private RecyclerView activeImg;
    /**
     * Reused buffer for the notice titles. getRecommend clears and refills it on every successful
     * answer, so titles never pile up when the view is rebuilt.
     */
    private ArrayList<String> titleList=new ArrayList<>();
    private Iron_PubliAffairsAdapter<PublicAffairs> djdt;
    private RecyclerView videoCourse;
    private RxTextviewVertical rxRecommend;
    private int bannerPosition=0;
    /**
     * Parallel lists for the carousel: images.get(i) is the picture of slide i and titles.get(i)
     * its caption. Only getBannerImg fills them, and they outlive view rebuilds because they are
     * instance fields.
     */
    List<String> images=new ArrayList<>();
    List<String> titles=new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated tree is cached, so a second onCreateView call (for example when the
        // fragment comes back from the back stack) returns the same views. All findViewById
        // lookups and view fields such as videoCourse and banner are therefore set once and stay
        // valid for the code after this block.
        if (rootView == null) {
            // attachToRoot is false because the fragment framework adds the returned view to the
            // container itself.
            rootView = inflater.inflate(R.layout.iron_fragment_homepage, container, false);
        brolayout = rootView.findViewById(R.id.broadLayout);
        brolayout.setVisibility(View.GONE);
            View eraPioneerLayout = rootView.findViewById(R.id.eraPioneerLayout);
            // Each of these tiles registers the fragment itself, and onClick tells them apart by
            // view id.
            eraPioneerLayout.setOnClickListener(this);
            View taskCenter = rootView.findViewById(R.id.taskCenter);
            taskCenter.setOnClickListener(this);
            View goodVoice = rootView.findViewById(R.id.goodVoice);
            goodVoice.setOnClickListener(this);
            View tv_live = rootView.findViewById(R.id.tv_live);
            tv_live.setOnClickListener(this);
            View courseCenter = rootView.findViewById(R.id.courseCenter);
            courseCenter.setOnClickListener(this);

            View djxi = rootView.findViewById(R.id.djxi);
            djxi.setOnClickListener(this);
            View DFLZ = rootView.findViewById(R.id.DFLZ);
            DFLZ.setOnClickListener(this);
            View DJBO = rootView.findViewById(R.id.DJBO);
            DJBO.setOnClickListener(this);
            View videoCourseLayout = rootView.findViewById(R.id.videoCourse);
            videoCourseLayout.setOnClickListener(this);
            View recentlyLayout = rootView.findViewById(R.id.recentlyLayout);
            recentlyLayout.setOnClickListener(this);
            // The recently, active and image-course sections start hidden. Their RecyclerViews
            // still get adapters below, but init does not call the fetches that fill them
            // (getNewestCourse, getActivities, getNews, getZGLT).
            recentlyLayout.setVisibility(View.GONE);
            View activeLayout = rootView.findViewById(R.id.activeLayout);
            activeLayout.setOnClickListener(this);
            activeLayout.setVisibility(View.GONE);
            View imgCourseLayout = rootView.findViewById(R.id.imgCourseLayout);
            imgCourseLayout .setOnClickListener(new  View.OnClickListener(){
                @Override
                public void onClick(View view) {
                    // The "more" link of the hidden affairs section opens the news list with the
                    // "0" argument and the "affairs" category tag, the same argument pattern the
                    // other list links use.
                    Iron_NewsListActivity.open(Iron_HomePage_Fragment.this.getContext(),"事务公开","0","affairs");
                }
            });
            imgCourseLayout.setVisibility(View.GONE);
            videoCourse = rootView.findViewById(R.id.rlv_wasu_videoCourse);
            imgCourse = rootView.findViewById(R.id.rlv_wasu_imgCourse);
            imgCourse.setVisibility(View.GONE);
            recentlyCourse = rootView.findViewById(R.id.rlv_wasu_recentlyCourse);
            recentlyCourse.setVisibility(View.GONE);
            activeImg = rootView.findViewById(R.id.rlv_wasu_activeImg);
            activeImg.setVisibility(View.GONE);
            iron_form = rootView.findViewById(R.id.rlv_iron_forum);
            iron_form.setVisibility(View.GONE);
            rxRecommend = rootView.findViewById(R.id.indexRecommend);
            // The still time of 3000 ms is set here once, and getRecommend sets it again together
            // with the rest of the scroller settings.
            rxRecommend.setTextStillTime(3000);
            banner = rootView.findViewById(R.id.banner);
            // The WindowManager is used only to read the display width for sizing the banner.
            WindowManager wm = (WindowManager) this.getContext().getSystemService(Context.WINDOW_SERVICE);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // The banner height is half the screen width, giving a 2:1 box. For example, a 1080 px
            // wide display gives a 540 px tall banner.
            params.height=wm.getDefaultDisplay().getWidth()/2;
            banner.setLayoutParams(params);
            //设置图片加载器
            banner.setImageLoader(new GlideImageLoader());
        }

        // Everything from here on runs on every onCreateView call, not only the first. New
        // adapters replace the ones attached before, and init then fetches fresh data for them.
        videoCourseAdapter = new VideoCourseAdapter(this.getContext());
        LinearLayoutManager djdtLayoutManager=new LinearLayoutManager(this.getContext());
        djdtLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The videoCourse RecyclerView shows the djdt adapter, which getVideos fills.
        videoCourse.setLayoutManager(djdtLayoutManager);
        djdt=new Iron_PubliAffairsAdapter<>(this.getContext());
        djdt.setType("djdt");
        djdt.setOnItemClickListener(new Iron_PubliAffairsAdapter.OnAffairsAdapterItemClickListener() {
            @Override
            public void onAffairsClick(View v, int position) {
                // The tapped row's id and the "djdt" tag are passed to NewsDetailActivity so it
                // can load that one item.
                NewsDetailActivity.open(Iron_HomePage_Fragment.this.getContext(),djdt.getItem(position).getId(),"djdt");
            }
        });
        videoCourse.setAdapter(djdt);
        // Nested scrolling is turned off so this short list does not take scroll gestures for
        // itself while sitting inside the page.
        videoCourse.setNestedScrollingEnabled(false);
        videoCourseAdapter.setOnItemClickListener(this);

        imgCourseAdapter = new ImageCourseAdapter(this.getContext());
        imgCourseAdapter.setOnItemClickListener(this);
        LinearLayoutManager imgLinearlayoutManager = new LinearLayoutManager(this.getContext());
        imgLinearlayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        swgk=  new Iron_PubliAffairsAdapter<>(this.getContext());
        swgk.setType("affair");
        // A tap opens the detail screen for that affairs row by its id, with the "affairs" tag.
        swgk.setOnItemClickListener(new Iron_PubliAffairsAdapter.OnAffairsAdapterItemClickListener() {
            @Override
            public void onAffairsClick(View v, int position) {
                NewsDetailActivity.open(Iron_HomePage_Fragment.this.getContext(),swgk.getItem(position).getId(),"affairs");
            }
        });
        imgCourse.setLayoutManager(imgLinearlayoutManager);
        imgCourse.setAdapter(swgk);
        imgCourse.setNestedScrollingEnabled(false);

        recentlyAdapter = new RecentlyAdapter(this.getContext());
        recentlyAdapter.setOnItemClickListener(this);

        memberStyleAdapter=new Iron_MemberStyleAdapter(this.getContext());
        memberStyleAdapter.setShowCommentLayout(false);
        // Member-style cards open their detail screen by the id of the nested show object, not by
        // the card's own fields.
        memberStyleAdapter.setOnItemClickListener(new Iron_MemberStyleAdapter.NoticeAdapterOnItemClickListener() {
            @Override
            public void onStyleItemClick(View v, int position) {
                Iron_MemberShowDetailActivity.open(Iron_HomePage_Fragment.this.getContext(),memberStyleAdapter.getItem(position).getShow().getId());
            }
        });
        LinearLayoutManager recentlyLinearlayoutManager = new LinearLayoutManager(this.getContext());
        recentlyLinearlayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        int columnNum = 2;  //用于布局的列数
        // The member-style list is laid out as a grid of two columns.
        GridLayoutManager recentlyLayoutManager= new GridLayoutManager(this.getContext(), columnNum);
        recentlyCourse.setLayoutManager(recentlyLayoutManager);
        recentlyCourse.setAdapter(memberStyleAdapter);
        recentlyCourse.setNestedScrollingEnabled(false);

        activeAdapter =  new ActiveAdapter(this.getContext());
        activeAdapter.setOnItemClickListener(this);
        LinearLayoutManager activeLinearlayoutManager = new LinearLayoutManager(this.getContext());
        activeLinearlayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        newStyleAdapter =new VanguardModelAdapter(this.getContext());
        newStyleAdapter.setOnItemClickListener(new VanguardModelAdapter.NoticeAdapterOnItemClickListener() {

            @Override
            public void onStyleItemClick(View v, int position) {
                // A new dialog is built on each tap from the tapped pioneer's data. rxDialog is
                // final so the close button's listener can dismiss it.
                final VanguardModelBody body=newStyleAdapter.getItem(position);
                final RxDialog rxDialog=new RxDialog(getContext());
                // The view is inflated with no parent because it only gets attached when
                // setContentView is called on the dialog.
                View view= LayoutInflater.from(getContext()).inflate(R.layout.iron_dialog_newstyle,null);
                TextView name=view.findViewById(R.id.name_iron_dialog);
                name.setText(body.getName());
                TextView contentName=view.findViewById(R.id.contentName_iron_dialog);
                // Both the header name field and the content name field show body.getName().
                contentName.setText(body.getName());
                ImageView img=view.findViewById(R.id.head_iron_dialog);
                // Glide loads the portrait asynchronously into the dialog and shows the
                // placeholder drawable if loading fails.
                Glide.with(getContext())
                                            .load(body.getImgurl())
                                            .error(R.drawable.portrait_placeholder)
                                            .into(img);
                TextView phoneNum_iron_dialog=view.findViewById(R.id.phoneNum_iron_dialog);
                phoneNum_iron_dialog.setText(body.getPhoneNumber());
                TextView orgName_iron_dialog=view.findViewById(R.id.orgName_iron_dialog);
                orgName_iron_dialog.setText(body.getOrgname());
                TextView introduce_iron_dialog=view.findViewById(R.id.introduce_iron_dialog);
                introduce_iron_dialog.setText(body.getIntroduce());
                TextView story_iron_dialog=view.findViewById(R.id.story_iron_dialog);
                story_iron_dialog.setText(body.getStory());
                View closeImg_iron_dialog=view.findViewById(R.id.closeImg_iron_dialog);
                closeImg_iron_dialog.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rxDialog.dismiss();
                    }
                });
                // The content view must be set before show so the dialog opens with the filled
                // layout.
                rxDialog.setContentView(view);
                rxDialog.show();
            }
        });
        // The pioneer list is a three-column grid.
        activeImg.setLayoutManager(new GridLayoutManager(this.getContext(),3));
        activeImg.setAdapter(newStyleAdapter);
        activeImg.setNestedScrollingEnabled(false);

        zglt=new Iron_PubliAffairsAdapter<>(this.getContext());
        zglt.setType("zglt");
        zglt.setOnItemClickListener(new Iron_PubliAffairsAdapter.OnAffairsAdapterItemClickListener() {
            @Override
            public void onAffairsClick(View v, int position) {
                NewsDetailActivity.open(Iron_HomePage_Fragment.this.getContext(),zglt.getItem(position).getId(),"zglt");
            }
        });
        LinearLayoutManager formLayoutManager = new LinearLayoutManager(this.getContext());
        formLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        iron_form.setLayoutManager(formLayoutManager);
        iron_form.setNestedScrollingEnabled(false);
        iron_form.setAdapter(zglt);
        // Runs only after every adapter above exists, because the fetch callbacks started by init
        // write straight into djdt, rxRecommend and banner.
        init();

        return rootView;
    }

    public void init() {
        List<CourseBaseBean> data1 = new ArrayList<>();
        data1.add(new CourseBaseBean());
        data1.add(new CourseBaseBean());
        data1.add(new CourseBaseBean());
        data1.add(new CourseBaseBean());
        // Nothing is fetched when the login status is false. The visible lists then stay empty,
        // and the banner is never started because initBanner is only called from the fetch
        // callbacks.
        if(PreferManager.getInstance().getLoginStatus()){
            getBannerImg();         //轮播图
            getVideos();            //党建动态
            getRecommend();         //通知公告

        }

    }

    public void getZGLT(){
        WASU_UserApi.listStore(1,4).subscribe(new APIUtils.Result<WASU_Data<PublicAffairs>>() {
            @Override
            public void success(WASU_Data<PublicAffairs> body) {
                // The rows of the answer go straight into the zglt adapter. An empty error handler
                // leaves the list as it was.
                zglt.setData(body.getRows());
            }

            @Override
            public void error(String msg) {

            }
        });
    }

    public void getNewestCourse(){
        WASU_UserApi . showList("",1,2).subscribe(new APIUtils.Result<WASU_Data<MemberStyleBean>>() {
            @Override
            public void success(WASU_Data<MemberStyleBean> body) {
                // The rows go into the two-column member-style grid.
                memberStyleAdapter.setData(body.getRows());
            }

            @Override
            public void error(String msg) {

            }
        });
    }


    //获取通知公告
    public void getRecommend(){
        // Fetches the notices, and on success turns each row into one scrolling title line.
        WASU_UserApi.listnotification(1,5).subscribe(new APIUtils.Result<WASU_Data<PublicAffairs>>() {
            @Override
            public void success(WASU_Data<PublicAffairs> body) {
                // titleList is refilled with the notice titles (a rebuilt view asks again), and the
                // whole list is then handed to the vertical scroller.
                titleList.clear();
                // If the answer has no rows, the scroller is given an empty title list.
                for (PublicAffairs bean :body.getRows()
                        ) {
                    titleList.add(bean.getBaseTitle());
                }
                rxRecommend.setTextList(titleList);
                // The text size, padding and colour for the scroller lines are set after the list
                // is supplied.
                rxRecommend.setText(14, 1, 0xFF766156);
                rxRecommend.setTextStillTime(3000);
                rxRecommend.setAnimTime(300);
                rxRecommend.setOnItemClickListener(new RxTextviewVertical.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // Any tapped line opens the full notice list. The position is not used to
                        // pick a single notice.
                        Iron_NewsListActivity.open(Iron_HomePage_Fragment.this.getContext(),"通知公告","0","tzgg");
                    }
                });
            }

            @Override
            public void error(String msg) {

            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        //停止滚动
        rxRecommend.stopAutoScroll();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first one right after onCreateView, which can come
        // before getRecommend has supplied any titles.
        rxRecommend.startAutoScroll();
    }

    //热点事务公开更多事务
    public void getNews(){
        WASU_UserApi.listPublicWork(1,4).subscribe(new APIUtils.Result<WASU_Data<PublicAffairs>>() {
            @Override
            public void success(WASU_Data<PublicAffairs> body) {
                // The rows go into the swgk adapter behind the hidden affairs section.
                swgk.setData(body.getRows());
            }

            @Override
            public void error(String msg) {

            }
        });
    }
    //党建动态
    public void getVideos() {
        WASU_UserApi.listAct(1,4).subscribe(new APIUtils.Result<WASU_Data<PublicAffairs>>() {
            @Override
            public void success(WASU_Data<PublicAffairs> body) {
                // The rows fill the djdt list shown in the visible videoCourse RecyclerView.
                djdt.setData(body.getRows());
            }

            @Override
            public void error(String msg) {

            }
        });
    }

    //先锋模范
    public void getActivities() {
        WASU_UserApi.pioneermodelList("", "", 3, 1).subscribe(new APIUtils.Result<WASU_Data<VanguardModelBody>>() {
            @Override
            public void success(WASU_Data<VanguardModelBody> body) {
                // The rows fill the three-column pioneer grid, whose taps open the detail dialog
                // above.
                newStyleAdapter.setData(body.getRows());
            }

            @Override
            public void error(String msg) {
                // This is the only fetch here that reports a failure to the user, through
                // showErrorMessage from BaseFragment.
                showErrorMessage(msg);
            }
        });
    }

    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        // No presenter is created. This fragment calls WASU_UserApi directly instead.
        return null;
    }

    @Override
    public void onClick(View v) {
        // Dispatches tile taps by view id. An id not listed falls to the default case and does
        // nothing.
        switch (v.getId()) {
            case R.id.djxi:
                OrgmanagerActivity.open(this.getContext());
                break;
            case R.id.DFLZ:
                // The same title string is passed for all three arguments.
                ReplacementActivity.open(this.getContext(), "体检报告","体检报告","体检报告");
                break;
            case R.id.eraPioneerLayout:
                MemberManagerActivity.open(this.getContext());
                break;
            case R.id.taskCenter:
                Iron_NewsListActivity.open(this.getContext(), "党务课堂","党务课堂","党务课堂");
                break;
            case R.id.goodVoice:
               // The theme-education list is opened with the boolean argument set to true.
               BaseListActivity.open(this.getContext(), "主题教育",true);
                break;
            case R.id.tv_live:
                WebActivity.open(this.getContext());
                break;
            case R.id.courseCenter:
                Iron_NewsListActivity.open(this.getContext(), "文件政策","文件政策","文件政策");
                break;
            case R.id.DJBO:
                ForpeopleserviceActivity.open(this.getContext());
                break;
            case R.id.videoCourse:
                // The section header with id videoCourse opens the full party-news list, with the
                // same "0" and "djdt" pair that the row taps use.
                Iron_NewsListActivity.open(this.getContext(), "党建动态","0","djdt");
                break;
            case R.id.recentlyLayout:
                Iron_MemberStyleActivity.open(this.getContext());
                break;
            case R.id.activeLayout:
                VanguardModelListActivity.open(this.getContext(),"党员风采");
                break;
            default:
                break;
        }
    }

    @Override
    public void onVideoCourseItemClick(View v, int position) {
        // The numeric ID is turned into a String by concatenating it with "", and "XXKC" is passed
        // as the video-type tag.
        PlayVideoActivity.open(this.getContext(), videoCourseAdapter.getItem(position).getID() + "", "XXKC");

    }

    @Override
    public void onImgItemClick(View v, int position) {
        // An image-course tap opens the news detail for the row id with the "kj" tag.
        NewsDetailActivity.open(this.getContext(), imgCourseAdapter.getItem(position).getId(), "kj");

    }

    @Override
    public void onRecentlyCourseItemClick(View v, int position) {
        PlayVideoActivity.open(this.getContext(), videoCourseAdapter.getItem(position).getID() + "", "XXKC");

    }

    @Override
    public void onActiveCourseItemClick(View v, int position) {
        // An activity tap opens the activity detail for the row id with the "inTime" tag.
        ActivitiesDetailActivity.open(this.getContext(), activeAdapter.getItem(position).getId(), "inTime");

    }
    /**
     * An inner class that Banner calls once per slide. The path can be a server image name or a
     * drawable URI string, and Glide loads either, falling back to the placeholder drawable on
     * failure.
     */
    public class GlideImageLoader extends ImageLoader {

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            Glide.with(context).load(path).error(R.drawable.iron_placeholder).into(imageView);
        }
    }
    public void getBannerImg(){
        WASU_UserApi.rotationList(1,10)
                .subscribe(new APIUtils.Result<WASU_Data<HomeBannerBody>>() {
                    @Override
                    public void success(WASU_Data<HomeBannerBody> body) {
                        // Logs how many rows the server returned, before any fallback slides are
                        // added.
                        Log.i("bannerImgSize",body.getRows().size()+"");
                        // A rebuilt view asks again, so the slides of an earlier answer are dropped.
                        images.clear();
                        titles.clear();
                        // Adds the picture and caption of each row at the same index, which keeps
                        // images and titles the same length.
                        for (int i = 0; i < body.getRows().size(); i++) {
                            images.add(body.getRows().get(i).getOriginalName());
                            titles.add(body.getRows().get(i).getTitle());
                        }
                        // If the server sent zero rows, four bundled drawables and four captions
                        // are used instead. They are turned into URI strings so that
                        // GlideImageLoader loads them like any other path.
                        if(images.size()==0){
                            images.add(Util.getUriFromDrawableRes(getContext(), R.drawable.cili_banner_1).toString());
                            images.add(Util.getUriFromDrawableRes(getContext(), R.drawable.cili_banner_2).toString());
                            images.add(Util.getUriFromDrawableRes(getContext(), R.drawable.cili_banner_3).toString());
                            images.add(Util.getUriFromDrawableRes(getContext(), R.drawable.cili_banner_4).toString());
                            titles.add("两学一做");
                            titles.add("党的十九大精神");
                            titles.add("强化党的作风建设 树立党员良好形象");
                            titles.add("不忘初心跟党走");
                        }
                        initBanner();
                    }

                    @Override
                    public void error(String msg) {
                        // On failure the fallback is added only when no slides exist yet. For
                        // example, if an earlier answer gave three slides and a later call fails,
                        // those three stay and are shown again, because only the success path
                        // clears the lists.
                        if(images.size()==0){
                            images.add(Util.getUriFromDrawableRes(getContext(), R.drawable.cili_banner_1).toString());
                            images.add(Util.getUriFromDrawableRes(getContext(), R.drawable.cili_banner_2).toString());
                            images.add(Util.getUriFromDrawableRes(getContext(), R.drawable.cili_banner_3).toString());
                            images.add(Util.getUriFromDrawableRes(getContext(), R.drawable.cili_banner_4).toString());
                            titles.add("两学一做");
                            titles.add("党的十九大精神");
                            titles.add("强化党的作风建设 树立党员良好形象");
                            titles.add("不忘初心跟党走");
                        }
                        // initBanner is called on success and on failure alike, so the carousel
                        // starts whenever the banner fetch answers.
                        initBanner();
                    }
                });
    }

    /**
     * Applies style, slides, captions, autoplay, delay and indicator settings, then starts the
     * carousel. Each call restarts it with whatever images and titles hold at that moment.
     */
    public void initBanner(){
        //设置banner样式（圆形指示器，标题在图片内）
        banner.setBannerStyle(5);
        //设置图片集合
        banner.setImages(images);
        //设置标题集合（当banner样式有显示title时）
        banner.setBannerTitles(titles);
        //设置自动轮播
        banner.isAutoPlay(true);
        //设置轮播时间
        banner.setDelayTime(3000);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(7);
        //设置页面切换监听
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        //设置点击监听
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {

            }
        });
        //banner设置方法全部调用完毕时最后调用
        banner.start();
    }
}
