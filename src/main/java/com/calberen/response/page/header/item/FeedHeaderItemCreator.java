/*
 * Recreates FeedHeaderItem objects from a Parcel using the Parcel constructor, and creates
 * FeedHeaderItem arrays of the requested size.
 */
package com.calberen.response.page.header.item;

import android.os.Parcel;
import android.os.Parcelable;

final class FeedHeaderItemCreator implements Parcelable.Creator {
    public FeedHeaderItem createFromParcel(Parcel source) {
        return new FeedHeaderItem(source);
    }

    public FeedHeaderItem[] newArray(int size) {
        return new FeedHeaderItem[size];
    }
}
