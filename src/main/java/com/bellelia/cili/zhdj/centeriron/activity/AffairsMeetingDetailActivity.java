/*
 * Shows one meeting's details, all passed in as Intent extras by open(), and fills a list from a
 * user request made with the meeting id. The same extras drive the buttons. When isPresenter is
 * true, a dialog shows a QR code that encodes the meeting id. Otherwise QRCodeScanActivity is
 * opened with the id and type. The people view sends a sign-up request through one of two APIs,
 * chosen by type, and a banner at the top cycles three slides loaded through GlideImageLoader. The
 * QR bitmap is built once and cached in a field for later dialogs.
 */
package com.bellelia.cili.zhdj.centeriron.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;
import com.bellelia.cili.zhdj.R;
import com.bellelia.cili.zhdj.api.APIUtils;
import com.bellelia.cili.zhdj.centeriron.adapter.Iron_FourCloumnAdapter;
import com.bellelia.cili.zhdj.centeriron.bean.UserBody;
import com.bellelia.cili.zhdj.contract.BaseContract;
import com.bellelia.cili.zhdj.utils.ScreenUtil;
import com.bellelia.cili.zhdj.view.activity.BaseActivity;
import com.bellelia.cili.zhdj.view.activity.QRCodeScanActivity;
import com.bellelia.cili.zhdj.wasuview.api.WASU_UserApi;
import com.bellelia.cili.zhdj.wasuview.wasubean.WASU_Data;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * 事务会议详情
 */
