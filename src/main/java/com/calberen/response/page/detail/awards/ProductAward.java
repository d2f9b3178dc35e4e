/*
 * Wraps one award name and parcels it as a single string. No no-argument constructor is declared,
 * so the class declares no other way to build an instance than from a Parcel.
 */
package com.calberen.response.page.detail.awards;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An award a product won, by its name.
 */
public class ProductAward implements Parcelable {

    public static final Parcelable.Creator<ProductAward> CREATOR = new ProductAwardCreator();

    private String name;

    public ProductAward(Parcel in) {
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
