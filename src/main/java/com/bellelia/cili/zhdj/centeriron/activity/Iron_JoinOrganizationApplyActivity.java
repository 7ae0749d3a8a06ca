/*
 * Lets the signed-in user fill in and submit an application form: on creation it binds the form
 * views to one click handler and loads the list of education levels from the server. Tapping
 * fields opens pickers for sex, birth date, education level, application date and portrait, and
 * each picker writes its choice back into the form. On submit, onClick checks the required fields
 * one by one, copies their text into the single ApplyBody built in onCreate and sends it with
 * WASU_UserApi.developEdit. The portrait goes through ImagePicker and onActivityResult, is
 * uploaded right away, and its URL is stored in the same ApplyBody before submit. Education
 * choices only appear once getEducationList has filled the shared education list and array.
 */
package com.bellelia.cili.zhdj.centeriron.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.picker.OptionPicker;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.loader.GlideImageLoader;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.bellelia.cili.zhdj.Constant;
import com.bellelia.cili.zhdj.R;
import com.bellelia.cili.zhdj.api.APIUtils;
import com.bellelia.cili.zhdj.api.PreferManager;
import com.bellelia.cili.zhdj.centeriron.bean.ApplyBody;
import com.bellelia.cili.zhdj.centeriron.bean.Iron_UpLoadFileBody;
import com.bellelia.cili.zhdj.centeriron.bean.MeetingOutData;
import com.bellelia.cili.zhdj.cili.bean.EducationBody;
import com.bellelia.cili.zhdj.contract.BaseContract;
import com.bellelia.cili.zhdj.utils.Util;
import com.bellelia.cili.zhdj.view.activity.BaseActivity;
import com.bellelia.cili.zhdj.wasuview.api.WASU_UserApi;
import com.bellelia.cili.zhdj.wasuview.wasubean.WASU_Data;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 入党申请入口
 */
