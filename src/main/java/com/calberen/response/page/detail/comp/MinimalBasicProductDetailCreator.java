/*
 * Unparcels a MinimalBasicProductDetail by calling its Parcel constructor, and allocates
 * MinimalBasicProductDetail arrays of the requested length whose elements all start null.
 */
package com.calberen.response.page.detail.comp;

import android.os.Parcel;
import android.os.Parcelable;

final class MinimalBasicProductDetailCreator implements Parcelable.Creator<MinimalBasicProductDetail> {

    @Override
    public MinimalBasicProductDetail createFromParcel(Parcel source) {
        return new MinimalBasicProductDetail(source);
    }

    @Override
    public MinimalBasicProductDetail[] newArray(int size) {
        return new MinimalBasicProductDetail[size];
    }
}
