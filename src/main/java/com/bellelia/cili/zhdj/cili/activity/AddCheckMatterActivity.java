/*
 * Builds an inspection form from field definitions fetched for one organisation and matter,
 * collects a value for each field, and submits them. The rows live in AddCheckMatterAdapter, which
 * calls back through UpImg or UpVideo with a row index. That index is stored in position, a picker
 * is launched, and onActivityResult uploads the chosen file and writes the result back into that
 * row's photo list, or its video player and content slot. upContent then walks the rows in order,
 * stops the whole submit on the first empty required field, and sends every filled row in one
 * request. The adapter's data, photo-adapter, content and player lists are all read by the same
 * row index, so they must stay aligned.
 */
package com.bellelia.cili.zhdj.cili.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.loader.GlideImageLoader;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.scwang.smartrefresh.header.WaterDropHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.bellelia.cili.zhdj.Constant;
import com.bellelia.cili.zhdj.R;
import com.bellelia.cili.zhdj.api.APIUtils;
import com.bellelia.cili.zhdj.centeriron.adapter.GuideCardAdapter;
import com.bellelia.cili.zhdj.centeriron.bean.GuideCardPhoto;
import com.bellelia.cili.zhdj.centeriron.bean.Iron_UpLoadFileBody;
import com.bellelia.cili.zhdj.centeriron.bean.MeetingOutData;
import com.bellelia.cili.zhdj.cili.adapter.AddCheckMatterAdapter;
import com.bellelia.cili.zhdj.cili.bean.CheckMatterBody;
import com.bellelia.cili.zhdj.cili.bean.CheckMatterUpBodyParent;
import com.bellelia.cili.zhdj.cili.bean.CheckMatterUpBodySon;
import com.bellelia.cili.zhdj.contract.BaseContract;
import com.bellelia.cili.zhdj.utils.UriUtils;
import com.bellelia.cili.zhdj.utils.Util;
import com.bellelia.cili.zhdj.view.activity.BaseActivity;
import com.bellelia.cili.zhdj.wasuview.SampleControlVideo;
import com.bellelia.cili.zhdj.wasuview.api.WASU_UserApi;
import com.bellelia.cili.zhdj.wasuview.wasubean.WASU_Data;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves as both upload callbacks for the adapter; createPresenter returns null, so every request
 * goes straight through WASU_UserApi.
 */
public class AddCheckMatterActivity extends BaseActivity implements AddCheckMatterAdapter.UpImg, AddCheckMatterAdapter.UpVideo {

    private RecyclerView recycleView;
    private int pageNumber = 0;
    private int pageSize = 10;
    private SmartRefreshLayout refreshLayout;
    private AddCheckMatterAdapter adapter;
    /**
     * Local path of the most recently picked image; each upload callback keeps its own copy in
     * imgPath.
     */
    private String tempPortraitPath;

    /**
     * Index of the row that last asked for an image or video; -1 until one does. Both picker
     * results read it, so it must be set before a picker is launched; their uploads keep the row
     * they were started for, and a recreated screen gets it back from its saved state.
     */
    private int position=-1;

