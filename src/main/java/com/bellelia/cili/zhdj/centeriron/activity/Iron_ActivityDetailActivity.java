/*
 * Shows the details of one activity entirely from values passed as Intent extras by open(), with
 * no network call for the displayed text. A banner shows the single image from the "img" extra.
 * Tapping the "people" view sends an apply request for the activity id. Tapping sign-in shows a
 * dialog with a QR code that encodes the id when the user is the presenter, and otherwise opens
 * the scanner with the id and type. The QR bitmap is built once and kept in the qrcode field, so
 * later dialogs reuse it.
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
import com.bellelia.cili.zhdj.contract.BaseContract;
import com.bellelia.cili.zhdj.utils.ScreenUtil;
import com.bellelia.cili.zhdj.view.activity.BaseActivity;
import com.bellelia.cili.zhdj.view.activity.QRCodeScanActivity;
import com.bellelia.cili.zhdj.wasuview.api.WASU_UserApi;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * 主 题：Iron_ActivityDetailActivity 活动详情
 */
public class Iron_ActivityDetailActivity extends BaseActivity implements View.OnClickListener {

    private RecyclerView recycleview;
    private Iron_FourCloumnAdapter fourCloumnAdapter;
    private TextView tite;
    private TextView signUp_iron_meetingDetail;
    private TextView content;
    private TextView time;
    private TextView people;
    private TextView signIn;
    private TextView personalName;
    private Banner banner;
    private Hashtable<EncodeHintType, Object> hints;
    private int width_px;
    private int height_px;
    private Bitmap qrcode;
    int mSize;

    /**
     * Packs every argument into extras under fixed keys; onCreate, getData and onClick read them
     * back by the same keys, so a renamed key here silently yields null or false there.
     */
    public static void open(Context context,String title,String id,String subject,String releaseName,String time,
                            String content, boolean hasMe,String type, boolean isPresenter, String img){
        Intent intent = new Intent(context,Iron_ActivityDetailActivity.class);
        intent.putExtra("title",title);
        intent.putExtra("id",id);
        intent.putExtra("subject",subject);
        intent.putExtra("releaseName",releaseName);
        intent.putExtra("time",time);
        intent.putExtra("content",content);
        intent.putExtra("hasMe",hasMe);
        intent.putExtra("type",type);
        intent.putExtra("isPresenter",isPresenter);
        intent.putExtra("img",img);
        context.startActivity(intent);
    }

    // 图片加载
    public class GlideImageLoader extends ImageLoader {

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // Loads each banner entry with Glide; if the path fails to load, the banner_holder
            // drawable is shown instead.
            Glide.with(context).load(path).error(R.drawable.banner_holder).into(imageView);
        }

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or each lookup returns null.
        setContentView(R.layout.iron_activity_activedetail);

        TextView title = findViewById(R.id.tv_common_title);
        title.setText(getIntent().getStringExtra("title"));

