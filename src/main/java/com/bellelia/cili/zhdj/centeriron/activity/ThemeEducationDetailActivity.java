/*
 * Shows one theme education activity handed over in the launching Intent: its cover photo and
 * picture play in an auto-playing banner, and its theme, time, introduction and person in charge
 * fill text views. Tapping the people view sends an apply request for the activity's id. Tapping
 * sign-in checks whether the logged-in user is one of the comma-separated charge person ids. A
 * match shows a dialog with a QR code built from the id extra; otherwise QRCodeScanActivity is
 * started with that id and type "6". The QR bitmap is built once and kept in qrcode for later
 * dialogs.
 */
package com.bellelia.cili.zhdj.centeriron.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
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
import com.bellelia.cili.zhdj.api.PreferManager;
import com.bellelia.cili.zhdj.centeriron.bean.MeetingBody;
import com.bellelia.cili.zhdj.centeriron.bean.ThemeEducationBody;
import com.bellelia.cili.zhdj.contract.BaseContract;
import com.bellelia.cili.zhdj.utils.ScreenUtil;
import com.bellelia.cili.zhdj.view.activity.BaseActivity;
import com.bellelia.cili.zhdj.view.activity.QRCodeScanActivity;
import com.bellelia.cili.zhdj.wasuview.api.WASU_UserApi;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class ThemeEducationDetailActivity extends BaseActivity implements View.OnClickListener {
    private Banner banner;
    private TextView tite,personalName,time,content,people,signIn;
    private MeetingBody meetingBody;
    private ThemeEducationBody body;
    /**
     * Set to true by a sign-in tap that finds the user among the charge person ids and never set
     * back, so later taps go straight to the QR dialog.
     */
    boolean isPresenter=false;
    private int width_px;
    private int height_px;
    /**
     * Encoding hints for ZXing, filled by initQRCodeParams just before the first encode.
     */
    private Hashtable<EncodeHintType, Object> hints;
    int mSize;
    Dialog dia;
    /**
     * Holds the generated QR code; null until generateQRCode succeeds.
     */
    private Bitmap qrcode;

    public static void open(Context context, ThemeEducationBody body) {
        Intent intent = new Intent(context, ThemeEducationDetailActivity.class);
        // The body goes in as a Serializable extra under "body" and is cast back in onCreate; its id
        // goes in under "id", which sign-in and the QR code read.
        intent.putExtra("body", body);
        intent.putExtra("id", body.getId());
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.iron_activity_theme_education_detail);
        TextView title = findViewById(R.id.tv_common_title);
        title.setText("主题教育活动");
        ImageView backIv = findViewById(R.id.iv_common_left);
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tite= findViewById(R.id.title_iron_meetingDetail);
        personalName= findViewById(R.id.personName_iron_meetingDetail);
        time= findViewById(R.id.time_iron_meetingDetail);
        content= findViewById(R.id.content_iron_meetingDetail);
        people= findViewById(R.id.people_iron_meetingDetail);
        signIn= findViewById(R.id.signIn_iron_meetingDetail);
        body = (ThemeEducationBody) getIntent().getSerializableExtra("body");
        // Banner pages in order: cover photo, then picture. The titles list below gives one empty
        // title per page, so both lists have the same length.
        List<String> images = new ArrayList<>();
        images.add(body.getCoverPhoto());
        images.add(body.getPicture());
        List<String> titles = new ArrayList<>();
        titles.add("");
        titles.add("");
        banner = findViewById(R.id.banner);
        banner.setImageLoader(new GlideImageLoader());
        banner.setBannerStyle(5);
        banner.setImages(images);
        banner.setBannerTitles(titles);
        banner.isAutoPlay(true);
        // Pages change every 3000 ms; playback is started in onResume, which runs after this
        // setup.
        banner.setDelayTime(3000);
        banner.setIndicatorGravity(7);
        people.setOnClickListener(this);
        signIn.setOnClickListener(this);
        tite.setText(body.getActivityTheme());
        time.setText(body.getActivityTime());
        content.setText(body.getIntroduction());
        personalName.setText(body.getChargePerson());
        getData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        banner.start();
    }

    public void getData() {
    }

    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        return null;
    }

    public class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            Glide.with(context).load(path).error(R.drawable.banner_holder).into(imageView);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.people_iron_meetingDetail:
                WASU_UserApi.educationApply(body.getId(),"").subscribe(new APIUtils.Result<Object>() {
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
                if (body!=null) {
                    // split(",") keeps any spaces, so an id list like "12, 34" yields " 34", which
                    // will not equal "34".
                    String[] presenterIds = body.getChargePersonId().split(",");
                    for (int i = 0; i < presenterIds.length; i++) {
                        if (presenterIds[i].equals(PreferManager.getInstance().getUserBean().getUserId())) {
                            isPresenter = true;
                            break;
                        }
                    }
                    if (isPresenter) {
                showDialog();
                    } else {
                        // Users not in charge scan instead, and the scan screen gets the same id
                        // and a type of "6".
                        Intent intent = new Intent(this, QRCodeScanActivity.class);
                        intent.putExtra("id", getIntent().getStringExtra("id"));
                        intent.putExtra("type", "6");
                        startActivity(intent);
                    }
                }
                break;
            default:
        }
    }

    public void showDialog() {
        dia = new Dialog(this,R.style.MyDialog);
        dia.setContentView(R.layout.wasu_layout_qr);
        ImageView imageView = dia.findViewById(R.id.qrIv);

        // The return value is ignored. The dialog reads the qrcode field, which stays null if
        // encoding failed, leaving the image empty.
        generateQRCode();
        imageView.setImageBitmap(qrcode);
        dia.setCanceledOnTouchOutside(true);
        // Tapping the code closes the dialog, and so does tapping outside it, as set above.
        imageView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dia.dismiss();
                    }
                }
        );
        dia.show();
    }

    private void initQRCodeParams() {
        hints = new Hashtable<>();
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // A margin of 0 asks ZXing for no quiet zone around the code.
        hints.put(EncodeHintType.MARGIN, 0);
        width_px = height_px = mSize;
    }

    private Bitmap generateQRCode() {
        if (qrcode != null) {
            return qrcode;
        }
        initQRCodeParams();

        // The QR text is just the id extra; concatenating with "" turns a missing extra into the
        // text "null".
        String targetUrl = String.format(""+getIntent().getStringExtra("id"));
        BitMatrix matrix;
        try {
            // Width and height are both ScreenUtil.dp2px(150), so the code is square.
            matrix = new MultiFormatWriter().encode(targetUrl, BarcodeFormat.QR_CODE,
                    ScreenUtil.dp2px(150), ScreenUtil.dp2px(150), hints);
        } catch (WriterException e) {
            e.printStackTrace();
            Toast.makeText(this, "无法生成二维码",Toast.LENGTH_SHORT).show();
            // On failure the user sees a toast and qrcode stays null, so the next dialog tries to
            // encode again.
            return null;
        }
        qrcode = bitMatrix2Bitmap(matrix);
        return qrcode;
    }

    /**
     * Copies the matrix one pixel at a time into an ARGB_8888 bitmap of the same size; a 300 by
     * 300 matrix means 90,000 setPixel calls.
     */
    private static Bitmap bitMatrix2Bitmap(BitMatrix bitMatrix) {
        int width = bitMatrix.getWidth();
        int height = bitMatrix.getHeight();
        Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                bmp.setPixel(x, y, bitMatrix.get(x, y) ? Color.BLACK : Color.WHITE);// 如果有黑块点，就设为黑色，反之为白色
            }
        }
        return bmp;
    }
}