    /**
     * Starts the screen. title fills the header, while orgId and matterId are read back from the
     * intent both to load the fields and to fill the submit body.
     */
    public static void open(Context context, String title, String matterId,String orgId) {
        Intent intent = new Intent(context, AddCheckMatterActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("matterId",matterId);
        intent.putExtra("orgId",orgId);
        context.startActivity(intent);
    }
    /**
     * Submit button; getData hides it when the field list comes back empty.
     */
    private TextView commit;

    private final short PICK_CITY=0;
    /**
     * Request codes matched in onActivityResult; image and video results are told apart only by
     * these values.
     */
    private final short PICK_IMAGE=1;
    private final short PICK_VIDEO=3;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            position = savedInstanceState.getInt("position", -1);
        }
        setContentView(R.layout.cili_activity_add_checkmatter);
        commit=findViewById(R.id.commit);
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                upContent();
            }
        });
        // Runs after commit is found, because the first load started from initView may hide it.
        initView();
    }

    /**
     * Validates and submits the form. An image row takes its value from its photo adapter's
     * image-list string; a vod row or any other type takes its entry in contentList. If that value
     * is empty and the row's isMust is "Y", the label is shown with an error and the method
     * returns before anything is sent. An empty optional row is skipped. A filled row gets its
     * content, a detail id copied from its id and a detail type copied from fieldType, first on
     * the row itself and then on a new CheckMatterUpBodySon.
     */
    public void upContent(){
        CheckMatterUpBodyParent upBody=new CheckMatterUpBodyParent();
        for(int i=0;i<adapter.getmData().size();i++) {
            if(adapter.getmData().get(i).getFieldType().equals("image")){
                if(TextUtils.isEmpty(adapter.getPhotoAdapterList().get(i).getImgList())){
                    if(adapter.getmData().get(i).getIsMust().equals("Y")) {
                        showErrorMessage(adapter.getmData().get(i).getFieldLabel()+"不能为空");
                        return;
                    }
                    continue;
                }else{
                    adapter.getmData().get(i).setContent(adapter.getPhotoAdapterList().get(i).getImgList());
                }

            }else if(adapter.getmData().get(i).getFieldType().equals("vod")){
                if(TextUtils.isEmpty(adapter.getContentList().get(i))){
                    if(adapter.getmData().get(i).getIsMust().equals("Y")) {
                        showErrorMessage(adapter.getmData().get(i).getFieldLabel()+"不能为空");
                        return;
                    }
                    continue;
                }else{
                    adapter.getmData().get(i).setContent(adapter.getContentList().get(i));
                }
            }else{
                if(TextUtils.isEmpty(adapter.getContentList().get(i))){
                    if(adapter.getmData().get(i).getIsMust().equals("Y")) {
                        showErrorMessage(adapter.getmData().get(i).getFieldLabel()+"不能为空");
                        return;
                    }
                    continue;
                }else{
                    adapter.getmData().get(i).setContent(adapter.getContentList().get(i));
                }
            }
            // Set again for every included row, with the same intent values each time.
            upBody.setOrgId(getIntent().getStringExtra("orgId"));
            upBody.setMattersId(getIntent().getStringExtra("matterId"));
            List<CheckMatterUpBodySon> sons=new ArrayList<>();

            adapter.getmData().get(i).setMattersdetailId(adapter.getmData().get(i).getId());
            adapter.getmData().get(i).setMattersdetailType(adapter.getmData().get(i).getFieldType());

            CheckMatterUpBodySon son=new CheckMatterUpBodySon();
            son.setContent(adapter.getmData().get(i).getContent());
            son.setMattersdetailType(adapter.getmData().get(i).getMattersdetailType());
            son.setMattersdetailId(adapter.getmData().get(i).getMattersdetailId());
            sons.add(son);
            // All sons end up in one inner list: the first included row's list becomes
            // mattersdetails[0], and later sons are appended to it. For example, with row 0 empty
            // and optional and rows 1 and 2 filled, the result is [[son1, son2]], and the fresh
            // list made on row 2 is left unused.
            if(upBody.getMattersdetails().size()==0) upBody.getMattersdetails().add(sons);
            else upBody.getMattersdetails().get(0).add(son);
        }
        // Reached only when the loop ends without an early return; on success the screen closes.
        WASU_UserApi.supervisionAdd(upBody).subscribe(new APIUtils.Result<Object>() {
            @Override
            public void error(String msg) {
                showErrorMessage(msg);
            }

            @Override
            public void success(Object body) {
                showErrorMessage("上传成功！");
                finish();
            }
        });
    }

    /**
     * Wires the header, the refresh layout and the adapter. The adapter gets this activity as both
     * upload callbacks before it is attached. autoRefresh at the end fires the refresh listener,
     * which performs the first load.
     */
    public void initView() {
        TextView title = findViewById(R.id.tv_common_title);
        title.setText(getIntent().getStringExtra("title"));
        findViewById(R.id.iv_common_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recycleView=findViewById(R.id.rlv);
        refreshLayout=findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNumber=1;
                // Closes the indicator after a fixed 2000 ms delay, however long getData's request
                // takes; load-more below works the same way.
                refreshlayout.finishRefresh(2000);
                getData();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                pageNumber++;
                refreshlayout.finishLoadmore(2000);
                getData();
            }
        });
        refreshLayout.setRefreshHeader(new WaterDropHeader(this));
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        adapter=new AddCheckMatterAdapter(this);
        adapter.setUpImg(this);
        adapter.setUpVideo(this);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView.setLayoutManager(linearLayoutManager);
        recycleView.setAdapter(adapter);
        refreshLayout.autoRefresh();
    }

    /**
     * Requests the field definitions for the intent's orgId and matterId, then replaces the
     * adapter's rows with the result each time it is called.
     */
    public void getData(){
        WASU_UserApi.inspectionmattersdetailList(getIntent().getStringExtra("orgId"), getIntent().getStringExtra("matterId")).subscribe(new APIUtils.Result<WASU_Data<CheckMatterBody>>() {
            @Override
            public void error(String msg) {
            }

            @Override
            public void success(WASU_Data<CheckMatterBody> body) {
                adapter.setmData(body.getRows());
                // With no fields there is nothing to submit, so the button is hidden.
                if(body.getRows().size()==0){
                    commit.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Path of the last chosen video, resolved from the content Uri the picker returned.
     */
    private String videoUrl="";
    /**
     * Asks any app that can return a video through ACTION_GET_CONTENT; CATEGORY_OPENABLE limits
     * the choice to Uris that can be opened as a stream.
     */
    private void chooseVideo() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("video/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(intent, PICK_VIDEO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Dispatches on request code alone; resultCode is not checked, so a non-null data intent
        // is always treated as a pick.
        switch (requestCode) {
            case PICK_IMAGE:
                if (data != null) {
                    // Multi-select is off in initImagePicker, so only the first item is used.
                    ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                    tempPortraitPath=images.get(0).path;
                    File imageFile = new File(tempPortraitPath);
                    // Copied into finals for the asynchronous callback, since tempPortraitPath may
                    // hold a later pick by the time it runs.
                    final String imgPath = tempPortraitPath;
                    final int row = position;
                    // A missing file ends here with a toast and no upload.
                    if (!imageFile.exists()) {
                        Toast.makeText(this, "图片获取失败", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    WASU_UserApi.uploadImg(tempPortraitPath)
                            .subscribe(new APIUtils.Result<MeetingOutData<Iron_UpLoadFileBody>>() {
                                @Override
                                public void error(String msg) {
                                    showErrorMessage(msg);
                                }

                                @Override
                                public void success(MeetingOutData<Iron_UpLoadFileBody> body) {
                                    showErrorMessage("图片上传成功!");
                                    GuideCardPhoto guideCardPhoto = new GuideCardPhoto();
                                    // The photo shows the local file, while its id is the
                                    // server's, parsed as an int from the upload response.
                                    guideCardPhoto.setImgUrl(imgPath);
                                    guideCardPhoto.setId(Integer.parseInt(body.getRows()
                                            .getId()));
                                    // The upload finishes asynchronously, so this uses the row
                                    // it was started for, whatever position holds by then.
                                    adapter.getPhotoAdapterList().get(row).addData(guideCardPhoto);
                                    Log.i("imgId",""+guideCardPhoto.getId());
                                }
                            });
                }
                break;


            case PICK_VIDEO:
                // picker cancelled
                if (data == null) {
                    break;
                }
                Uri uri = data.getData();
                // The Uri is turned into a file path because uploadVideo is given a path.
                String v_path = UriUtils.getPath(this, uri);
                Log.e("v_path=", v_path);
                videoUrl = v_path;
                final int videoRow = position;
                showErrorMessage("视频正在上传中!请稍候...");
                // An exception thrown while the upload call is built or subscribed is caught here
                // and shown with a fixed message; failures reported later reach error instead.
                try {
                    WASU_UserApi.uploadVideo(videoUrl)
                            .subscribe(new APIUtils.Result<MeetingOutData<Iron_UpLoadFileBody>>() {
                                @Override
                                public void error(String msg) {
                                    showErrorMessage("视频上传失败!请检查网络!");
                                }

                                @Override
                                public void success(MeetingOutData<Iron_UpLoadFileBody> body) {
                                    // The player is pointed at the file service address of the upload and shown. The
                                    // server id stored in contentList is what upContent later
                                    // sends for this "vod" row.
                                    adapter.getVideoPlayList().get(videoRow).setUp(Constant.FILE_URL + body.getRows().getPath(), false, "");
                                    adapter.getVideoPlayList().get(videoRow).setVisibility(View.VISIBLE);
                                    adapter.getContentList().set(videoRow,body.getRows().getId());
                                    showErrorMessage("视频上传成功！"+body.getRows().getPath());
                                }
                            });
                } catch (Exception e) {
                    showErrorMessage("视频文件过大!");
                }
                break;
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // A picker still open when the screen is recreated answers the new instance.
        outState.putInt("position", position);
    }
    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        return null;
    }

    @Override
    public void upImg(int position) {
        this.position=position;
        initImagePicker();
        startActivityForResult(new Intent(this, ImageGridActivity.class), PICK_IMAGE);
    }

    @Override
    public void upVideo(int position) {
        // Called by the adapter for a row's video control; the row is stored before the chooser
        // opens.
        this.position=position;
        chooseVideo();
    }

    /**
     * ImagePicker is a process-wide singleton, so these settings are applied again before each
     * launch: Glide loading, a camera entry, single selection and no cropping. The focus and
     * output sizes that follow configure the crop frame.
     */
    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());//设置图片加载器
        imagePicker.setShowCamera(true);//显示拍照按钮
        imagePicker.setMultiMode(false);//多选
        imagePicker.setCrop(false);//裁剪
        //裁剪的宽高
        imagePicker.setSaveRectangle(true);
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);
        imagePicker.setFocusWidth((int) Util.dp2px(2000, this));
        imagePicker.setFocusHeight((int) Util.dp2px(2000, this));
        //保存的宽高
        imagePicker.setOutPutX(140);
        imagePicker.setOutPutY(140);
    }
}
