/*
 * Restores a BasicProductDetail by delegating to its Parcel constructor, and hands back
 * null-filled BasicProductDetail arrays sized as requested.
 */
package com.calberen.response.page.detail.comp;

import android.os.Parcel;
import android.os.Parcelable;

final class BasicProductDetailCreator implements Parcelable.Creator<BasicProductDetail> {

    @Override
    public BasicProductDetail createFromParcel(Parcel source) {
        return new BasicProductDetail(source);
    }

    @Override
    public BasicProductDetail[] newArray(int size) {
        return new BasicProductDetail[size];
    }
}
