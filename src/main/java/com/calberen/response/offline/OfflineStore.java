package com.calberen.response.offline;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A dealer that sells a product offline: its name, address, locality, phone number and place,
 * whether it is featured (1), its price and the end point of its order page.
 */
public class OfflineStore implements Parcelable {

    public static final Parcelable.Creator<OfflineStore> CREATOR = new OfflineStoreCreator();

    public String name;
    public String address;
    public String locality;
    public String number;
    public String endPoint;
    public int featured;
    public long price;
    public double latitude;
    public double longitude;

    public OfflineStore() {
    }

    public OfflineStore(Parcel in) {
        name = in.readString();
        address = in.readString();
        locality = in.readString();
        number = in.readString();
        endPoint = in.readString();
        featured = in.readInt();
        price = in.readLong();
        latitude = in.readDouble();
        longitude = in.readDouble();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(address);
        dest.writeString(locality);
        dest.writeString(number);
        dest.writeString(endPoint);
        dest.writeInt(featured);
        dest.writeLong(price);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
    }
}
