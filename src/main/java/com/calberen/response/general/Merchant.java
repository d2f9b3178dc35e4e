package com.calberen.response.general;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The store that offers a deal: its name and logo.
 */
public class Merchant implements Parcelable {

    public static final Parcelable.Creator<Merchant> CREATOR = new MerchantCreator();

    public String name;
    public String logo;

    public Merchant() {
    }

    public Merchant(Parcel source) {
        name = source.readString();
        logo = source.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(logo);
    }
}
