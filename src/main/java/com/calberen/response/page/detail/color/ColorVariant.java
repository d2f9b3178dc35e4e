/*
 * Pairs a colour's display name with its code and parcels both as strings, name first. The fields
 * are public and can be set directly.
 */
package com.calberen.response.page.detail.color;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One colour a product comes in: its name and its colour code ("#rrggbb").
 */
public class ColorVariant implements Parcelable {

    public static final Parcelable.Creator<ColorVariant> CREATOR = new ColorVariantCreator();

    public String colorName;
    public String colorCode;

    public ColorVariant() {
    }

    /**
     * Reads the name and then the code, the same order writeToParcel uses.
     */
    public ColorVariant(Parcel in) {
        colorName = in.readString();
        colorCode = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(colorName);
        dest.writeString(colorCode);
    }
}
