/*
 * Restores a DetailPageResponse from a Parcel via its Parcel constructor; newArray returns a
 * null-filled DetailPageResponse array of the requested size.
 */
package com.calberen.response.page.detail;

import android.os.Parcel;
import android.os.Parcelable;

final class DetailPageResponseCreator implements Parcelable.Creator<DetailPageResponse> {

    @Override
    public DetailPageResponse createFromParcel(Parcel source) {
        return new DetailPageResponse(source);
    }

    @Override
    public DetailPageResponse[] newArray(int size) {
        return new DetailPageResponse[size];
    }
}
