/*
 * Collects an online report form, uploads any picked images and one picked video, then posts the
 * form. onClick checks the required reported-person fields and calls upReport, which fills the
 * ReportUpBody and starts upImg and checkVideo side by side. Each upload path writes the returned
 * ids into the body and raises its own flag, isUpComplete or isVideoComplete. Whichever path
 * finishes second sees both flags set and calls postReportBody, which closes the screen on
 * success. The "isReport" extra decides whether the optional reporter section is shown and copied.
 */
package com.bellelia.cili.zhdj.centeriron.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.loader.GlideImageLoader;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.bellelia.cili.zhdj.Constant;
import com.bellelia.cili.zhdj.R;
import com.bellelia.cili.zhdj.api.APIUtils;
import com.bellelia.cili.zhdj.api.PreferManager;
import com.bellelia.cili.zhdj.centeriron.adapter.GuideCardAdapter;
import com.bellelia.cili.zhdj.centeriron.bean.GuideCardPhoto;
import com.bellelia.cili.zhdj.centeriron.bean.Iron_UpLoadFileBody;
import com.bellelia.cili.zhdj.centeriron.bean.MeetingOutData;
import com.bellelia.cili.zhdj.centeriron.bean.ReportUpBody;
import com.bellelia.cili.zhdj.contract.BaseContract;
import com.bellelia.cili.zhdj.utils.UriUtils;
import com.bellelia.cili.zhdj.utils.Util;
import com.bellelia.cili.zhdj.view.activity.BaseActivity;
import com.bellelia.cili.zhdj.wasuview.SampleControlVideo;
import com.bellelia.cili.zhdj.wasuview.api.WASU_UserApi;

