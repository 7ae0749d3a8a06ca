/*
 * A form for submitting a new small wish. onCreate creates one SmallWishBody held in small and
 * binds the inputs. It wires three actions: the end-time field opens a date picker, the image
 * opens a single-select picker, and the commit button copies every input into small and posts it.
 * A picked image is previewed at once and uploaded, and the id returned by the upload is stored in
 * small. The image therefore reaches the wish only if its upload succeeded before commit is
 * pressed. When the post succeeds, the screen shows a message and closes.
 */
package com.bellelia.cili.zhdj.cili.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.qqtheme.framework.picker.DatePicker;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.loader.GlideImageLoader;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.bellelia.cili.zhdj.R;
import com.bellelia.cili.zhdj.api.APIUtils;
import com.bellelia.cili.zhdj.api.PreferManager;
import com.bellelia.cili.zhdj.centeriron.bean.Iron_UpLoadFileBody;
import com.bellelia.cili.zhdj.centeriron.bean.MeetingOutData;
import com.bellelia.cili.zhdj.cili.bean.SmallWishBody;
import com.bellelia.cili.zhdj.contract.BaseContract;
import com.bellelia.cili.zhdj.utils.Util;
import com.bellelia.cili.zhdj.view.activity.BaseActivity;
import com.bellelia.cili.zhdj.wasuview.api.WASU_UserApi;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;

public class SmallWishSignUpActivity extends BaseActivity {

    private TextView commit_iron_apply;
    private TextView endTime;
    private final short PICK_CITY = 0;
    /**
     * Request body shared by two writers. The upload callback sets its image id at any time, and
     * the commit handler sets all other fields just before sending.
     */
    private SmallWishBody small;
    private EditText smallWishExplain;
    private EditText smallWishPerson;
    private EditText smallWishName;
    private EditText smallWishPrice;
    private EditText smallWishSendAddress;
    private ImageView smallWishImg;
    private String tempPortraitPath;
    /**
     * Request code passed to startActivityForResult and matched again in onActivityResult.
     */
    private final short PICK_IMAGE = 1;

    public static void open(Context context) {
        Intent intent = new Intent(context, SmallWishSignUpActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cili_activity_smallwish_signup);
        ((TextView) findViewById(R.id.tv_common_title)).setText("报名");
        ImageView backIv = findViewById(R.id.iv_common_left);
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Created before any listener can fire, so the upload callback and the commit handler
        // always have an object to fill.
        small = new SmallWishBody();
        commit_iron_apply = findViewById(R.id.commit_iron_apply);
        // The handler reads fields such as smallWishPerson that are bound further down in
        // onCreate. This works because clicks only arrive after onCreate returns.
        commit_iron_apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                small.setUserName(smallWishPerson.getText().toString());
                small.setTitle(smallWishName.getText().toString());
                small.setPrice(smallWishPrice.getText().toString());
                // The picker writes "year-month-day" into endTime, and appending " 00:00:00" sends
                // midnight at the start of that day. If no date was picked, whatever text the
                // field holds is sent with the same suffix.
                small.setEndTime(endTime.getText().toString()+" 00:00:00");
                small.setPlace(smallWishSendAddress.getText().toString());
                small.setContent(smallWishExplain.getText().toString());
                // The creator is the logged-in user taken from PreferManager.
                small.setCreateId(PreferManager.getInstance().getUserBean().getUserId());
                WASU_UserApi.smallwishAdd(small).subscribe(new APIUtils.Result<Object>() {
                    @Override
                    public void error(String message) {
                        showErrorMessage(message);
                    }

                    @Override
                    public void success(Object body) {
                        // showErrorMessage also carries this success text before the screen
                        // closes.
                        showErrorMessage("微心愿报名成功!");
                        finish();
                    }
                });
            }
        });
        smallWishName = findViewById(R.id.smallWishName);
        smallWishPrice = findViewById(R.id.smallWishPrice);
        smallWishPerson = findViewById(R.id.smallWishPerson);
        endTime = findViewById(R.id.endTime);
        endTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Calendar calendar = Calendar.getInstance();
                int currentYear = calendar.get(Calendar.YEAR);
                // Calendar.MONTH counts from zero, so adding 1 gives the 1 to 12 month used to
                // preselect today in the picker.
                int currentMonth = calendar.get(Calendar.MONTH)+1;
                int currentDay = calendar.get(Calendar.DAY_OF_MONTH);
                DatePicker picker = new DatePicker(SmallWishSignUpActivity.this, DatePicker.YEAR_MONTH_DAY);
                // Selectable years run from the current year to 20 years ahead, as the end time
                // lies in the future.
                picker.setRange(currentYear, currentYear + 20);//年份范围
                picker.setSelectedItem(currentYear, currentMonth, currentDay);
                picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
                    @Override
                    public void onDatePicked(String year, String month, String day) {
                        // The dash-joined picker strings become the text that the commit handler
                        // later reads and sends.
                        endTime.setText(year + "-" + month + "-" + day);
                    }
                });
                picker.show();
            }
        });
        smallWishSendAddress = findViewById(R.id.smallWishSendAddress);
        smallWishExplain = findViewById(R.id.smallWishExplain);
        smallWishImg = findViewById(R.id.smallWishImg);
        smallWishImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The shared picker instance is configured again on every tap, just before the
                // grid is launched.
                initImagePicker();
                Intent intent = new Intent(SmallWishSignUpActivity.this, ImageGridActivity.class);
                startActivityForResult(intent, PICK_IMAGE);
            }
        });
    }

    /**
     * Sets up the shared ImagePicker to pick one image, with a camera option and cropping turned
     * off.
     */
    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);  //显示拍照按钮
        imagePicker.setMultiMode(false);
        imagePicker.setCrop(false);        //是否允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true); //是否按矩形区域保存
        imagePicker.setStyle(CropImageView.Style.CIRCLE);  //裁剪框的形状
        imagePicker.setFocusWidth((int) Util.dp2px(2000f, this));   //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight((int) Util.dp2px(2000f, this));  //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(140);//保存文件的宽度。单位像素
        imagePicker.setOutPutY(140);//保存文件的高度。单位像素
    }
    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only PICK_IMAGE is handled, and any other request code passes through the switch
        // untouched.
        switch (requestCode) {
            case PICK_IMAGE:
                // A choice is detected only by a non-null data intent, and resultCode is not
                // consulted.
                if (data != null) {
                    ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                    // The picker runs in single-select mode, so only the first returned item is
                    // used.
                    tempPortraitPath = images.get(0).path;
                    final File file = new File(tempPortraitPath);
                    // If the path no longer exists, the code shows a toast and returns before the
                    // preview and upload, leaving small's image id unchanged.
                    if (!file.exists()) {
                        Toast.makeText(this, "图片获取失败", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The preview is shown before the upload finishes, so the image stays visible
                    // even if the upload later fails.
                    Glide.with(SmallWishSignUpActivity.this).load(tempPortraitPath).into(smallWishImg);
                    WASU_UserApi.uploadImg(tempPortraitPath).subscribe(new APIUtils.Result<MeetingOutData<Iron_UpLoadFileBody>>() {
                        @Override
                        public void error(String message) {
                        }

                        @Override
                        public void success(MeetingOutData<Iron_UpLoadFileBody> body) {
                            showErrorMessage("上传成功!");
                            // The wish carries the server id returned by the upload, not the local
                            // file path.
                            small.setImg(body.getRows().getId());
                        }
                    });

                }
                break;
        }
    }

}
