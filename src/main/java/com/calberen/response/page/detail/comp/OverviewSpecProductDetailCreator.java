/*
 * Reads an OverviewSpecProductDetail back through its Parcel constructor, and allocates
 * OverviewSpecProductDetail arrays of the requested size with every slot null.
 */
package com.calberen.response.page.detail.comp;

import android.os.Parcel;
import android.os.Parcelable;

final class OverviewSpecProductDetailCreator implements Parcelable.Creator<OverviewSpecProductDetail> {

    @Override
    public OverviewSpecProductDetail createFromParcel(Parcel source) {
        return new OverviewSpecProductDetail(source);
    }

    @Override
    public OverviewSpecProductDetail[] newArray(int size) {
        return new OverviewSpecProductDetail[size];
    }
}
