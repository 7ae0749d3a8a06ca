/*
 * Holds one record about a person: name, sex, organization, mistake, and the disposal result, date
 * and agency. It also keeps a file string and two FileBody lists, one for downloads and one for
 * photos. The record is Parcelable so a whole entry can be handed between Android components, and
 * the Parcel constructor reads back in the order writeToParcel writes. The static convert turns a
 * list of records into ReplacementBody rows, each built by the instance convert from the record
 * itself and a few of its fields.
 */
package com.bellelia.cili.zhdj.cili.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.bellelia.cili.zhdj.cili.activity.FileBody;

import java.util.ArrayList;
import java.util.List;

public class UnlineBody implements Parcelable {
    private String name = "";
    private String sex = "";
    private String organName = "";
    private String mistake = "";
    private String disposalResult = "";
    private String disposalDate = "";
    /**
     * This plain string is parceled separately from fileList, and nothing here keeps the two in
     * step.
     */
    private String files = "";
    private String disposalAgency = "";
    private List<FileBody> fileList = new ArrayList<>();//下载文件集合
    private List<FileBody> imgList = new ArrayList<>();//照片集合

    /**
     * Must mirror writeToParcel: eight strings, then fileList, then imgList. Swapping the two list
     * reads would swap downloads and photos, and any order mismatch shifts every later field. A
     * null list written by writeTypedList comes back here as null.
     */
    protected UnlineBody(Parcel in) {
        this.name = in.readString();
        this.sex = in.readString();
        this.organName = in.readString();
        this.mistake = in.readString();
        this.disposalResult = in.readString();
        this.disposalDate = in.readString();
        this.files = in.readString();
        this.disposalAgency = in.readString();
        this.fileList = in.createTypedArrayList(FileBody.CREATOR);
        this.imgList = in.createTypedArrayList(FileBody.CREATOR);
    }

    /**
     * Android uses this to rebuild records from a Parcel, for example when one is passed as an
     * Intent extra.
     */
    public static final Creator<UnlineBody> CREATOR = new Creator<UnlineBody>() {
        @Override
        public UnlineBody createFromParcel(Parcel in) {
            return new UnlineBody(in);
        }

        @Override
        public UnlineBody[] newArray(int size) {
            return new UnlineBody[size];
        }
    };

    /**
     * Builds one ReplacementBody per record and keeps input order and size. An empty list gives an
     * empty list, and a null list throws NullPointerException.
     */
    public static List<ReplacementBody> convert(List<UnlineBody> temp) {
        List<ReplacementBody> data = new ArrayList<>();
        for (int i = 0; i < temp.size(); i++) {
            data.add(temp.get(i).convert());
        }
        return data;
    }

    public ReplacementBody convert() {
        // The row receives this record itself along with name, organName and mistake, and the
        // fixed text 点击查看. Sex, the disposal fields and the files are not passed on their own,
        // only as part of the record.
        ReplacementBody row = new ReplacementBody(this, name, organName,
                mistake, "点击查看");
        return row;
    }

    public String getDisposalAgency() {
        return disposalAgency;
    }

    public void setDisposalAgency(String disposalAgency) {
        this.disposalAgency = disposalAgency;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getOrganName() {
        return organName;
    }

    public void setOrganName(String organName) {
        this.organName = organName;
    }

    public String getMistake() {
        return mistake;
    }

    public void setMistake(String mistake) {
        this.mistake = mistake;
    }

    public String getDisposalResult() {
        return disposalResult;
    }

    public void setDisposalResult(String disposalResult) {
        this.disposalResult = disposalResult;
    }

    public String getDisposalDate() {
        return disposalDate;
    }

    public void setDisposalDate(String disposalDate) {
        this.disposalDate = disposalDate;
    }

    public String getFiles() {
        return files;
    }

    public void setFiles(String files) {
        this.files = files;
    }

    public List<FileBody> getFileList() {
        return fileList;
    }

    public void setFileList(List<FileBody> fileList) {
        this.fileList = fileList;
    }

    public List<FileBody> getImgList() {
        return imgList;
    }

    public void setImgList(List<FileBody> imgList) {
        this.imgList = imgList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.sex);
        dest.writeString(this.organName);
        dest.writeString(this.mistake);
        dest.writeString(this.disposalResult);
        dest.writeString(this.disposalDate);
        dest.writeString(this.files);
        dest.writeString(this.disposalAgency);
        dest.writeTypedList(this.fileList);
        dest.writeTypedList(this.imgList);
    }

}
