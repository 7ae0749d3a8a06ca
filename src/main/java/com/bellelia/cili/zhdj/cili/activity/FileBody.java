/*
 * Carries an uploaded file's three strings between screens as a Parcelable. writeToParcel and
 * CREATOR must write and read the fields in the same order (id, originalName, path). The fields
 * have no initial value, so any of them may be null.
 */
package com.bellelia.cili.zhdj.cili.activity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An uploaded file: its id, its original name and the address it is served at.
 */
public class FileBody implements Parcelable {

    private String id;

    private String originalName;

    private String path;

    public String getId() {
        return id;
    }

    public String getOriginalName() {
        return originalName;
    }

    public String getPath() {
        return path;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // createFromParcel reads in this exact order, so a new field must be added at the same
        // position in both places.
        dest.writeString(id);
        dest.writeString(originalName);
        dest.writeString(path);
    }

    public static final Parcelable.Creator<FileBody> CREATOR = new Parcelable.Creator<FileBody>() {
        @Override
        public FileBody createFromParcel(Parcel source) {
            FileBody body = new FileBody();
            body.id = source.readString();
            body.originalName = source.readString();
            body.path = source.readString();
            return body;
        }

        @Override
        public FileBody[] newArray(int size) {
            return new FileBody[size];
        }
    };
}