public class AffairsMeetingDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Holds the rows from getData; the adapter is created once in onCreate and its contents are
     * replaced by setData when the request succeeds.
     */
    private RecyclerView recycleview;
    private Iron_FourCloumnAdapter fourCloumnAdapter;

    private TextView tite, personalName, time, content, people, signIn;

    private Banner banner;
    private TextView signUp_iron_meetingDetail;

    //二维码所用参数
    private Bitmap qrcode;

    /**
     * Latest dialog built by showDialog; the image's click listener dismisses whichever dialog
     * this field holds at the moment of the tap.
     */
    Dialog dia;
    int mSize;
    private int width_px, height_px;
    /**
     * Encoding options, rebuilt by initQRCodeParams right before the one encode that
     * generateQRCode performs.
     */
    private Hashtable<EncodeHintType, Object> hints;

    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        return null;
    }

    /**
     * The keys used here must match the getXxxExtra calls below; if the screen is started without
     * them, type reads as 0 and isPresenter as false.
     */
    public static void open(Context context, String title, String id, String subject, String releaseName, String time, String content, boolean hasMe, int type, boolean isPresenter) {
        Intent intent = new Intent(context, AffairsMeetingDetailActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("id", id);
        intent.putExtra("subject", subject);
        intent.putExtra("releaseName", releaseName);
        intent.putExtra("time", time);
        intent.putExtra("content", content);
        intent.putExtra("hasMe", hasMe);
        intent.putExtra("type", type);
        intent.putExtra("isPresenter", isPresenter);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.iron_activity_activedetail);

        TextView title = findViewById(R.id.tv_common_title);
        title.setText(getIntent().getStringExtra("title"));
        ImageView backIv = findViewById(R.id.iv_common_left);
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        recycleview = findViewById(R.id.recycleview);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The RecyclerView needs a layout manager before it can lay out any rows, so this is set
        // before the adapter is attached.
        recycleview.setLayoutManager(linearLayoutManager);

        fourCloumnAdapter = new Iron_FourCloumnAdapter(this);
        recycleview.setAdapter(fourCloumnAdapter);

        tite = findViewById(R.id.title_iron_meetingDetail);
        personalName = findViewById(R.id.personName_iron_meetingDetail);
        time = findViewById(R.id.time_iron_meetingDetail);
        content = findViewById(R.id.content_iron_meetingDetail);
        people = findViewById(R.id.people_iron_meetingDetail);
        signIn = findViewById(R.id.signIn_iron_meetingDetail);

        signIn.setOnClickListener(this);
        people.setOnClickListener(this);

        // The bottom button is forced visible and relabelled here, and it shares onClick with the
        // signIn view so both take the same sign-in branch.
        signUp_iron_meetingDetail = findViewById(R.id.signUp_iron_meetingDetail);
        signUp_iron_meetingDetail.setVisibility(View.VISIBLE);
        signUp_iron_meetingDetail.setText("会议签到");
        signUp_iron_meetingDetail.setOnClickListener(this);

        // The banner gets three entries whose image paths and titles are all empty strings, with
        // both lists the same length.
        List<String> images = new ArrayList<>();
        images.add("");
        images.add("");
        images.add("");
        List<String> titles = new ArrayList<>();
        titles.add("");
        titles.add("");
        titles.add("");
        banner = findViewById(R.id.banner);
        // Slides load through the inner GlideImageLoader; with autoplay on they advance every 3000
        // ms once start() runs in onResume.
        banner.setImageLoader(new GlideImageLoader());
        banner.setBannerStyle(5);
        banner.setImages(images);
        banner.setBannerTitles(titles);
        banner.isAutoPlay(true);
        banner.setDelayTime(3000);
        banner.setIndicatorGravity(7);

        people.setOnClickListener(this);
        signIn.setOnClickListener(this);

        // Runs after every view and the adapter exist, because the text setters and the success
        // callback write into them.
        getData();
    }

    @Override
    protected void onResume() {
        // banner.start() is called on every resume, so the carousel is restarted each time the
        // screen returns to the front.
        super.onResume();
        //开始轮播
        banner.start();
    }

    /**
     * The text fields come straight from the extras; only the list is fetched, by calling stuObjec
     * with 1, 100 and the meeting id.
     */
    public void getData() {
        tite.setText(getIntent().getStringExtra("subject"));
        time.setText(getIntent().getStringExtra("time"));
        content.setText(getIntent().getStringExtra("content"));
        personalName.setText(getIntent().getStringExtra("releaseName"));
        WASU_UserApi.stuObjec(1, 100, getIntent().getStringExtra("id"))
                .subscribe(new APIUtils.Result<WASU_Data<UserBody>>() {
                    // On failure nothing is shown and the list keeps whatever the adapter already
                    // held.
                    @Override
                    public void error(String msg) {

                    }

                    @Override
                    public void success(WASU_Data<UserBody> body) {

                        fourCloumnAdapter.setData(body.getRows());

                    }
                });
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        // Both sign-in views branch on isPresenter; type is forwarded as a String, so a missing
        // type arrives at the scanner as "0".
        switch (view.getId()) {
            //会议签到
            case R.id.signUp_iron_meetingDetail:
                if (getIntent().getBooleanExtra("isPresenter", false)) {
                    showDialog();
                } else {
                    intent = new Intent(this, QRCodeScanActivity.class);
                    intent.putExtra("id", getIntent().getStringExtra("id"));
                    intent.putExtra("type", String.valueOf(getIntent().getIntExtra("type", 0)));
                    startActivity(intent);
                }

                break;
            //点击报名
            case R.id.people_iron_meetingDetail:
                // Chooses the sign-up API by type. 1 uses activityApply, and every other value,
                // including a missing extra read as 0, uses lactivityApply. Both show the server
                // message on failure and the same text on success.
                if (getIntent().getIntExtra("type", 0) == 1) {
                    WASU_UserApi.activityApply(getIntent().getStringExtra("id"))
                            .subscribe(new APIUtils.Result<Object>() {

                                @Override
                                public void error(String msg) {

                                    showErrorMessage(msg);
                                }

                                @Override
                                public void success(Object body) {

                                    showErrorMessage("报名成功!");
                                }
                            });
                } else {
                    WASU_UserApi.lactivityApply(getIntent().getStringExtra("id")).subscribe(new APIUtils.Result<Object>() {

                        @Override
                        public void error(String msg) {

                            showErrorMessage(msg);
                        }

                        @Override
                        public void success(Object body) {

                            showErrorMessage("报名成功!");
                        }
                    });
                }
                break;
            // Same branch as the signUp button above, so the two views behave the same.
            case R.id.signIn_iron_meetingDetail:
                if (getIntent().getBooleanExtra("isPresenter", false)) {
                    showDialog();
                } else {
                    intent = new Intent(this, QRCodeScanActivity.class);
                    intent.putExtra("id", getIntent().getStringExtra("id"));
                    intent.putExtra("type", String.valueOf(getIntent().getIntExtra("type", 0)));
                    startActivity(intent);
                }

                break;
        }
    }

    /**
     * A new Dialog is built on every call, but generateQRCode returns the cached bitmap after its
     * first success, so only the first open pays for encoding. If encoding fails, the field stays
     * null and the next open tries again. Tapping the image or outside the dialog closes it.
     */
    public void showDialog() {
        dia = new Dialog(AffairsMeetingDetailActivity.this, R.style.MyDialog);
        dia.setContentView(R.layout.wasu_layout_qr);
        ImageView imageView = dia.findViewById(R.id.qrIv);
        generateQRCode();
        imageView.setImageBitmap(qrcode);
        dia.setCanceledOnTouchOutside(true);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dia.dismiss();
            }
        });

        dia.show();

    }

    /**
     * Bridges the banner and Glide: each slide's path object goes straight to Glide's load, and
     * banner_holder is shown when loading fails.
     */
    public class GlideImageLoader extends ImageLoader {

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            Glide.with(context)
                    .load(path)
                    .error(R.drawable.banner_holder)
                    .into(imageView);
        }

    }

    //初始化二维码所需要的参数
    private void initQRCodeParams() {
        // UTF-8 lets ids with non-ASCII characters encode correctly, and MARGIN 0 removes ZXing's
        // quiet-zone border so the code fills the whole requested size.
        hints = new Hashtable<>();
        //初始化二维码配置
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8"); //设置编码格式
        hints.put(EncodeHintType.MARGIN, 0);
        width_px = mSize;
        height_px = mSize;
    }

    //生成二维码
    private Bitmap generateQRCode() {
        BitMatrix bitMatrix;
        // Returns the cached bitmap, so later dialogs skip encoding and reuse the same image.
        if (qrcode != null)
            return qrcode;
        //生成二维矩阵,编码时指定大小,不要生成了图片以后再进行缩放,这样会模糊导致识别失败
        initQRCodeParams();
        // The payload is the meeting id string and nothing else.
        String code = String.format("" + getIntent().getStringExtra("id"));
        try {
            // Both sides are dp2px(150), giving a square matrix whose cells map one to one onto
            // the bitmap's pixels in bitMatrix2Bitmap.
            bitMatrix = new MultiFormatWriter().encode(code, BarcodeFormat.QR_CODE, ScreenUtil.dp2px(150), ScreenUtil.dp2px(150), hints);
        } catch (WriterException e) {
            e.printStackTrace();
            // On failure the user sees a toast and null is returned, leaving qrcode null.
            Toast.makeText(this, "无法生成二维码", Toast.LENGTH_SHORT).show();
            return null;
        }
        qrcode = bitMatrix2Bitmap(bitMatrix);
        return qrcode;
    }

    //将二维矩阵转换为Bitmap
    private static Bitmap bitMatrix2Bitmap(BitMatrix bitMatrix) {
        // Each matrix cell becomes one pixel, black for true and white for false. For example, a
        // 300 by 300 matrix means 90,000 setPixel calls into a 4-byte-per-pixel ARGB_8888 bitmap.
        // It is static because it reads only its argument.
        int h = bitMatrix.getHeight();
        int w = bitMatrix.getWidth();
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < w; x++) {
            for (int y = 0; y < h; y++) {
                bmp.setPixel(x, y, bitMatrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return bmp;
    }
}
