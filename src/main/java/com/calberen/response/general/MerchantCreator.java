/*
 * Turns a Parcel into a Merchant via the Merchant Parcel constructor, and allocates null-filled
 * Merchant arrays on request.
 */
package com.calberen.response.general;

import android.os.Parcel;
import android.os.Parcelable;

final class MerchantCreator implements Parcelable.Creator<Merchant> {

    @Override
    public Merchant createFromParcel(Parcel source) {
        return new Merchant(source);
    }

    @Override
    public Merchant[] newArray(int size) {
        return new Merchant[size];
    }
}
