/*
 * Recreates BaseHeaderItem objects from a Parcel by calling its Parcel constructor, and makes
 * BaseHeaderItem arrays of the given size.
 */
package com.calberen.response.page.header.item;

import android.os.Parcel;
import android.os.Parcelable;

final class BaseHeaderItemCreator implements Parcelable.Creator
{
    public BaseHeaderItem createFromParcel(Parcel source) {
        return new BaseHeaderItem(source);
    }

    public BaseHeaderItem[] newArray(int size) {
        return new BaseHeaderItem[size];
    }
}