public class Iron_JoinOrganizationApplyActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Display texts for the education picker, kept index for index with educationBodyList. It
     * stays empty until getEducationList succeeds.
     */
    String educationAry[] = new String[]{};
    /**
     * Education entries from the server. At submit, the chosen text is matched against these
     * entries to find the id that is sent.
     */
    List<EducationBody> educationBodyList = new ArrayList<>();
    private ImageView headImg_iron_apply;
    private EditText name_iron_apply;
    private EditText sex_iron_apply;
    private EditText post_iron_apply;
    private EditText workPlace_iron_apply;
    private EditText cardType_iron_apply;
    private EditText cardNum_iron_apply;
    private EditText graduated_iron_apply;
    private EditText highestEducation_iron_apply;
    private EditText telephone_iron_apply;
    private EditText mobilePhone_iron_apply;
    private EditText applyDate_iron_apply;
    private EditText homeAddress_iron_apply;
    private EditText otherExplain_iron_apply;
    private EditText personalIntroduction_iron_apply;
    private EditText achievement_iron_apply;
    /**
     * Every view bound in onCreate is appended here in binding order. The list is only ever added
     * to.
     */
    private List<View> allViewList;
    private TextView commit_iron_apply;
    private EditText year_iron_apply;
    private EditText month_iron_apply;
    private EditText day_iron_apply;
    /**
     * Local file path of the last portrait picked. It is used both for the preview and for the
     * upload.
     */
    private String tempPortraitPath;
    // 紧急联系人
    private EditText emergencyContact_iron_apply;
    // 所在单位
    private EditText company_iron_apply;
    // 性别
    private LinearLayout sexLayout_iron_apply;
    // 出生日期
    private LinearLayout birthday_iron_apply;

    private LinearLayout cardTypeLayout_iron_apply;

    /**
     * The request payload, created once per screen instance. Fields set during a failed submit
     * attempt stay set for the next attempt, and the uploaded portrait URL is written here before
     * submit.
     */
    private ApplyBody applyBody;

    private final short PICK_CITY = 0;
    /**
     * Request code given to startActivityForResult for the image picker and matched again in
     * onActivityResult.
     */
    private final short PICK_IMAGE = 1;

    /**
     * Starts this screen with a plain intent that carries no extras. All the data it needs comes
     * from PreferManager and the server.
     */
    public static void open(Context context) {

        Intent intent = new Intent(context, Iron_JoinOrganizationApplyActivity.class);
        context.startActivity(intent);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.iron_activity_joapply);
        TextView title = findViewById(R.id.tv_common_title);
        title.setText("入党申请");
        ImageView backIv = findViewById(R.id.iv_common_left);
        // The back arrow in the common title bar just closes the screen; nothing is saved.
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        allViewList = new ArrayList<>();
        applyBody = new ApplyBody();
        // Ties the application to the logged-in user by copying that user's id into the payload's
        // id. This expects a user bean to be present in PreferManager.
        applyBody.setId(PreferManager.getInstance().getUserBean().getUserId());

        headImg_iron_apply  = findViewById(R.id.headImg_iron_apply);
        // Every bound view shares this activity as its listener, so all taps go through the one
        // switch in onClick. Plain text fields with no case there do nothing extra on tap.
        headImg_iron_apply.setOnClickListener(this);
        allViewList.add(headImg_iron_apply);

        sexLayout_iron_apply = findViewById(R.id.sexLayout_iron_apply);
        sexLayout_iron_apply.setOnClickListener(this);
        allViewList.add(sexLayout_iron_apply);

        birthday_iron_apply = findViewById(R.id.birthday_iron_apply);
        birthday_iron_apply.setOnClickListener(this);
        allViewList.add(birthday_iron_apply);

        cardTypeLayout_iron_apply = findViewById(R.id.cardTypeLayout_iron_apply);
        cardTypeLayout_iron_apply.setOnClickListener(this);
        allViewList.add(cardTypeLayout_iron_apply);

        commit_iron_apply = findViewById(R.id.commit_iron_apply);
        commit_iron_apply.setOnClickListener(this);
        allViewList.add(commit_iron_apply);

        emergencyContact_iron_apply = findViewById(R.id.emergencyContact_iron_apply);
        emergencyContact_iron_apply.setOnClickListener(this);
        allViewList.add(emergencyContact_iron_apply);

        company_iron_apply = findViewById(R.id.company_iron_apply);
        company_iron_apply.setOnClickListener(this);
        allViewList.add(company_iron_apply);

        applyDate_iron_apply = findViewById(R.id.applyDate_iron_apply);
        applyDate_iron_apply.setOnClickListener(this);
        allViewList.add(applyDate_iron_apply);

        homeAddress_iron_apply = findViewById(R.id.homeAddress_iron_apply);
        homeAddress_iron_apply.setOnClickListener(this);
        allViewList.add(homeAddress_iron_apply);

        otherExplain_iron_apply = findViewById(R.id.otherExplain_iron_apply);
        otherExplain_iron_apply.setOnClickListener(this);
        allViewList.add(otherExplain_iron_apply);

        personalIntroduction_iron_apply = findViewById(R.id.personalIntroduction_iron_apply);
        personalIntroduction_iron_apply.setOnClickListener(this);
        allViewList.add(personalIntroduction_iron_apply);

        achievement_iron_apply = findViewById(R.id.achievement_iron_apply);
        achievement_iron_apply.setOnClickListener(this);
        allViewList.add(achievement_iron_apply);

        name_iron_apply = findViewById(R.id.name_iron_apply);
        name_iron_apply.setOnClickListener(this);
        allViewList.add(name_iron_apply);

        sex_iron_apply = findViewById(R.id.sex_iron_apply);
        sex_iron_apply.setOnClickListener(this);
        allViewList.add(sex_iron_apply);

        post_iron_apply = findViewById(R.id.post_iron_apply);
        post_iron_apply.setOnClickListener(this);
        allViewList.add(post_iron_apply);

        year_iron_apply = findViewById(R.id.year_iron_apply);
        year_iron_apply.setOnClickListener(this);
        allViewList.add(year_iron_apply);

        month_iron_apply = findViewById(R.id.month_iron_apply);
        month_iron_apply.setOnClickListener(this);
        allViewList.add(month_iron_apply);

        day_iron_apply = findViewById(R.id.day_iron_apply);
        day_iron_apply.setOnClickListener(this);
        allViewList.add(day_iron_apply);

        workPlace_iron_apply = findViewById(R.id.workPlace_iron_apply);
        workPlace_iron_apply.setOnClickListener(this);
        allViewList.add(workPlace_iron_apply);

        cardType_iron_apply = findViewById(R.id.cardType_iron_apply);
        cardType_iron_apply.setOnClickListener(this);
        allViewList.add(cardType_iron_apply);

        cardNum_iron_apply = findViewById(R.id.cardNum_iron_apply);
        cardNum_iron_apply.setOnClickListener(this);
        allViewList.add(cardNum_iron_apply);

        graduated_iron_apply = findViewById(R.id.graduated_iron_apply);
        graduated_iron_apply.setOnClickListener(this);
        allViewList.add(graduated_iron_apply);

        highestEducation_iron_apply = findViewById(R.id.highestEducation_iron_apply);
        highestEducation_iron_apply.setOnClickListener(this);
        allViewList.add(highestEducation_iron_apply);

        telephone_iron_apply = findViewById(R.id.telephone_iron_apply);
        telephone_iron_apply.setOnClickListener(this);
        allViewList.add(telephone_iron_apply);

        mobilePhone_iron_apply = findViewById(R.id.mobilePhone_iron_apply);
        mobilePhone_iron_apply.setOnClickListener(this);
        allViewList.add(mobilePhone_iron_apply);

        // Called last, after every view is bound, so the education picker can be filled as soon as
        // the response arrives.
        getEducationList();

    }

    /**
     * Loads the education levels asynchronously. On success it swaps in the server list and
     * rebuilds educationAry from each entry's text at the same index, e.g. two entries give a
     * two-element array in the same order. Errors are ignored, so the previous (initially empty)
     * values stay.
     */
    public void getEducationList() {

        WASU_UserApi.educationList().subscribe(new APIUtils.Result<WASU_Data<EducationBody>>() {
            @Override
            public void error(String msg) {

            }

            @Override
            public void success(WASU_Data<EducationBody> body) {

                Iron_JoinOrganizationApplyActivity.this.educationBodyList = body.getEducations();

                // Builds a fresh array of exactly the list's size and then assigns it whole, so
                // the picker never sees a half-filled array.
                String[] temp = new String[educationBodyList.size()];

                for (int i = 0; i < educationBodyList.size(); i++) {

                    temp[i] =  educationBodyList.get(i).getText();

                }

                educationAry = temp;

            }

        });

    }

    /**
     * Fetches the user's application progress as an integer code in getRows() and builds a status
     * layout with a matching image and button.
     */
    public void getJoinProgress() {

        WASU_UserApi.joinProgress().subscribe(new APIUtils.Result<MeetingOutData<Integer>>() {
            @Override
            public void error(String msg) {

                showErrorMessage(msg);

            }

            @Override
            public void success(MeetingOutData<Integer> body) {

                View fillView = View.inflate(Iron_JoinOrganizationApplyActivity.this, R.layout.iron_view_fill_joinorg, null);

                ImageView fillImg = fillView.findViewById(R.id.fill_img);

                Button fillBtn = fillView.findViewById(R.id.fill_btn);

                // Code 2 selects the joined image, while codes 0, 1 and 4 select the not-joined
                // one. Any other code leaves the layout's default image and text. Every listed
                // case sets the same button text.
                switch (body.getRows()) {

                    case 0:
                        fillImg.setImageResource(R.drawable.iron_organization_unjoin);
                        fillBtn.setText("点击查看入党申请");
                        break;
                    case 1:
                        fillImg.setImageResource(R.drawable.iron_organization_unjoin);
                        fillBtn.setText("点击查看入党申请");
                        break;
                    case 2:
                        fillImg.setImageResource(R.drawable.iron_organization_joined);
                        fillBtn.setText("点击查看入党申请");
                        break;
                    case 4:
                        fillImg.setImageResource(R.drawable.iron_organization_unjoin);
                        fillBtn.setText("点击查看入党申请");
                        break;

                }

                // The status button calls hideViewWhichFillScreen from the base activity to remove
                // the full-screen view.
                fillBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        hideViewWhichFillScreen();

                    }
                });


            }
        });

    }

    /**
     * Handles every tap on the form. The case labels are R.id values, which works only because
     * those ids are compile-time constants in an application module.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.commit_iron_apply:

                // Required fields are checked in the on-screen order. The first empty one shows
                // its message and breaks out of the switch, so nothing is sent and only the fields
                // before it have been copied into applyBody. Emptiness is checked with
                // TextUtils.isEmpty, so a value of only spaces still passes.
                if (!TextUtils.isEmpty(name_iron_apply.getText().toString())) {
                    applyBody.setName(name_iron_apply.getText().toString());
                }else{
                    showErrorMessage("请填写姓名!");
                    break;
                }

                if (!TextUtils.isEmpty(sex_iron_apply.getText().toString())) {
                    applyBody.setSex(sex_iron_apply.getText().toString());
                }else{
                    showErrorMessage("请选择性别!");
                    break;
                }

                if (!TextUtils.isEmpty(post_iron_apply.getText().toString())) {
                    applyBody.setNation(post_iron_apply.getText().toString());
                }else{
                    showErrorMessage("请填写民族!");
                    break;
                }

                // Only the year field is checked, because the date picker always fills year, month
                // and day together. The three picker strings are joined with dashes, e.g. "1990",
                // "05", "03" become "1990-05-03".
                if (!TextUtils.isEmpty(year_iron_apply.getText().toString())) {
                    applyBody.setBirthday(year_iron_apply.getText().toString() + "-" +
                            month_iron_apply.getText().toString() + "-" +
                            day_iron_apply.getText().toString());
                }else{
                    showErrorMessage("请选择出生日期!");
                    break;
                }

                // 单位及职务为选填
                if (!TextUtils.isEmpty(workPlace_iron_apply.getText().toString())) {
                    applyBody.setWorkPost(workPlace_iron_apply.getText().toString());
                }

                if (!TextUtils.isEmpty(cardNum_iron_apply.getText().toString())) {
                    applyBody.setCredentialNum(cardNum_iron_apply.getText().toString());
                }else{
                    showErrorMessage("请填写身份证号!");
                    break;
                }

                if (!TextUtils.isEmpty(graduated_iron_apply.getText().toString())) {
                    applyBody.setSchool(graduated_iron_apply.getText().toString());
                }else{
                    showErrorMessage("请填写毕业院校!");
                    break;
                }

                if (!TextUtils.isEmpty(highestEducation_iron_apply.getText().toString())) {


                    // Turns the displayed education text back into its server id by scanning every
                    // entry. If two entries share the text, the later one wins. If none matches,
                    // the education value already in applyBody stays as it was.
                    for (int i = 0; i < educationBodyList.size(); i++) {

                        if (educationBodyList.get(i).getText().equals(highestEducation_iron_apply.getText().toString())) {
                            applyBody.setEducation(educationBodyList.get(i).getId());
                        }

                    }



                }else{
                    showErrorMessage("请选择学历！");
                    break;
                }

                if (!TextUtils.isEmpty(telephone_iron_apply.getText().toString())) {
                    applyBody.setTel(telephone_iron_apply.getText().toString());
                }else{
                    showErrorMessage("请填写固定电话！");
                    break;
                }

                if (!TextUtils.isEmpty(mobilePhone_iron_apply.getText().toString())) {
                    applyBody.setMobieTel(mobilePhone_iron_apply.getText().toString());
                }else{
                    showErrorMessage("请填写手机号！");
                    break;
                }

                if (!TextUtils.isEmpty(applyDate_iron_apply.getText().toString())) {
                    applyBody.setApplyTime(applyDate_iron_apply.getText().toString());
                }else{
                    showErrorMessage("请选择申请日期！");
                    break;
                }

                if (!TextUtils.isEmpty(homeAddress_iron_apply.getText().toString())) {
                    applyBody.setHomeAddress(homeAddress_iron_apply.getText().toString());
                }else{
                    showErrorMessage("请填写住址!");
                    break;
                }

                if (!TextUtils.isEmpty(personalIntroduction_iron_apply.getText().toString())) {
                    applyBody.setIntroduce(personalIntroduction_iron_apply.getText().toString());
                }else{
                    showErrorMessage("请填写个人简介!");
                    break;
                }

                if (!TextUtils.isEmpty(achievement_iron_apply.getText().toString())) {
                    applyBody.setAchievement(achievement_iron_apply.getText().toString());
                }else{
                    showErrorMessage("请填写主要成就");
                    break;
                }

                if (!TextUtils.isEmpty(otherExplain_iron_apply.getText().toString())) {
                    applyBody.setExplain(otherExplain_iron_apply.getText().toString());
                }else{
                    showErrorMessage("请填写说明!");
                    break;
                }
                // Sent only after every required check above has passed. On error the screen stays
                // open with the message so the user can edit and submit again.
                WASU_UserApi.developEdit(applyBody).subscribe(new APIUtils.Result<Object>() {
                    @Override
                    public void error(String msg) {
                        showErrorMessage(msg);
                    }

                    @Override
                    public void success(Object body) {
                        // The success text is shown through the same message helper used for
                        // errors, and the screen closes right after.
                        showErrorMessage("提交成功！");
                        finish();
                    }
                });


                break;

            // Tapping either the sex row or its text field opens the same two-option picker, which
            // starts on the first option and writes the chosen label into the field.
            case R.id.sexLayout_iron_apply:
            case R.id.sex_iron_apply:

                OptionPicker picker = null;

                picker = new OptionPicker(this, new String[]{
                        "男", "女",
                });

                picker.setOffset(1);
                picker.setTextSize(14);
                picker.setSelectedIndex(0);
                picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                    @Override
                    public void onOptionPicked(String option) {

                        sex_iron_apply.setText(option);

                    }
                });
                picker.show();

                break;

            case R.id.birthday_iron_apply:
            case R.id.year_iron_apply:
            case R.id.month_iron_apply:
            case R.id.day_iron_apply:

                // Calendar.MONTH counts from zero, so one is added to get the 1–12 month the
                // picker expects. The picker then opens on today's date.
                Calendar calendar = Calendar.getInstance();
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH) + 1;
                int day = calendar.get(Calendar.DAY_OF_MONTH);

                DatePicker pickerdate = new DatePicker(this, DatePicker.YEAR_MONTH_DAY);
                // Years from 1900 up to the current year can be chosen. Tapping the row or any of
                // the year, month or day fields opens this picker.
                pickerdate.setRange(1900, year);
                pickerdate.setSelectedItem(year, month, day);
                pickerdate.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
                    @Override
                    public void onDatePicked(String year, String month, String day) {

                        Iron_JoinOrganizationApplyActivity.this.year_iron_apply.setText(year);
                        Iron_JoinOrganizationApplyActivity.this.month_iron_apply.setText(month);
                        Iron_JoinOrganizationApplyActivity.this.day_iron_apply.setText(day);

                    }
                });

                pickerdate.show();

                break;

            case R.id.highestEducation_iron_apply:

                OptionPicker pickerEducation = null;

                // The picker is built from whatever educationAry holds at tap time. Before the
                // education list has loaded, that array is empty.
                pickerEducation = new OptionPicker(this, educationAry);

                pickerEducation.setOffset(1);
                pickerEducation.setTextSize(14);
                pickerEducation.setSelectedIndex(0);
                pickerEducation.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                    @Override
                    public void onOptionPicked(String option) {

                        highestEducation_iron_apply.setText(option);

                    }
                });
                pickerEducation.show();

                break;

            case R.id.applyDate_iron_apply:

                // Same range and starting date as the birth date picker. This one, though, writes
                // one dash-joined string into a single field, and that exact text becomes the
                // apply time sent to the server.
                Calendar calendar1 = Calendar.getInstance();
                int year1 = calendar1.get(Calendar.YEAR);
                int month1 = calendar1.get(Calendar.MONTH) + 1;
                int day1 = calendar1.get(Calendar.DAY_OF_MONTH);

                DatePicker pickerdate1 = new DatePicker(this, DatePicker.YEAR_MONTH_DAY);
                pickerdate1.setRange(1900, year1);
                pickerdate1.setSelectedItem(year1, month1, day1);
                pickerdate1.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
                    @Override
                    public void onDatePicked(String year, String month, String day) {

                        Iron_JoinOrganizationApplyActivity.this.applyDate_iron_apply.setText(year+"-"+month+"-"+day);


                    }
                });

                pickerdate1.show();

                break;

            case R.id.headImg_iron_apply:

                // The shared picker is set up again right before each launch so this screen's
                // single-image circular crop settings are in force. The result comes back to
                // onActivityResult under PICK_IMAGE.
                initImagePicker();
                startActivityForResult(new Intent(this, ImageGridActivity.class), PICK_IMAGE);

                break;

        }

    }

    /**
     * No presenter is used; every server call here goes straight through WASU_UserApi.
     */
    @Override
    protected BaseContract.Presenter<? extends BaseContract.View> createPresenter() {
        return null;
    }

    private void initImagePicker() {
        // ImagePicker is a process-wide singleton, so these settings stay in effect for any later
        // use of the picker until they are changed again.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);  //显示拍照按钮
        imagePicker.setMultiMode(false);
        imagePicker.setCrop(true);        //允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(false); //是否按矩形区域保存
        imagePicker.setStyle(CropImageView.Style.CIRCLE);  //裁剪框的形状

        // 200 dp is converted to pixels for the crop frame on screen, so the frame has the same
        // physical size on any screen density.
        imagePicker.setFocusWidth((int) Util.dp2px(200, this));   //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight((int) Util.dp2px(200, this));  //裁剪框的高度。单位像素（圆形自动取宽高最小值）


        // The saved crop is 140 by 140 pixels, whatever the crop frame's on-screen size.
        imagePicker.setOutPutX(140);
        imagePicker.setOutPutY(140);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only PICK_IMAGE results are handled; every other request code falls to the empty
        // default.
        switch (requestCode) {

            case PICK_IMAGE:

                // A null intent means no result came back, so nothing is changed. The result code
                // itself is not checked.
                if (data != null) {

                    ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);

                    // Multi-select is off in initImagePicker, so only the first returned item is
                    // used.
                    tempPortraitPath = images.get(0).path;

                    //确保选择图片成功
                    File imageFile = new File(tempPortraitPath);

                    // If the picked file is missing, a toast is shown and the method returns
                    // before any preview or upload.
                    if (!imageFile.exists()) {

                        Toast.makeText(this, "图片获取失败", Toast.LENGTH_SHORT).show();
                        return;

                    } else {

                        // The preview is loaded from the local file right away, before the upload
                        // finishes.
                        Glide.with(this).load(tempPortraitPath).into(headImg_iron_apply);

                        // Uploads the picked image at once. Only a successful upload writes the
                        // icon into applyBody, so after a failed upload the payload keeps its
                        // previous icon value.
                        WASU_UserApi.uploadImg(tempPortraitPath).subscribe(new APIUtils.Result<MeetingOutData<Iron_UpLoadFileBody>>() {
                            @Override
                            public void error(String msg) {

                                // The preview already shows the picture, so the failure is told.
                                showErrorMessage(msg);

                            }

                            @Override
                            public void success(MeetingOutData<Iron_UpLoadFileBody> body) {

                                showErrorMessage("上传成功!");

                                // The icon is stored as a full URL: the file-service setting followed
                                // by the relative path the upload returns.
                                applyBody.setIcon(Constant.FILE_URL + body.getRows().getPath());

                            }

                        });

                    }

                }

                break;

            default:
                break;
        }

    }

}
