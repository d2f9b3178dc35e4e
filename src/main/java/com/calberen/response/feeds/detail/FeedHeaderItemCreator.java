/*
 * Package-private Parcelable.Creator for FeedHeaderItem, a class from another package.
 * createFromParcel calls FeedHeaderItem's Parcel constructor, and newArray allocates a
 * FeedHeaderItem array of the given size.
 */
package com.calberen.response.feeds.detail;

import android.os.Parcel;
import android.os.Parcelable;

import com.calberen.response.page.header.item.FeedHeaderItem;

final class FeedHeaderItemCreator implements Parcelable.Creator<FeedHeaderItem> {

    @Override
    public FeedHeaderItem createFromParcel(Parcel source) {
        return new FeedHeaderItem(source);
    }

    @Override
    public FeedHeaderItem[] newArray(int size) {
        return new FeedHeaderItem[size];
    }
}
