/*
 * Shows the details of one record passed in by an intent. The record is either a disposal record
 * (mistake, result, date, agency) or a post assignment (post, duties, performance, remark), and
 * each comes with its attached files and images. Callers start the screen through a static open
 * method, which puts a type string and a parcelable list under fixed keys. onCreate reads the
 * type, takes the first list element and fills the shared text views with the labels for that
 * type. Tapping an image file shows it in a full-screen PhotoView overlay, which a tap hides
 * again; other files open as HTML in ZHWebviewActivity.
 */
package com.bellelia.cili.zhdj.cili.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.chrisbanes.photoview.PhotoView;
import com.bellelia.cili.zhdj.Constant;
import com.bellelia.cili.zhdj.R;
import com.bellelia.cili.zhdj.cili.adapter.FileAdapter;
import com.bellelia.cili.zhdj.cili.bean.AllMoneyBody;
import com.bellelia.cili.zhdj.cili.bean.UnlineBody;
import com.bellelia.cili.zhdj.cili.bean.WzdyBody;
import com.bellelia.cili.zhdj.contract.BaseContract;
import com.bellelia.cili.zhdj.view.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class UnlineActivity extends BaseActivity {

    /**
     * Lists the record's attached files; it gets a layout manager and adapter only when the
     * record's file list is non-null.
     */
    private RecyclerView fileRlv;
    /**
     * Lists the record's images, set up under the same non-null rule as the file list.
     */
    private RecyclerView imgRlv;
    /**
     * Taken from element 0 of the intent list in onCreate; a null value leaves the matching
     * RecyclerView empty.
     */
    private List<FileBody> fileList;
    private List<FileBody> imgList;
    private FileAdapter adapter;
    private FileAdapter imgAdapter;
    /**
     * Full-screen image overlay; it starts as the layout defines it and is shown and hidden by the
     * click handlers below.
     */
    private PhotoView photo;
    /**
     * Both record types share these views, so the same view carries a different label depending on
     * the type.
     */
    private TextView name,sex,org,date,result,profile,dealorg,mistake;
    private LinearLayout imgLayout,fileLayout,dateLayout,dealOrgLayout;

    /**
     * onCreate reads only element 0, so the list must hold at least one item. The type must equal
     * the first string checked in onCreate for the list to be read back as UnlineBody.
     */
    public static void open(Context context, String type, ArrayList<UnlineBody> list) {
        Intent intent = new Intent(context, UnlineActivity.class);
        intent.putExtra("type",type);
        intent.putParcelableArrayListExtra("objData", list);
        context.startActivity(intent);
    }

    /**
     * Uses the same keys as open. The type must equal the second string checked in onCreate so the
     * list is read back as WzdyBody.
     */
    public static void openwz(Context context, String type, ArrayList<WzdyBody> list) {
        Intent intent = new Intent(context, UnlineActivity.class);
        intent.putExtra("type",type);
        intent.putParcelableArrayListExtra("objData", list);
        context.startActivity(intent);
    }

    public static void openjt(Context context, String type, ArrayList<AllMoneyBody> list) {
        Intent intent = new Intent(context, UnlineActivity.class);
        intent.putExtra("type",type);
        intent.putParcelableArrayListExtra("objData", list);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cili_activity_unline);

        imgLayout = findViewById(R.id.imgLyaout);
        fileLayout = findViewById(R.id.fileLayout);
        dateLayout = findViewById(R.id.dateLayout);
        dealOrgLayout = findViewById(R.id.dealOrgLayout);
        fileRlv = findViewById(R.id.fileList);
        imgRlv  = findViewById(R.id.imgList);
        photo   = findViewById(R.id.photo);

        // Both adapters start empty and receive data through setNewData only when the matching
        // list is non-null. The image adapter gets type 2, while the file adapter keeps its
        // default.
        adapter = new FileAdapter(this, new ArrayList<FileBody>());
        imgAdapter = new FileAdapter(this, new ArrayList<FileBody>());
        imgAdapter.setType(2);

        // Tapping the overlay only hides it with GONE, which returns to the record without closing
        // the activity.
        photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photo.setVisibility(View.GONE);
            }
        });

        name    = findViewById(R.id.name);
        sex     = findViewById(R.id.sex);
        date    = findViewById(R.id.date);
        result  = findViewById(R.id.result);
        profile = findViewById(R.id.dealProfile);
        dealorg = findViewById(R.id.dealOrg);
        org     = findViewById(R.id.org);
        mistake = findViewById(R.id.mistake);

        TextView title = findViewById(R.id.tv_common_title);

        // getStringExtra returns null when no type was put, and calling equals on that would
        // throw. The screen must therefore be opened through one of the static open methods.
        if (getIntent().getStringExtra("type").equals("不合格党员处置")){
            title.setText("不合格党员处置");
            // Only element 0 is read; an empty list throws IndexOutOfBoundsException here.
            List<UnlineBody> list = getIntent().getParcelableArrayListExtra("objData");
            fileList = list.get(0).getFileList();
            imgList = list.get(0).getImgList();
            UnlineBody body = list.get(0);

            name.setText("人员姓名："+body.getName());
            sex.setText("         性别："+body.getSex());
            org.setText("所在支部："+body.getOrganName());
            mistake.setText("所犯错误："+body.getMistake());
            result.setText("处置结果："+body.getDisposalResult());
            date.setText("处置日期："+body.getDisposalDate());
            dealorg.setText("处置机关："+body.getDisposalAgency());

            // With a null list the RecyclerView never gets a layout manager or adapter, so nothing
            // is drawn in it.
            if( fileList != null ) {
                fileRlv.setLayoutManager(new LinearLayoutManager(this));
                fileRlv.setAdapter(adapter);
                adapter.setNewData(fileList);

                // Inside this listener the parameter named adapter hides the field, so the field
                // is reached as UnlineActivity.this.adapter.
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                        // images open in the photo viewer, other files as HTML in a web view
                        if (UnlineActivity.this.adapter.getItem(position).getOriginalName().endsWith(".jpeg")||
                                UnlineActivity.this.adapter.getItem(position).getOriginalName().endsWith(".png")||
                                UnlineActivity.this.adapter.getItem(position).getOriginalName().endsWith(".jpg")) {
                            // The extension test is case sensitive. A file named scan.jpg loads
                            // into the overlay from its path, but scan.JPG falls through to the
                            // web view.
                            photo.setVisibility(View.VISIBLE);
                            Glide.with(UnlineActivity.this).load(UnlineActivity.this.adapter.getItem(position).getPath()).into(photo);
                        } else {
                            // The web view loads BASE_URL followed by file/ashtml/ and the file's
                            // id; for example, id 42 gives BASE_URL + "file/ashtml/42".
                            ZHWebviewActivity.open(UnlineActivity.this, Constant.BASE_URL + "file/ashtml/"+UnlineActivity.this.adapter.getItem(position).getId());
                        }
                    }
                });

            }

            if( imgList != null ){
                imgRlv.setLayoutManager(new LinearLayoutManager(this));
                imgRlv.setAdapter(imgAdapter);
                imgAdapter.setNewData(imgList);

                imgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Only names ending in .jpeg, .png or .jpg react here; a tap on any other
                        // item in the image list does nothing.
                        if (imgAdapter.getItem(position).getOriginalName().endsWith(".jpeg")||
                                imgAdapter.getItem(position).getOriginalName().endsWith(".png")||
                                imgAdapter.getItem(position).getOriginalName().endsWith(".jpg")) {
                            photo.setVisibility(View.VISIBLE);
                            Glide.with(UnlineActivity.this).load(imgAdapter.getItem(position).getPath()).into(photo);
                        }
                    }
                });
            }
        }else if (getIntent().getStringExtra("type").equals("无职党员设岗定责")){
            title.setText("无职党员设岗定责");
            // This record type has no date or agency, so both rows and their text views are
            // hidden.
            dateLayout.setVisibility(View.GONE);
            dealOrgLayout.setVisibility(View.GONE);
            List<WzdyBody> list = getIntent().getParcelableArrayListExtra("objData");
            WzdyBody body = list.get(0);
            date.setVisibility(View.GONE);
            dealorg.setVisibility(View.GONE);
            // The disposal views are reused with new labels: sex shows the post, org the duties,
            // mistake the performance and result the remark.
            name.setText("人员姓名 : "+body.getName());
            sex.setText("设定岗位 : "+body.getSdPost());
            org.setText("岗位职责 : "+body.getPostZz());
            mistake.setText("履职情况 : "+body.getPerformance());

            result.setText("");
            result.setText("         备注 : "+body.getRemark());
            fileList = list.get(0).getFileList();
            imgList = list.get(0).getImgList();
            // profile gets a fixed heading only in this branch; the other branch leaves whatever
            // text the layout defines.
            profile.setText("         文件");

            if( fileList != null ) {
                fileRlv.setLayoutManager(new LinearLayoutManager(this));
                fileRlv.setAdapter(adapter);
                adapter.setNewData(fileList);

                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                        if (UnlineActivity.this.adapter.getItem(position).getOriginalName().endsWith(".jpeg")||
                                UnlineActivity.this.adapter.getItem(position).getOriginalName().endsWith(".png")||
                                UnlineActivity.this.adapter.getItem(position).getOriginalName().endsWith(".jpg")) {
                            photo.setVisibility(View.VISIBLE);
                            Glide.with(UnlineActivity.this).load(UnlineActivity.this.adapter.getItem(position).getPath()).into(photo);
                        } else {
                            ZHWebviewActivity.open(UnlineActivity.this, Constant.BASE_URL + "file/ashtml/"+UnlineActivity.this.adapter.getItem(position).getId());
                        }
                    }
                });
            }

            if( imgList != null ){
                imgRlv.setLayoutManager(new LinearLayoutManager(this));
                imgRlv.setAdapter(imgAdapter);
                imgAdapter.setNewData(imgList);

                imgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        if (imgAdapter.getItem(position).getOriginalName().endsWith(".jpeg")||
                                imgAdapter.getItem(position).getOriginalName().endsWith(".png")||
                                imgAdapter.getItem(position).getOriginalName().endsWith(".jpg")) {
                            photo.setVisibility(View.VISIBLE);
                            Glide.with(UnlineActivity.this).load(imgAdapter.getItem(position).getPath()).into(photo);
                        }
                    }
                });
            }
        }

        // The back arrow closes the screen in every branch, including when the type matches
        // neither string.
        findViewById(R.id.iv_common_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * No presenter is created; everything shown comes from the intent extras.
     */
    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        return null;
    }
}
