/*
 * Rebuilds DealsHeaderItem objects from a Parcel by way of the Parcel constructor, and returns
 * DealsHeaderItem arrays of the given size.
 */
package com.calberen.response.page.header.item;

import android.os.Parcel;
import android.os.Parcelable;

final class DealsHeaderItemCreator implements Parcelable.Creator {
    public DealsHeaderItem createFromParcel(Parcel source) {
        return new DealsHeaderItem(source);
    }

    public DealsHeaderItem[] newArray(int size) {
        return new DealsHeaderItem[size];
    }
}
