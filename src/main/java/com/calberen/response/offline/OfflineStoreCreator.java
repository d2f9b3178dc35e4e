/*
 * Recreates OfflineStore objects by delegating to the OfflineStore Parcel constructor, and builds
 * null-filled OfflineStore arrays of a requested length.
 */
package com.calberen.response.offline;

import android.os.Parcel;
import android.os.Parcelable;

final class OfflineStoreCreator implements Parcelable.Creator<OfflineStore> {

    @Override
    public OfflineStore createFromParcel(Parcel source) {
        return new OfflineStore(source);
    }

    @Override
    public OfflineStore[] newArray(int size) {
        return new OfflineStore[size];
    }
}
