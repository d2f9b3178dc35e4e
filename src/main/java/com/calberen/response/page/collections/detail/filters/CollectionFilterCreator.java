/*
 * Rebuilds CollectionFilter objects from a Parcel through their Parcel constructor, and allocates
 * CollectionFilter arrays of the requested size, all null.
 */
package com.calberen.response.page.collections.detail.filters;

import android.os.Parcel;
import android.os.Parcelable;

final class CollectionFilterCreator implements Parcelable.Creator<CollectionFilter> {
    @Override
    public CollectionFilter createFromParcel(Parcel source) {
        return new CollectionFilter(source);
    }

    @Override
    public CollectionFilter[] newArray(int size) {
        return new CollectionFilter[size];
    }
}
