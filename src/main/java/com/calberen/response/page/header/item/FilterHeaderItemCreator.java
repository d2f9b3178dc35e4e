/*
 * Restores FilterHeaderItem objects from a Parcel by calling its Parcel constructor, and allocates
 * FilterHeaderItem arrays of the requested length.
 */
package com.calberen.response.page.header.item;

import android.os.Parcel;
import android.os.Parcelable;

final class FilterHeaderItemCreator implements Parcelable.Creator
{
    public FilterHeaderItem createFromParcel(Parcel source) {
        return new FilterHeaderItem(source);
    }

    public FilterHeaderItem[] newArray(int size) {
        return new FilterHeaderItem[size];
    }
}
