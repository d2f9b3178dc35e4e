/*
 * Restores BrandHeaderItem objects from a Parcel through the Parcel constructor, and creates
 * BrandHeaderItem arrays of the requested length.
 */
package com.calberen.response.page.header.item;

import android.os.Parcel;
import android.os.Parcelable;

final class BrandHeaderItemCreator implements Parcelable.Creator {
    public BrandHeaderItem createFromParcel(Parcel source) {
        return new BrandHeaderItem(source);
    }

    public BrandHeaderItem[] newArray(int size) {
        return new BrandHeaderItem[size];
    }
}
