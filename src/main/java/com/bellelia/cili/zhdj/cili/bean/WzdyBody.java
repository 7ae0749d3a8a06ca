package com.bellelia.cili.zhdj.cili.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.bellelia.cili.zhdj.cili.activity.FileBody;

import java.util.ArrayList;
import java.util.List;

/**
 * A post set for a member without office, with its duties and files. Parcelable, so the detail
 * screen can take it as an extra.
 */
public class WzdyBody implements Parcelable {
    private String name = "";
    private String sdPost = "";//设定岗位
    private String postZz = "";//岗位职责
    private String performance = "";//履职情况
    private String remark = "";
    private List<FileBody> fileList = new ArrayList<>();//下载文件集合
    private List<FileBody> imgList = new ArrayList<>();//照片集合

    public WzdyBody() {
    }

    /**
     * Reads in the order writeToParcel writes: five strings, then the file list and the picture
     * list.
     */
    protected WzdyBody(Parcel in) {
        this.name = in.readString();
        this.sdPost = in.readString();
        this.postZz = in.readString();
        this.performance = in.readString();
        this.remark = in.readString();
        this.fileList = in.createTypedArrayList(FileBody.CREATOR);
        this.imgList = in.createTypedArrayList(FileBody.CREATOR);
    }

    public static final Creator<WzdyBody> CREATOR = new Creator<WzdyBody>() {
        @Override
        public WzdyBody createFromParcel(Parcel in) {
            return new WzdyBody(in);
        }

        @Override
        public WzdyBody[] newArray(int size) {
            return new WzdyBody[size];
        }
    };

    /**
     * Produces one ReplacementBody per entry, in list order. An empty list gives an empty result;
     * a null list throws.
     */
    public static List<ReplacementBody> convert(List<WzdyBody> temp) {
        List<ReplacementBody> data = new ArrayList<>();
        for (int i = 0; i < temp.size(); i++) {
            data.add(temp.get(i).convert());
        }
        return data;
    }

    /**
     * Columns 姓名 / 设定岗位 / 岗位职责 and a fixed 点击查看, with this record as the row's record.
     */
    public ReplacementBody convert() {
        return new ReplacementBody(this, name, sdPost, postZz, "点击查看");
    }

    public String getName() {
        return name;
    }

    public String getSdPost() {
        return sdPost;
    }

    public String getPostZz() {
        return postZz;
    }

    public String getPerformance() {
        return performance;
    }

    public String getRemark() {
        return remark;
    }

    public List<FileBody> getFileList() {
        return fileList;
    }

    public List<FileBody> getImgList() {
        return imgList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.sdPost);
        dest.writeString(this.postZz);
        dest.writeString(this.performance);
        dest.writeString(this.remark);
        dest.writeTypedList(this.fileList);
        dest.writeTypedList(this.imgList);
    }
}
