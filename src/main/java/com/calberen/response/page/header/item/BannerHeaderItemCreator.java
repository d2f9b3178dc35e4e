/*
 * Rebuilds BannerHeaderItem objects from a Parcel through its Parcel constructor, and allocates
 * arrays of BannerHeaderItem of the requested size.
 */
package com.calberen.response.page.header.item;

import android.os.Parcel;
import android.os.Parcelable;

final class BannerHeaderItemCreator implements Parcelable.Creator
{
    public BannerHeaderItem createFromParcel(Parcel source) {
        return new BannerHeaderItem(source);
    }

    public BannerHeaderItem[] newArray(int size) {
        return new BannerHeaderItem[size];
    }
}
