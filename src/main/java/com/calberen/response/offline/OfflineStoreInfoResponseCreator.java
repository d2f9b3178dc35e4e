/*
 * Reads an OfflineStoreInfoResponse back out of a Parcel through its Parcel constructor; newArray
 * gives a null-filled array, and a negative size throws.
 */
package com.calberen.response.offline;

import android.os.Parcel;
import android.os.Parcelable;

final class OfflineStoreInfoResponseCreator implements Parcelable.Creator<OfflineStoreInfoResponse> {

    @Override
    public OfflineStoreInfoResponse createFromParcel(Parcel source) {
        return new OfflineStoreInfoResponse(source);
    }

    @Override
    public OfflineStoreInfoResponse[] newArray(int size) {
        return new OfflineStoreInfoResponse[size];
    }
}
