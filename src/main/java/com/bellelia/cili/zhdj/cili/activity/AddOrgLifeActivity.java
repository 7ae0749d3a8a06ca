/*
 * Shows a fill-in form for one matter of an organisation and submits it. initView wires up the
 * list and its refresh control, and the automatic refresh calls getData to put three required rows
 * (input, date, image) into the adapter. When a row asks for a picture or a video, the adapter
 * calls upImg or upVideo with that row's index. The index is kept in position, the picker is
 * launched, and onActivityResult uploads the chosen file and stores the result in that row's slot
 * in the adapter. The commit button runs upContent, which checks required rows, builds a
 * CheckMatterUpBodyParent from the adapter's stores and the intent extras, sends it with confAdd,
 * and closes the screen on success.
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

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements both adapter callbacks, so media requests from every row come back to this activity
 * with the row index.
 */
public class AddOrgLifeActivity extends BaseActivity implements AddCheckMatterAdapter.UpImg, AddCheckMatterAdapter.UpVideo {

    /**
     * Pull-to-refresh sets this to 1 and load-more increments it, and both then call getData.
     */
    private int pageNumber = 0;
    private int pageSize = 10;
    private RecyclerView recycleView;
    private SmartRefreshLayout refreshLayout;
    private AddCheckMatterAdapter adapter;
    private TextView commit;

