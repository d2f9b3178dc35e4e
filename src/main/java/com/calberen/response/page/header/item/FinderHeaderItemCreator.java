/*
 * Rebuilds FinderHeaderItem objects from a Parcel through the Parcel constructor, and makes
 * FinderHeaderItem arrays sized as asked.
 */
package com.calberen.response.page.header.item;

import android.os.Parcel;
import android.os.Parcelable;

final class FinderHeaderItemCreator implements Parcelable.Creator {
    public FinderHeaderItem createFromParcel(Parcel source) {
        return new FinderHeaderItem(source);
    }

    public FinderHeaderItem[] newArray(int size) {
        return new FinderHeaderItem[size];
    }
}
