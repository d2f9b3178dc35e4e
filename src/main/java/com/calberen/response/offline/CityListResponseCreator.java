/*
 * Restores a CityListResponse by passing the Parcel to its Parcel constructor; newArray returns an
 * array of the given size with null slots.
 */
package com.calberen.response.offline;

import android.os.Parcel;
import android.os.Parcelable;

final class CityListResponseCreator implements Parcelable.Creator<CityListResponse> {

    @Override
    public CityListResponse createFromParcel(Parcel source) {
        return new CityListResponse(source);
    }

    @Override
    public CityListResponse[] newArray(int size) {
        return new CityListResponse[size];
    }
}
