/*
 * Rebuilds a MiscSpecProductDetail from a Parcel via its Parcel constructor; newArray returns a
 * null-filled array of the given size.
 */
package com.calberen.response.page.detail.comp;

import android.os.Parcel;
import android.os.Parcelable;

final class MiscSpecProductDetailCreator implements Parcelable.Creator<MiscSpecProductDetail> {

    @Override
    public MiscSpecProductDetail createFromParcel(Parcel source) {
        return new MiscSpecProductDetail(source);
    }

    @Override
    public MiscSpecProductDetail[] newArray(int size) {
        return new MiscSpecProductDetail[size];
    }
}
