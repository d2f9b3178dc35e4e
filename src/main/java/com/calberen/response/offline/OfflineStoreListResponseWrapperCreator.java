/*
 * Unparcels an OfflineStoreListResponseWrapper by calling its Parcel constructor, which must read
 * fields in the order that type writes them; newArray allocates null-filled arrays.
 */
package com.calberen.response.offline;

import android.os.Parcel;
import android.os.Parcelable;

final class OfflineStoreListResponseWrapperCreator implements Parcelable.Creator<OfflineStoreListResponseWrapper> {

    @Override
    public OfflineStoreListResponseWrapper createFromParcel(Parcel source) {
        return new OfflineStoreListResponseWrapper(source);
    }

    @Override
    public OfflineStoreListResponseWrapper[] newArray(int size) {
        return new OfflineStoreListResponseWrapper[size];
    }
}