        ImageView iv_common_left = findViewById(R.id.iv_common_left);
        iv_common_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        recycleview = findViewById(R.id.recycleview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleview.setLayoutManager(linearLayoutManager);
        fourCloumnAdapter = new Iron_FourCloumnAdapter(this);
        recycleview.setAdapter(fourCloumnAdapter);

        // 主题
        tite = findViewById(R.id.title_iron_meetingDetail);
        // 发布人
        personalName = findViewById(R.id.personName_iron_meetingDetail);
        // 时间
        time = findViewById(R.id.time_iron_meetingDetail);
        // 内容
        content = findViewById(R.id.content_iron_meetingDetail);
        // 报名
        people = findViewById(R.id.people_iron_meetingDetail);
        signIn = findViewById(R.id.signIn_iron_meetingDetail);
        signIn.setOnClickListener(this);
        people.setOnClickListener(this);
        signUp_iron_meetingDetail = findViewById(R.id.signUp_iron_meetingDetail);
        signUp_iron_meetingDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(getIntent().getBooleanExtra("hasMe",false)) { // 已参加
                }
            }
        });
        // The sign-up view stays hidden, so its click listener above cannot be reached from the
        // screen.
        signUp_iron_meetingDetail.setVisibility(View.GONE);

        // The banner gets a one-element image list holding the "img" extra, and a matching
        // one-element titles list with an empty title so both lists have the same length.
        List<String> images = new ArrayList<>();
        images.add(getIntent().getStringExtra("img"));
        List<String> titles = new ArrayList<>();
        titles.add("");

        banner = findViewById(R.id.banner);

        banner.setImageLoader(new GlideImageLoader());
        banner.setBannerStyle(5);

        banner.setImages(images);

        banner.setBannerTitles(titles);

        banner.isAutoPlay(true);

        // With auto-play on, pages change every 3000 ms; with one image there is nothing to rotate
        // to.
        banner.setDelayTime(3000);

        banner.setIndicatorGravity(7);
        people.setOnClickListener(this);
        signIn.setOnClickListener(this);
        // Runs last, after every text view has been found, because getData writes into them.
        getData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starting the banner here, not in onCreate, restarts playback each time the screen comes
        // back to the foreground.
        banner.start();
    }

    /**
     * Copies four extras into their text views; a missing extra leaves that view empty.
     */
    public void getData(){
        tite.setText(getIntent().getStringExtra("subject"));
        time.setText(getIntent().getStringExtra("time"));
        content.setText(getIntent().getStringExtra("content"));
        personalName.setText(getIntent().getStringExtra("releaseName"));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.people_iron_meetingDetail:
                // Sends an apply request for this activity's id; a failure shows the server
                // message, and success shows a fixed confirmation through the same message helper.
                WASU_UserApi.activityApply(getIntent().getStringExtra("id")).subscribe(new APIUtils.Result<Object>() {
                    @Override
                    public void error(String msg) {
                        showErrorMessage(msg);
                    }

                    @Override
                    public void success(Object body) {
                        showErrorMessage("报名成功!");
                    }
                });
                break;
            case R.id.signIn_iron_meetingDetail:
                // The isPresenter extra decides the sign-in role: the creator shows a code for
                // others to scan, and everyone else opens the scanner.
                if(getIntent().getBooleanExtra("isPresenter",false)){ // 是创建人,显示
                    showDialog();
                }else{
                    Intent intent = new Intent(this, QRCodeScanActivity.class);
                    // The scanner receives the same id and type extras this screen was opened
                    // with.
                    intent.putExtra("id",getIntent().getStringExtra("id"));
                    intent.putExtra("type",getIntent().getStringExtra("type"));
                    startActivity(intent);
                }
                break;
        }

    }

    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        // Supplies no presenter; every request on this screen is made directly from the activity.
        return null;
    }
    /**
     * Kept as a field so the anonymous click listener below can dismiss this dialog.
     */
    Dialog dia;
    public void showDialog(){
        dia = new Dialog(this,R.style.MyDialog);
        dia.setContentView(R.layout.wasu_layout_qr);
        ImageView qrIv = dia.findViewById(R.id.qrIv);
        // Called for its side effect: it sets the cached qrcode field, which the next line reads.
        generateQRCode();
        qrIv.setImageBitmap(qrcode);
        // The dialog closes on a tap outside it or a tap on the code image.
        dia.setCanceledOnTouchOutside(true);
        qrIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dia.dismiss();
            }
        });
        dia.show();
    }
    /**
     * 二维码参数
     */
    private void initQRCodeParams() {
        // UTF-8 lets non-ASCII ids encode correctly, and a margin of 0 drops the blank border
        // around the code.
        hints =
                new Hashtable<EncodeHintType, Object>();
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 0);
        width_px = height_px = mSize;
    }

    /**
     * 生成二维码
     */
    private Bitmap generateQRCode() {

        Bitmap qrcode = null;

        // The cached bitmap is reused, so the id is encoded only once per screen instance.
        if (this.qrcode != null) {
            qrcode = this.qrcode;
        } else {
            initQRCodeParams();
            BitMatrix matrix = null;
            // Concatenating onto "" turns a missing id extra into the text "null" instead of
            // throwing.
            String targetUrl = String.format("" + getIntent().getStringExtra("id"));
            try {
                // Encodes into a square of 150 dp per side, converted to pixels for the current
                // screen density.
                matrix = new MultiFormatWriter().encode(targetUrl,
                        BarcodeFormat.QR_CODE, ScreenUtil.dp2px(150),
                        ScreenUtil.dp2px(150), hints);
                qrcode = bitMatrix2Bitmap(matrix);
                // The cache is filled only on success, so after a WriterException the next dialog
                // tries again.
                this.qrcode = qrcode;
            } catch (WriterException e) {
                e.printStackTrace();
                Toast.makeText(this, "无法生成二维码", Toast.LENGTH_SHORT).show();
                return null;
            }
        }

        return qrcode;
    }
    /**
     * Maps each matrix cell to one pixel, black where the bit is set and white otherwise.
     * ARGB_8888 uses 4 bytes per pixel, so a 450×450 matrix needs 810,000 bytes.
     */
    private static Bitmap bitMatrix2Bitmap(BitMatrix matrix) {
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < width; x ++) {
            for (int y = 0; y < height; y ++) {
                bmp.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return bmp;

    }
}
