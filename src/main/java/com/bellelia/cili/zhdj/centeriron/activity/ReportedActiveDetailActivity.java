/*
 * Shows the details of one reported activity, fetched by the intent's id and type, with a banner
 * and a sign-in button. The request's first row is stored in detail, which onClick later reads. On
 * a sign-in tap, a user whose id is in the comma-separated presenter list sees a dialog with a QR
 * code that encodes the activity id. Any other user goes to the scanner screen with the id and a
 * remapped type. The QR bitmap is built once and cached in qrcode for later dialogs.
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
import com.bellelia.cili.zhdj.centeriron.bean.ReportedActiveTypeOne;
import com.bellelia.cili.zhdj.contract.BaseContract;
import com.bellelia.cili.zhdj.utils.ScreenUtil;
import com.bellelia.cili.zhdj.view.activity.BaseActivity;
import com.bellelia.cili.zhdj.view.activity.QRCodeScanActivity;
import com.bellelia.cili.zhdj.wasuview.api.WASU_UserApi;
import com.bellelia.cili.zhdj.wasuview.wasubean.WASU_Data;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class ReportedActiveDetailActivity extends BaseActivity implements View.OnClickListener {

    private MeetingBody meetingBody;
    private Banner banner;

    /**
     * Holds the QR bitmap once generateQRCode succeeds; later dialogs reuse it instead of encoding
     * again.
     */
    private Bitmap qrcode;
    /**
     * First row of the detail response; stays null until getData succeeds.
     */
    private ReportedActiveTypeOne detail;

    private TextView tite, time, content, people, signIn, personalName;

    private int width_px, height_px;
    int mSize;
    private Hashtable<EncodeHintType, Object> hints;

    /**
     * Becomes true when the user's id matches a presenter id; once true it stays true while this
     * screen lives.
     */
    private boolean isPresenter = false;

    /**
     * Starts the screen with the id, type and canSign extras, which onCreate, getData, onClick and
     * generateQRCode read back from the intent.
     */
    public static void open(Context context, String id, String type, boolean canSign) {
        Intent intent = new Intent(context, ReportedActiveDetailActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        intent.putExtra("canSign", canSign);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.iron_activity_reported_activity_detail);

        TextView titleTv = findViewById(R.id.tv_common_title);
        titleTv.setText("详情");

        ImageView backIv = findViewById(R.id.iv_common_left);
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tite = findViewById(R.id.title_iron_meetingDetail);
        personalName = findViewById(R.id.personName_iron_meetingDetail);
        time = findViewById(R.id.time_iron_meetingDetail);
        content = findViewById(R.id.content_iron_meetingDetail);
        people = findViewById(R.id.people_iron_meetingDetail);
        signIn = findViewById(R.id.signIn_iron_meetingDetail);
        people.setOnClickListener(this);
        // Without canSign the button gets no listener, so it only shows the signed-in label and
        // grey background, and taps do nothing.
        if (getIntent().getBooleanExtra("canSign", false)) {
            signIn.setOnClickListener(this);
        } else {
            signIn.setText("已签到");
            signIn.setBackgroundColor(Color.parseColor("#E6E6E6"));
        }

        // Two entries give the banner two pages with matching titles; each page is loaded through
        // GlideImageLoader.
        List<String> images = new ArrayList<>();
        images.add("");
        images.add("");
        List<String> titles = new ArrayList<>();
        titles.add("");
        titles.add("");
        banner = findViewById(R.id.banner);
        banner.setImageLoader(new GlideImageLoader());
        //设置banner样式
        banner.setBannerStyle(5);
        banner.setImages(images);
        banner.setBannerTitles(titles);
        //设置是否自动轮播
        banner.isAutoPlay(true);
        //设置轮播时间
        banner.setDelayTime(3000);
        //设置指示器位置
        banner.setIndicatorGravity(7);

        // Runs after every text view is found, because the success callback writes straight into
        // them.
        getData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //开始轮播
        banner.start();
    }

    public void getData() {


        // Queries by the intent's id and type; an error only shows its message and leaves detail
        // null.
        WASU_UserApi.actionDetailQuery(getIntent().getStringExtra("id"), getIntent().getStringExtra("type")).subscribe(new APIUtils.Result<WASU_Data<ReportedActiveTypeOne>>() {
            @Override
            public void error(String msg) {
                ReportedActiveDetailActivity.this.showErrorMessage(msg);
            }

            @Override
            public void success(WASU_Data<ReportedActiveTypeOne> body) {

                // Only the first returned row is shown; with no row there is nothing to show.
                if (body.getRows().isEmpty()) {
                    return;
                }
                detail = body.getRows().get(0);

                // Labels are joined with no separator, and the times are joined by a single "-".
                tite.setText("活动负责人" + detail.getName());
                time.setText("活动时间" + detail.getStartTime() + "-" + detail.getEndTime());
                content.setText(detail.getContent());
                personalName.setText(detail.getPresenter());

            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.signIn_iron_meetingDetail:

                // detail stays null until the detail response arrives, so taps before that are
                // ignored.
                if (detail != null) {

                    // The presenter field is a comma-separated id list; with "a,b" and user "b",
                    // the loop matches on the second entry and stops.
                    String[] presenterIds = detail.getPresenter().split(",");

                    for (int i = 0; i < presenterIds.length; i++) {
                        if (presenterIds[i].equals(PreferManager.getInstance().getUserBean().getUserId())) {
                            isPresenter = true;
                            break;
                        }
                    }
                    //判断是否为活动负责人
                    if (isPresenter) {
                        //生成签到二维码
                        showDialog();
                    } else {
                        //签到-扫描二维码
                        String type = "6";
                        // The intent type is remapped for the scanner: "4" becomes "1", "5"
                        // becomes "2", "6" stays "6", and any other value keeps the default "6".
                        if (getIntent().getStringExtra("type").equals("4")) {
                            type = "1";
                        } else if (getIntent().getStringExtra("type").equals("6")) {
                            type = "6";
                        } else if (getIntent().getStringExtra("type").equals("5")) {
                            type = "2";
                        }
                        Intent intent = new Intent(this, QRCodeScanActivity.class);
                        intent.putExtra("id", getIntent().getStringExtra("id"));
                        intent.putExtra("type", type);
                        startActivity(intent);
                    }
                }

                break;
        }
    }

    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        return null;
    }

    /**
     * Loads each banner path with Glide; if a load fails, the placeholder drawable is shown
     * instead.
     */
    public class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            Glide.with(context)
                    .load(path)
                    .error(R.drawable.iron_placeholder)
                    .into(imageView);
        }
    }

    /**
     * Kept as a field so the image's click listener can dismiss the dialog that is currently
     * showing.
     */
    Dialog dia;

    /**
     * Builds a new dialog on every call but shows the cached qrcode field, not generateQRCode's
     * return value. Tapping the image or outside the dialog closes it.
     */
    public void showDialog() {

        dia = new Dialog(this, R.style.MyDialog);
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
     * Sets a UTF-8 character set and a zero margin for encode. width_px and height_px copy mSize
     * and are not used by the encode call.
     */
    private void initQRCodeParams() {
        hints = new Hashtable<>();
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8"); //指定字符编码为“utf-8”
        hints.put(EncodeHintType.MARGIN, 0); //指定二维码的边距
        width_px = mSize;
        height_px = mSize;
    }

    /**
     * Returns the cached bitmap when there is one. Otherwise it encodes the intent id as a
     * 150dp-square QR matrix and converts it to a bitmap. If encoding throws, it shows a toast and
     * returns null, and qrcode stays null so the next call tries again.
     */
    private Bitmap generateQRCode() {
        Bitmap bitmap;
        if (qrcode != null) {
            bitmap = qrcode;
        } else {
            initQRCodeParams();
            String targetUrl = String.format("" + getIntent().getStringExtra("id"));
            BitMatrix bitMatrix;
            try {
                //生成二维矩阵,编码时指定大小,不要生成了图片以后再进行缩放,这样会模糊导致识别失败
                bitMatrix = new MultiFormatWriter().encode(targetUrl, BarcodeFormat.QR_CODE, ScreenUtil.dp2px(150), ScreenUtil.dp2px(150), hints);
            } catch (WriterException e) {
                e.printStackTrace();
                Toast.makeText(this, "无法生成二维码", Toast.LENGTH_SHORT).show();
                return null;
            }
            bitmap = bitMatrix2Bitmap(bitMatrix);
            qrcode = bitmap;
        }
        return bitmap;
    }

    //将二维矩阵转换为bitmap
    private static Bitmap bitMatrix2Bitmap(BitMatrix matrix) {
        // Walks the matrix column by column and paints set modules black and unset ones white. The
        // bitmap has exactly the matrix size, so 150dp at density 2 gives a 300x300 image.
        int h = matrix.getHeight();
        int w = matrix.getWidth();
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        for (int i = 0; i < w; i++) {
            for (int j = 0; j < h; j++) {
                bitmap.setPixel(i, j, matrix.get(i, j) ? Color.BLACK : Color.WHITE);
            }
        }
        return bitmap;
    }

}
