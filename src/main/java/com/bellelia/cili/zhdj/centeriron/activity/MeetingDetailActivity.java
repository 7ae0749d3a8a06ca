/*
 * A screen showing one meeting's subject, start time, content and an image carousel, fetched by
 * the "id" intent extra. It offers two actions: opening the attendee list and signing in. Sign-in
 * depends on meetingBody, which only the success callback of getData stores. If the logged-in
 * user's id is contained in the meeting's presenter value, a dialog shows a QR code encoding the
 * meeting id. Otherwise QRCodeScanActivity opens with the id and type "4". The QR bitmap is
 * generated once and cached in qrcode.
 */
package com.bellelia.cili.zhdj.centeriron.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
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
import com.bellelia.cili.zhdj.centeriron.bean.MeetingOutData;
import com.bellelia.cili.zhdj.contract.BaseContract;
import com.bellelia.cili.zhdj.utils.ScreenUtil;
import com.bellelia.cili.zhdj.view.activity.BaseActivity;
import com.bellelia.cili.zhdj.view.activity.QRCodeScanActivity;
import com.bellelia.cili.zhdj.wasuview.api.WASU_UserApi;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class MeetingDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The "title" extra becomes the toolbar title and is forwarded to the attendee screen. The
     * "id" extra drives the detail request, the QR content and the scan intent.
     */
    public static void open(Context context, String title, String id) {
        Intent i = new Intent(context, MeetingDetailActivity.class);
        i.putExtra("title", title);
        i.putExtra("id", id);
        context.startActivity(i);
    }


    private TextView tite, personalName, time, content, people, signIn;
    private Banner banner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.iron_activity_meetingdetail);
        TextView titleTv = findViewById(R.id.tv_common_title);
        titleTv.setText(getIntent().getStringExtra("title"));

        ImageView iv_back = findViewById(R.id.iv_common_left);
        iv_back.setOnClickListener(new View.OnClickListener() {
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

        List<String> images = new ArrayList<>();
        images.add("");
        images.add("");
        images.add("");
        List<String> titles = new ArrayList<>();
        titles.add("");
        titles.add("");
        titles.add("");

        // Banner images load through GlideImageLoader. Images and titles are only set, and the
        // banner started, in getData's success callback.
        banner = findViewById(R.id.banner);
        banner.setImageLoader(new GlideImageLoader());
        banner.setBannerStyle(5);


        people.setOnClickListener(this);
        signIn.setOnClickListener(this);

        // The detail is loaded only once per creation, because onResume does not reload it after
        // returning from the scan screen.
        getData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * On success the rows are stored in meetingBody, which sign-in reads, and the subject, start
     * time and content are shown. The carousel is then rebuilt with one image path and one title
     * per entry, keeping the two lists the same length, and set to auto-play every 3000 ms. Errors
     * go to showErrorMessage.
     */
    public void getData() {
        WASU_UserApi.listBymeetingDetail(getIntent().getStringExtra("id")).subscribe(new APIUtils.Result<MeetingOutData<MeetingBody>>() {
            @Override
            public void error(String msg) {
                showErrorMessage(msg);
            }

            @Override
            public void success(MeetingOutData<MeetingBody> body) {
                if(body!=null) {
                    meetingBody = body.getRows();
                    tite.setText( body.getRows().getSUBJECT());
                    time.setText( body.getRows().getStarttime());
                    content.setText( body.getRows().getCONTENT());
                    personalName.setText("");
                    List<String> images = new ArrayList<>();
                    List<String> titles = new ArrayList<>();
                    // With two image entries the banner gets two paths and two titles. A null or
                    // zero-length array gives three filler entries instead.
                    if(body.getRows().getImage() != null && body.getRows().getImage().length > 0){
                        for (int i = 0; i < body.getRows().getImage().length; i++) {
                            images.add(body.getRows().getImage()[i].getPath());
                            Log.i("imagePath", body.getRows().getImage()[i].getPath());
                            titles.add("");
                        }
                    } else {
                        images.add("");
                        images.add("");
                        images.add("");
                        titles.add("");
                        titles.add("");
                        titles.add("");
                    }

                    banner.setImages(images);
                    banner.setBannerTitles(titles);
                    banner.isAutoPlay(true);
                    banner.setDelayTime(3000);
                    banner.setIndicatorGravity(7);
                    banner.start();
                }

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
           case R.id.people_iron_meetingDetail:
                // Opens the attendee list with the same title and meeting id.
                MeetingAllPeopleActivity.open(this,getIntent().getStringExtra("title"),getIntent().getStringExtra("id"));
                break;
            case R.id.signIn_iron_meetingDetail:
                // meetingBody stays null until the first successful load, so a tap before then
                // does nothing.
                if(meetingBody!=null) {
                    // The check uses contains on the presenter value with the user id from
                    // PreferManager. A match shows this meeting's QR code, and any other user is
                    // sent to scan one.
                    if (meetingBody.getPresenter().contains(PreferManager.getInstance().getUserBean().getUserId())) {
                        showDialog();
                    } else {
                        Intent i = new Intent(this, QRCodeScanActivity.class);
                        i.putExtra("id", getIntent().getStringExtra("id"));
                        i.putExtra("type", "4");
                        startActivity(i);
                    }
                }
                break;
            default:break;
        }
    }


    Dialog dia;
    private Hashtable<EncodeHintType, Object> hints;
    private Bitmap qrcode;
    private MeetingBody meetingBody;

    /**
     * A new dialog is built on each call, while the bitmap comes from the qrcode cache. Tapping
     * the image or outside the dialog dismisses it. If generation fails, qrcode stays null and the
     * dialog shows no image.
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
     * Sets the ZXing hints: UTF-8 text encoding and a zero quiet-zone margin.
     */
    private void initQRCodeParams() {
        hints = new Hashtable<>();
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 0);
        height_px = width_px = mSize;
    }

    /**
     * Returns the cached bitmap if there is one. Otherwise it encodes the intent id as a QR code
     * sized ScreenUtil.dp2px(150) pixels square. On WriterException it shows a toast and returns
     * null, leaving qrcode null so the next call tries again.
     */
    private Bitmap generateQRCode() {
        if(qrcode!=null){
            return qrcode;
        } else {
            initQRCodeParams();
            String targetUrl = null;

            targetUrl = String.format(""+getIntent().getStringExtra("id"));

            BitMatrix bitMatrix = null;
            try {
                // 生成二维矩阵,编码时指定大小,不要生成了图片以后再进行缩放,这样会模糊导致识别失败
                bitMatrix = new MultiFormatWriter().encode(targetUrl,
                        BarcodeFormat.QR_CODE, ScreenUtil.dp2px(150), ScreenUtil.dp2px(150), hints);
            } catch (WriterException e) {
                e.printStackTrace();
                Toast.makeText(this, "无法生成二维码", Toast.LENGTH_SHORT).show();
                return null;
            }


            qrcode = bitMatrix2Bitmap(bitMatrix);
        }

        return qrcode;
    }

    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        return null;
    }

    /**
     * Maps each matrix cell to one ARGB_8888 pixel, black for a set bit and white otherwise. A w×h
     * matrix therefore costs w*h setPixel calls.
     */
    private static Bitmap bitMatrix2Bitmap(BitMatrix matrix) {
        int h = matrix.getHeight();
        int w = matrix.getWidth();
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < w; x++) {
            for (int y = 0; y < h; y++) {
                bmp.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return bmp;
    }

    int mSize;
    private int height_px;
    private int width_px;

    /**
     * Loads each banner path with Glide, showing the banner_holder drawable when a load fails.
     */
    public class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            Glide.with(context).load(path).error(R.drawable.banner_holder).into(imageView);
        }
    }

}