    /**
     * Starts this screen. The title extra becomes the header text, and upContent reads orgId and
     * matterId from the intent again when the form is sent.
     */
    public static void open(Context context, String title, String matterId, String orgId) {
        Intent intent = new Intent(context, AddOrgLifeActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("matterId", matterId);
        intent.putExtra("orgId", orgId);
        context.startActivity(intent);
    }

    /**
     * Path of the last image returned by the picker, used to check that the file exists and to
     * start its upload.
     */
    private String tempPortraitPath;
    /**
     * This is the row index of the last upImg or upVideo request, and it stays -1 until one
     * arrives. A picker result uploads for this row, which the upload callbacks keep, and a
     * recreated screen gets it back from its saved state.
     */
    private int position = -1;

    /**
     * Request codes handed to startActivityForResult; onActivityResult chooses its branch by the
     * same values.
     */
    private final short PICK_CITY = 0;
    private final short PICK_IMAGE = 1;
    private final short PICK_VIDEO = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            position = savedInstanceState.getInt("position", -1);
        }
        setContentView(R.layout.cili_activity_add_checkmatter);
        commit = findViewById(R.id.commit);
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                upContent();
            }
        });
        // initView depends on the layout set above, because it looks up the title, list and
        // refresh views in it.
        initView();
    }

    private String videoUrl = "";

    /**
     * Walks the rows in adapter order. Image rows take their value from that row's photo adapter
     * getImgList, and every other type takes it from getContentList at the same index. An empty
     * required row shows its label plus a fixed message and returns without sending anything. An
     * empty optional row is skipped and sends nothing. A filled row gets its content copied in and
     * becomes one detail entry.
     */
    public void upContent() {
        CheckMatterUpBodyParent upBody = new CheckMatterUpBodyParent();
        for (int i = 0; i < adapter.getmData().size(); i++) {
            if (adapter.getmData().get(i).getFieldType().equals("image")) {
                if (TextUtils.isEmpty(adapter.getPhotoAdapterList().get(i).getImgList())) {
                    if (adapter.getmData().get(i).getIsMust().equals("Y")) {
                        showErrorMessage(adapter.getmData().get(i).getFieldLabel() + "\u4e0d\u80fd\u4e3a\u7a7a");
                        return;
                    }
                    continue;
                } else {
                    adapter.getmData().get(i).setContent(adapter.getPhotoAdapterList().get(i).getImgList());
                    // If several image rows are filled, the last one sets the body's image list,
                    // just as the last input row sets the title.
                    upBody.setImg(adapter.getPhotoAdapterList().get(i).getImgList());
                }
            } else if (adapter.getmData().get(i).getFieldType().equals("vod")) {
                if (TextUtils.isEmpty(adapter.getContentList().get(i))) {
                    if (adapter.getmData().get(i).getIsMust().equals("Y")) {
                        showErrorMessage(adapter.getmData().get(i).getFieldLabel() + "\u4e0d\u80fd\u4e3a\u7a7a");
                        return;
                    }
                    continue;
                } else {
                    adapter.getmData().get(i).setContent(adapter.getContentList().get(i));
                }
            } else if (adapter.getmData().get(i).getFieldType().equals("input")) {
                if (TextUtils.isEmpty(adapter.getContentList().get(i))) {
                    if (adapter.getmData().get(i).getIsMust().equals("Y")) {
                        showErrorMessage(adapter.getmData().get(i).getFieldLabel() + "\u4e0d\u80fd\u4e3a\u7a7a");
                        return;
                    }
                    continue;
                } else {
                    adapter.getmData().get(i).setContent(adapter.getContentList().get(i));
                    upBody.setTitle(adapter.getContentList().get(i));
                }
            } else if (adapter.getmData().get(i).getFieldType().equals("date")) {
                if (TextUtils.isEmpty(adapter.getContentList().get(i))) {
                    if (adapter.getmData().get(i).getIsMust().equals("Y")) {
                        showErrorMessage(adapter.getmData().get(i).getFieldLabel() + "\u4e0d\u80fd\u4e3a\u7a7a");
                        return;
                    }
                    continue;
                } else {
                    adapter.getmData().get(i).setContent(adapter.getContentList().get(i));
                    // The date string is used for both the release time and the upload time.
                    upBody.setReleaseTime(adapter.getContentList().get(i));
                    upBody.setUploadTime(adapter.getContentList().get(i));
                }
            } else {
                if (TextUtils.isEmpty(adapter.getContentList().get(i))) {
                    if (adapter.getmData().get(i).getIsMust().equals("Y")) {
                        showErrorMessage(adapter.getmData().get(i).getFieldLabel() + "\u4e0d\u80fd\u4e3a\u7a7a");
                        return;
                    }
                    continue;
                } else {
                    adapter.getmData().get(i).setContent(adapter.getContentList().get(i));
                }
            }
            // Runs only for filled rows, since every empty row returns or continues above.
            upBody.setOrgId(getIntent().getStringExtra("orgId"));
            upBody.setMattersId(getIntent().getStringExtra("matterId"));
            List<CheckMatterUpBodySon> sonList = new ArrayList<>();
            // The row's id and field type are copied into its detail fields, and the son entry is
            // built from those.
            adapter.getmData().get(i).setMattersdetailId(adapter.getmData().get(i).getId());
            adapter.getmData().get(i).setMattersdetailType(adapter.getmData().get(i).getFieldType());
            CheckMatterUpBodySon son = new CheckMatterUpBodySon();
            son.setContent(adapter.getmData().get(i).getContent());
            son.setMattersdetailType(adapter.getmData().get(i).getMattersdetailType());
            son.setMattersdetailId(adapter.getmData().get(i).getMattersdetailId());
            sonList.add(son);
            // The first filled row creates the single inner list, and later rows are appended to
            // that same list. With the three rows from getData all filled, mattersdetails holds
            // one list of three entries in the order input, date, image.
            if (upBody.getMattersdetails().size() == 0) {
                upBody.getMattersdetails().add(sonList);
            } else {
                upBody.getMattersdetails().get(0).add(son);
            }
        }
        // Set again after the loop so that orgId is present even when every row was skipped. The
        // living type is taken from the matterId extra.
        upBody.setOrgId(getIntent().getStringExtra("orgId"));
        upBody.setLivingtype(getIntent().getStringExtra("matterId"));
        // On error the server message is shown and the screen stays open with its entries. On
        // success the screen closes.
        WASU_UserApi.confAdd(upBody).subscribe(new APIUtils.Result<Object>() {
            @Override
            public void error(String msg) {
                showErrorMessage(msg);
            }

            @Override
            public void success(Object body) {
                showErrorMessage("\u4e0a\u4f20\u6210\u529f\uff01");
                finish();
            }
        });
    }

    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        // No presenter is used; this screen calls WASU_UserApi directly.
        return null;
    }

    public void initView() {
        TextView title = findViewById(R.id.tv_common_title);
        title.setText(getIntent().getStringExtra("title"));
        findViewById(R.id.iv_common_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        recycleView = findViewById(R.id.rlv);
        refreshLayout = findViewById(R.id.refreshLayout);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNumber = 1;
                // The header closes after 2000 ms whatever getData does; getData fills the adapter
                // synchronously.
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

        // The callbacks are registered before the adapter is attached, so that every row can
        // report media requests.
        adapter = new AddCheckMatterAdapter(this);
        adapter.setUpImg(this);
        adapter.setUpVideo(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView.setLayoutManager(linearLayoutManager);
        recycleView.setAdapter(adapter);

        // Fires the refresh listener above, which fills the form. The listener and the adapter
        // must already be set at this point.
        refreshLayout.autoRefresh();
    }

    public void getData() {
        // Builds the form locally: three required rows at indices 0 (input), 1 (date) and 2
        // (image). Each refresh or load-more replaces the adapter data with this same list, and
        // upload callbacks index into these positions.
        CheckMatterBody c1 = new CheckMatterBody("image");
        c1.setIsMust("Y");
        CheckMatterBody c2 = new CheckMatterBody("date");
        c2.setIsMust("Y");
        CheckMatterBody c3 = new CheckMatterBody("input");
        c3.setIsMust("Y");
        List<CheckMatterBody> tempList = new ArrayList<>();
        tempList.add(c3);
        tempList.add(c2);
        tempList.add(c1);
        adapter.setmData(tempList);
    }

    private void chooseVideo() {
        // Opens the system chooser for any openable video; the result comes back to
        // onActivityResult under PICK_VIDEO.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("video/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(intent, PICK_VIDEO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case PICK_IMAGE:
                // A null result, such as when the picker is left without a choice, leaves the row
                // unchanged.
                if (data != null) {
                    ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                    // Only the first item is read; initImagePicker turns off multi-select.
                    tempPortraitPath = images.get(0).path;
                    File imageFile = new File(tempPortraitPath);
                    // Path and row are copied into final locals so that the later upload callback
                    // uses the values from this result, even if another request changes position
                    // meanwhile.
                    final String imgPath = tempPortraitPath;
                    final int row = position;
                    if (imageFile.exists()) {
                        WASU_UserApi.uploadImg(tempPortraitPath).subscribe(new APIUtils.Result<MeetingOutData<Iron_UpLoadFileBody>>() {
                            @Override
                            public void error(String msg) {
                                showErrorMessage(msg);
                            }

                            @Override
                            public void success(MeetingOutData<Iron_UpLoadFileBody> body) {
                                showErrorMessage("\u56fe\u7247\u4e0a\u4f20\u6210\u529f!");
                                GuideCardPhoto guideCardPhoto = new GuideCardPhoto();
                                guideCardPhoto.setImgUrl(imgPath);
                                // The returned id must be a decimal integer string, or parseInt
                                // throws NumberFormatException inside the callback.
                                guideCardPhoto.setId(Integer.parseInt(body.getRows().getId()));
                                // The photo is added to the photo adapter of the row that asked
                                // for it. upContent later reads that adapter's getImgList.
                                adapter.getPhotoAdapterList().get(row).addData(guideCardPhoto);
                                Log.i("imgId", "" + guideCardPhoto.getId());
                            }
                        });
                    } else {
                        // If the file is missing, a toast is shown and nothing is uploaded.
                        Toast.makeText(this, "\u56fe\u7247\u83b7\u53d6\u5931\u8d25", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case PICK_VIDEO:
                if (data == null) {
                    break;
                }
                Uri uri = data.getData();
                // Turns the content Uri from the chooser into a file path, which uploadVideo
                // takes.
                String v_path = UriUtils.getPath(this, uri);
                Log.e("v_path=", v_path);
                videoUrl = v_path;
                // Captured now so the success callback updates the row that asked for this video.
                final int videoRow = position;
                showErrorMessage("\u89c6\u9891\u6b63\u5728\u4e0a\u4f20\u4e2d!\u8bf7\u7a0d\u5019...");
                // Any exception thrown while starting the upload is reported with one fixed
                // message, and the row stays unchanged.
                try {
                    WASU_UserApi.uploadVideo(videoUrl)
                            .subscribe(new APIUtils.Result<MeetingOutData<Iron_UpLoadFileBody>>() {
                                @Override
                                public void error(String msg) {
                                    showErrorMessage("\u89c6\u9891\u4e0a\u4f20\u5931\u8d25!\u8bf7\u68c0\u67e5\u7f51\u7edc!");
                                }

                                @Override
                                public void success(MeetingOutData<Iron_UpLoadFileBody> body) {
                                    // The player is pointed at the file service address of the upload and made visible
                                    // only after a successful upload.
                                    adapter.getVideoPlayList().get(videoRow).setUp(Constant.FILE_URL + body.getRows().getPath(), false, "");
                                    adapter.getVideoPlayList().get(videoRow).setVisibility(View.VISIBLE);
                                    // The row's content slot gets the uploaded file id, and
                                    // upContent sends that id for vod rows.
                                    adapter.getContentList().set(videoRow,body.getRows().getId());
                                    showErrorMessage("\u89c6\u9891\u4e0a\u4f20\u6210\u529f\uff01" + body.getRows().getPath());
                                }
                            });
                } catch (Exception e) {
                    showErrorMessage("\u89c6\u9891\u6587\u4ef6\u8fc7\u5927!");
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
    public void upImg(int position) {
        // The index is stored before the picker starts, because the result arrives later through
        // onActivityResult without it.
        this.position = position;
        initImagePicker();
        startActivityForResult(new Intent(this, ImageGridActivity.class), PICK_IMAGE);
    }

    @Override
    public void upVideo(int position) {
        // Like upImg, the row index is kept so the video result can be matched to this row.
        this.position = position;
        chooseVideo();
    }

    /**
     * Configures the shared ImagePicker instance just before each launch: a single selection with
     * the camera option shown and cropping turned off, so onActivityResult only needs the first
     * returned item.
     */
    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setShowCamera(true);
        imagePicker.setMultiMode(false);
        imagePicker.setCrop(false);
        imagePicker.setSaveRectangle(true);
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);
        imagePicker.setFocusWidth((int) Util.dp2px(2000, this));
        imagePicker.setFocusHeight((int) Util.dp2px(2000, this));
        imagePicker.setOutPutX(140);
        imagePicker.setOutPutY(140);
    }
}
