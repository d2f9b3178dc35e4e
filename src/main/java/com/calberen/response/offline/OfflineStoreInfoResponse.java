/*
 * Parcelable wrapper of one OfflineStore, written with writeParcelable and read back with
 * OfflineStore's class loader.
 */
package com.calberen.response.offline;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One offline store, as its own page shows it.
 */
public class OfflineStoreInfoResponse implements Parcelable {

    public static final Parcelable.Creator<OfflineStoreInfoResponse> CREATOR = new OfflineStoreInfoResponseCreator();

    public OfflineStore offlineStore;

    public OfflineStoreInfoResponse() {
    }

    public OfflineStoreInfoResponse(Parcel in) {
        // The class loader lets readParcelable find OfflineStore.CREATOR; a null store written
        // below reads back as null.
        offlineStore = in.readParcelable(OfflineStore.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(offlineStore, flags);
    }
}
