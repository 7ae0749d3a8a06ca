/*
 * Holds one village's collective income record as strings plus a list of downloadable FileBody
 * entries, and turns it into a VerticalDataBean for display. The record travels between Android
 * components as a Parcelable. writeToParcel writes the twelve strings and then the file list, and
 * the Parcel constructor, reached through CREATOR, reads them back in the same order. The static
 * convert maps a whole list, calling the instance convert on each record, and that call builds
 * labelled lines from the plan, actual and last-year income, the source note and the remark.
 */
package com.bellelia.cili.zhdj.cili.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.bellelia.cili.zhdj.cili.activity.FileBody;

import java.util.ArrayList;
import java.util.List;

public class AllMoneyBody implements Parcelable {

    /**
     * Every string starts empty rather than null, so a record whose fields were never set shows
     * blank text after the labels instead of the word null.
     */
    private String id = "";
    private String sort = "";
    private String status = "";
    private String createTime = "";
    private String village = "";
    private String planNum = "";
    private String actualNum = "";
    private String incomeSour = "";
    private String fileName = "";
    private String lastIncome = "";
    private String remark = "";
    private String villageName = "";
    /**
     * Starts as an empty list, but a setter call or a parcel read can leave it null.
     */
    private List<FileBody> files = new ArrayList<>();//下载文件集合


    /**
     * Reads fields in exactly the order writeToParcel writes them; a field added to one method but
     * not the other shifts every later read. A null list written by writeTypedList comes back here
     * as null, not as an empty list.
     */
    protected AllMoneyBody(Parcel in) {
        this.id = in.readString();
        this.sort = in.readString();
        this.status = in.readString();
        this.createTime = in.readString();
        this.village = in.readString();
        this.planNum = in.readString();
        this.actualNum = in.readString();
        this.incomeSour = in.readString();
        this.fileName = in.readString();
        this.lastIncome = in.readString();
        this.remark = in.readString();
        this.villageName = in.readString();
        this.files = in.createTypedArrayList(FileBody.CREATOR);
    }

    /**
     * Android uses this to rebuild records from a Parcel, for example when one is passed as an
     * Intent extra.
     */
    public static final Creator<AllMoneyBody> CREATOR = new Creator<AllMoneyBody>() {
        @Override
        public AllMoneyBody createFromParcel(Parcel in) {
            return new AllMoneyBody(in);
        }

        @Override
        public AllMoneyBody[] newArray(int size) {
            return new AllMoneyBody[size];
        }
    };

    /**
     * Builds one VerticalDataBean per record and keeps input order and size. An empty list gives
     * an empty list, and a null list throws NullPointerException.
     */
    public static List<VerticalDataBean> convert(List<AllMoneyBody> temp) {
        List<VerticalDataBean> data = new ArrayList<>();
        for (int i = 0; i < temp.size(); i++) {
            data.add(temp.get(i).convert());
        }
        return data;
    }

    public VerticalDataBean convert() {
        // A blank plan number, or the literal text "null", is replaced in the field itself by a
        // single space, so after this call getPlanNum and writeToParcel also see " ". For example,
        // planNum "null" becomes " ", and the line shows the plan label followed by a space.
        if (TextUtils.isEmpty(planNum) || planNum == null || planNum.equals("null"))
            planNum = " ";
        // Passes the files list itself and villageName, then five labelled lines and two empty
        // strings. Other values are concatenated as they are, so a null actualNum would print as
        // the text null.
        VerticalDataBean bean = new VerticalDataBean(files, villageName,
                "年度集体经济发展计划数："+planNum, "实际收入："+actualNum,
                "集体经济来源说明: "+incomeSour,
                "上一年度集体经济收入："+lastIncome, "备注："+remark, "", "");
        return bean;
    }

    public List<FileBody> getFiles() {
        return files;
    }

    public void setFiles(List<FileBody> files) {
        this.files = files;
    }

    public String getVillageName() {
        return villageName;
    }

    public void setVillageName(String villageName) {
        this.villageName = villageName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getVillage() {
        return village;
    }

    public void setVillage(String village) {
        this.village = village;
    }

    public String getPlanNum() {
        return planNum;
    }

    public void setPlanNum(String planNum) {
        this.planNum = planNum;
    }

    public String getActualNum() {
        return actualNum;
    }

    public void setActualNum(String actualNum) {
        this.actualNum = actualNum;
    }

    public String getIncomeSour() {
        return incomeSour;
    }

    public void setIncomeSour(String incomeSour) {
        this.incomeSour = incomeSour;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getLastIncome() {
        return lastIncome;
    }

    public void setLastIncome(String lastIncome) {
        this.lastIncome = lastIncome;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Keep this order in step with the Parcel constructor: the twelve strings first, then the file
     * list, which goes after villageName.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.sort);
        dest.writeString(this.status);
        dest.writeString(this.createTime);
        dest.writeString(this.village);
        dest.writeString(this.planNum);
        dest.writeString(this.actualNum);
        dest.writeString(this.incomeSour);
        dest.writeString(this.fileName);
        dest.writeString(this.lastIncome);
        dest.writeString(this.remark);
        dest.writeString(this.villageName);
        dest.writeTypedList(this.files);
    }
}
