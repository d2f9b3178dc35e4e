package com.calberen.response.page.header.item;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A video of a video header's slider. It has only BaseHeaderItem's fields, which parcel them.
 */
public class VideoHeaderItem extends BaseHeaderItem {

    public static final Parcelable.Creator<VideoHeaderItem> CREATOR = new VideoHeaderItemCreator();

    public VideoHeaderItem() {
    }

    public VideoHeaderItem(Parcel source) {
        super(source);
    }
}
