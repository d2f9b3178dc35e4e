/*
 * Creates BannerListResponse instances from a Parcel by delegating to their Parcel constructor,
 * and allocates BannerListResponse arrays with every element null.
 */
package com.calberen.response.page;

import android.os.Parcel;
import android.os.Parcelable;

final class BannerListResponseCreator implements Parcelable.Creator<BannerListResponse> {
    @Override
    public BannerListResponse createFromParcel(Parcel source) {
        return new BannerListResponse(source);
    }

    @Override
    public BannerListResponse[] newArray(int size) {
        return new BannerListResponse[size];
    }
}
