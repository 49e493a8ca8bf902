/*
 * Holds one video's path, thumbnail, name, duration and selection flag, and lets it cross Parcel
 * boundaries. writeToParcel flattens the fields, and CREATOR rebuilds an object through the
 * private Parcel constructor, so both sides must handle the fields in the same order.
 */
package com.evmeza.video.sax;

import android.os.Parcel;
import android.os.Parcelable;

public class App4LifeModel_Video implements Parcelable {
    /**
     * Used by Android to rebuild single instances and typed arrays when unparcelling.
     */
    public static final Creator<App4LifeModel_Video> CREATOR = new Creator<App4LifeModel_Video>() {
        @Override
        public App4LifeModel_Video createFromParcel(Parcel in) {
            return new App4LifeModel_Video(in);
        }

        @Override
        public App4LifeModel_Video[] newArray(int size) {
            return new App4LifeModel_Video[size];
        }
    };
    public String duration;
    public String str_path;
    public String str_thumb;
    public String videoName;
    public boolean boolean_selected;

    public App4LifeModel_Video() {
    }

    /**
     * Reads fields in the order writeToParcel writes them: path, thumbnail, name, selection byte,
     * then duration. Reordering either side would shift every later value into the wrong field.
     */
    private App4LifeModel_Video(Parcel in) {
        str_path = in.readString();
        str_thumb = in.readString();
        videoName = in.readString();
        // Any nonzero byte counts as selected; writeToParcel stores 1 for true and 0 for false.
        boolean_selected = in.readByte() != 0;
        duration = in.readString();
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getStr_path() {
        return str_path;
    }

    public void setStr_path(String str_path) {
        this.str_path = str_path;
    }

    public String getStr_thumb() {
        return str_thumb;
    }

    public void setStr_thumb(String str_thumb) {
        this.str_thumb = str_thumb;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public boolean isBoolean_selected() {
        return boolean_selected;
    }

    public void setBoolean_selected(boolean boolean_selected) {
        this.boolean_selected = boolean_selected;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the flattened contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(str_path);
        dest.writeString(str_thumb);
        dest.writeString(videoName);
        dest.writeByte((byte) (boolean_selected ? 1 : 0));
        dest.writeString(duration);
    }
}
