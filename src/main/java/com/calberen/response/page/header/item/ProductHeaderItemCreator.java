/*
 * Recreates ProductHeaderItem objects from a Parcel by calling its Parcel constructor, and
 * allocates ProductHeaderItem arrays of the given size.
 */
package com.calberen.response.page.header.item;

import android.os.Parcel;
import android.os.Parcelable;

final class ProductHeaderItemCreator implements Parcelable.Creator
{
    public ProductHeaderItem createFromParcel(Parcel source) {
        return new ProductHeaderItem(source);
    }

    public ProductHeaderItem[] newArray(int size) {
        return new ProductHeaderItem[size];
    }
}