import java.io.File;
import java.util.ArrayList;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class NetReportActivity extends BaseActivity implements View.OnClickListener {

    private SampleControlVideo videoPlay;

    private TextView upVideo;

    /**
     * Path of the last video picked; empty means no video, and checkVideo then counts the video
     * step as done at once.
     */
    private String videoUrl="";

    private TextView selectImg;

    /**
     * Holds the picked photos; its item count is the number of images upImg uploads, and each pick
     * appends one.
     */
    private GuideCardAdapter adapter;

    private RecyclerView imgRlv;

    private final short PICK_CITY = 0;

    /**
     * Request codes that onActivityResult matches to tell an image pick from a video pick.
     */
    private final short PICK_IMAGE = 1;

    private final short PICK_VIDEO = 3;

    private String tempPortraitPath;//选取的相片临时存放的位置

    private EditText reportName, reportedName,
            reportCompany_iron_apply, reportedCompany_iron_apply,
            reportWork_iron_apply, reportedWork_iron_apply,
            reportContent_iron_apply;

    private LinearLayout reportLayout;

    private TextView commit;

    /**
     * One body per screen, filled by upReport and then by the upload callbacks with image and
     * video ids before postReportBody sends it.
     */
    private ReportUpBody reportUpBody;

    /**
     * isReport travels as an intent extra; onCreate and upReport both read it with a default of
     * true, so an intent without it shows the reporter section.
     */
    public static void open(Context context, boolean isReport) {
        Intent intent = new Intent(context, NetReportActivity.class);
        intent.putExtra("isReport", isReport);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.iron_activity_netreport);
        TextView title = findViewById(R.id.tv_common_title);
        title.setText("网上举报");
        ImageView backIv = findViewById(R.id.iv_common_left);
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adapter = new GuideCardAdapter(this);
        imgRlv = findViewById(R.id.photoRlv);
        imgRlv.setLayoutManager(new GridLayoutManager(this, 3));
        imgRlv.setAdapter(adapter);
        reportUpBody = new ReportUpBody();
        reportedName = findViewById(R.id.reportedName);
        reportedCompany_iron_apply = findViewById(R.id.reportedCompany_iron_apply);
        reportedWork_iron_apply = findViewById(R.id.reportedWork_iron_apply);
        reportContent_iron_apply = findViewById(R.id.reportContent_iron_apply);
        reportName = findViewById(R.id.reportName);
        reportCompany_iron_apply = findViewById(R.id.reportCompany_iron_apply);
        reportWork_iron_apply = findViewById(R.id.reportWork_iron_apply);

        reportLayout = findViewById(R.id.reportLayout);
        // When false, the reporter name, company and duty fields are hidden and upReport skips
        // them.
        if (this.getIntent().getBooleanExtra("isReport", true)) {
            reportLayout.setVisibility(View.VISIBLE);
        } else {
            reportLayout.setVisibility(View.GONE);
        }
        videoPlay=findViewById(R.id.videoPlay);
        // The player stays hidden until a video upload succeeds in checkVideo.
        videoPlay.setVisibility(View.GONE);
        videoPlay.getBackButton().setVisibility(View.GONE);
        upVideo=findViewById(R.id.addVideoTv);
        selectImg = findViewById(R.id.addPhotoTv);
        upVideo.setOnClickListener(this);
        selectImg.setOnClickListener(this);
        commit = findViewById(R.id.commit_iron_apply);
        commit.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only the four reported-side fields are required, and they are checked in order, so
            // with the name and company both empty only the name message appears; the reporter
            // fields may stay empty.
            case R.id.commit_iron_apply:
                if (TextUtils.isEmpty(reportedName.getText().toString())) {
                    showErrorMessage("请填写被举报人姓名!");
                } else if (TextUtils.isEmpty(reportedCompany_iron_apply.getText().toString())) {
                    showErrorMessage("请填写被举报人单位!");
                } else if (TextUtils.isEmpty(reportedWork_iron_apply.getText().toString())) {
                    showErrorMessage("请填写被举报人职务!");
                } else if (TextUtils.isEmpty(reportContent_iron_apply.getText().toString())) {
                    showErrorMessage("请填写被举报内容!");
                } else {
                    showErrorMessage("提交中...");
                    upReport();
                }
                break;
            case R.id.addVideoTv:
                chooseVideo();
                break;
            case R.id.addPhotoTv:
                // The picker is a shared singleton, so it is set up again right before each
                // launch.
                initImagePicker();
                startActivityForResult(new Intent(NetReportActivity.this, ImageGridActivity.class), PICK_IMAGE);
                break;
            default:
                break;
        }
    }

    /**
     * Reporter fields are copied only when non-empty, so an empty one leaves whatever the body
     * already held; the reported fields are always copied since onClick has already checked them.
     */
    public void upReport() {
        if (this.getIntent().getBooleanExtra("isReport", true)) {
            if (!TextUtils.isEmpty(reportName.getText().toString())) {
                reportUpBody.setJbpeople(reportName.getText().toString());
            }
            if (!TextUtils.isEmpty(reportCompany_iron_apply.getText().toString())) {
                reportUpBody.setIngBirthplace(reportCompany_iron_apply.getText().toString());
            }
            if (!TextUtils.isEmpty(reportWork_iron_apply.getText().toString())) {
                reportUpBody.setIngLive(reportWork_iron_apply.getText().toString());
            }
        }

        reportUpBody.setEdName(reportedName.getText().toString());
        reportUpBody.setEdDepartment(reportedCompany_iron_apply.getText().toString());
        reportUpBody.setEdDuty(reportedWork_iron_apply.getText().toString());
        reportUpBody.setProblemdetail(reportContent_iron_apply.getText().toString());
        reportUpBody.setAppId(PreferManager.getInstance().getUserBean().getUserId());

        // Both calls may finish synchronously when there is nothing to upload. With no images and
        // no video, upImg sets its flag first and checkVideo then posts, so the body is posted
        // once. The flags restart on every submission, so an earlier one's cannot post early.
        isUpComplete = isVideoComplete = false;
        upImg();
        checkVideo();
    }

    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);                      //显示拍照按钮
        // Single selection, so onActivityResult reads just the first returned item; more photos
        // come from picking again.
        imagePicker.setMultiMode(false);
        imagePicker.setCrop(true);                           //允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true);                   //是否按矩形区域保存
        imagePicker.setStyle(CropImageView.Style.CIRCLE);  //裁剪框的形状
        imagePicker.setFocusWidth((int) Util.dp2px(200, this));                 //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight((int) Util.dp2px(200, this));               //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        // The saved image is 140 by 140 pixels whatever the size of the crop frame on screen.
        imagePicker.setOutPutX(140);                         //保存文件的宽度。单位像素
        imagePicker.setOutPutY(140);                         //保存文件的高度。单位像素
    }

    private void chooseVideo() {
        // GET_CONTENT with an openable video type returns a content Uri, which onActivityResult
        // turns into a file path for the upload.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("video/*"); //选择视频 （mp4 3gp 是android支持的视频格式）
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(intent, PICK_VIDEO);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case PICK_IMAGE:
                // Data is null when the picker returns nothing, and that case leaves the photo
                // list unchanged.
                if (data != null) {
                    ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                    tempPortraitPath = images.get(0).path;
                    File imageFile = new File(tempPortraitPath);
                    // A returned path that no longer points at a file is reported and not added,
                    // so upImg never receives it.
                    if (!imageFile.exists()) {
                        Toast.makeText(this, "图片获取失败", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    GuideCardPhoto guideCardPhoto=new GuideCardPhoto();
                    guideCardPhoto.setImgUrl(tempPortraitPath);
                    adapter.addData(guideCardPhoto);
                }
                break;
            case PICK_VIDEO:
                if (data != null) {
                    Uri uri = data.getData();
                    String v_path = UriUtils.getPath(this, uri);
                    Log.e("v_path=", v_path);
                    // A new pick replaces the earlier path, so at most one video is sent.
                    videoUrl=v_path;
                }
                break;
        }
    }

    public void checkVideo(){
        if(!TextUtils.isEmpty(videoUrl)) {
            WASU_UserApi.uploadVideo(videoUrl).subscribe(new APIUtils.Result<MeetingOutData<Iron_UpLoadFileBody>>() {
                @Override
                public void error(String msg) {
                    showErrorMessage("视频上传失败!请检查网络!");
                    // A failed upload leaves the flag false, so this submission never reaches
                    // postReportBody.
                    isVideoComplete=false;
                }

                @Override
                public void success(MeetingOutData<Iron_UpLoadFileBody> body) {
                    isVideoComplete=true;
                    // The playback URL is the file-service setting followed by the path
                    // returned by the server.
                    videoPlay.setUp(Constant.FILE_URL+body.getRows().getPath(), false, "");
                    videoPlay.setVisibility(View.VISIBLE);
                    // The body carries the server id for the video, not its path.
                    reportUpBody.setJbdata(body.getRows().getId());
                    showErrorMessage("视频上传成功！"+body.getRows().getPath());
                    if(isUpComplete){
                        postReportBody();
                    }
                }
            });
        }else{
            // With no video to send the step is done at once, and the report posts here only if
            // the images have already finished.
            isVideoComplete=true;
            if(isUpComplete){
                postReportBody();
            }
        }
    }

    private int upCount = 0;
    private int upStarted = 0;
    /**
     * Completion flags shared by the two upload paths; postReportBody runs only from the path that
     * finds the other flag already true.
     */
    private boolean isUpComplete=false;
    private boolean isVideoComplete=false;
    public void upImg() {
        // The counters restart on every submission. upCount counts successful uploads; upStarted
        // chooses the adapter item each upload sends.
        upCount = upStarted = 0;
        if(adapter.getItemCount()==0){
            isUpComplete=true;
            if(isVideoComplete){
                postReportBody();
            }
        }else {
            // Each entry of the adapter's item array yields exactly one Boolean, so one upload
            // starts per entry; the value itself is not read, and upStarted picks the adapter
            // items in turn, 0, 1, 2 for three photos.
            Observable.from(adapter.getItemArray()).flatMap(new Func1<String, Observable<Boolean>>() {
                @Override
                public Observable<Boolean> call(String s) {
                    return Observable.from(new Boolean[]{!TextUtils.isEmpty(s)});
                }
            }).subscribe(new Action1<Boolean>() {
                @Override
                public void call(Boolean aBoolean) {
                    WASU_UserApi.uploadImg(adapter.getItem(upStarted++).getImgUrl()).subscribe(new APIUtils.Result<MeetingOutData<Iron_UpLoadFileBody>>() {
                        @Override
                        public void error(String msg) {
                            showErrorMessage(msg);
                        }

                        @Override
                        public void success(MeetingOutData<Iron_UpLoadFileBody> body) {
                            // The progress text uses upCount before the increment, so with three
                            // photos the first success shows 1/3.
                            showErrorMessage("第"+(upCount+1)+"/"+adapter.getItemCount()+"张图片上传成功！");
                            upCount++;
                            // Ids are joined with commas in the order the successes arrive, so ids
                            // 7 then 9 give "7,9".
                            if(upCount==1){
                                reportUpBody.setImgurl(body.getRows().getId());
                            }else{
                                reportUpBody.setImgurl(reportUpBody.getImgurl()+","+body.getRows().getId());
                            }
                            // Only the success that brings upCount up to the item count marks the
                            // images complete; a failed image keeps upCount short, so the report
                            // is not posted from this path.
                            if(upCount==adapter.getItemCount()){
                                isUpComplete=true;
                                if(isVideoComplete) {
                                    postReportBody();
                                }
                            }else{
                                isUpComplete=false;
                            }
                        }
                    });
                }
            });
        }
    }
    public void postReportBody(){
        // On success the screen closes; on failure it stays open, and submitting again restarts
        // both flags and uploads every image and the video again.
        WASU_UserApi.jubaoAddInfo(reportUpBody).subscribe(new APIUtils.Result<Object>() {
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


    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        return null;
    }
}
