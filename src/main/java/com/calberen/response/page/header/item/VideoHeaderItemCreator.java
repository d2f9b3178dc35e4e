/*
 * Restores VideoHeaderItem objects from a Parcel through the Parcel constructor, and creates
 * VideoHeaderItem arrays of the requested size.
 */
package com.calberen.response.page.header.item;

import android.os.Parcel;
import android.os.Parcelable;

final class VideoHeaderItemCreator implements Parcelable.Creator
{
    public VideoHeaderItem createFromParcel(Parcel source) {
        return new VideoHeaderItem(source);
    }

    public VideoHeaderItem[] newArray(int size) {
        return new VideoHeaderItem[size];
    }
}
