package com.calberen.response.general;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A store that sells products, by its name.
 */
public class Merchant implements Parcelable {

    public static final Parcelable.Creator<Merchant> CREATOR = new MerchantCreator();

    private String name;

    public Merchant(Parcel in) {
        name = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
    }
}
