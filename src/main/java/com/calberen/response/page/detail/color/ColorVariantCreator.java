/*
 * Rebuilds a ColorVariant from a Parcel via its Parcel constructor; newArray returns a
 * ColorVariant array of the given size, all slots null.
 */
package com.calberen.response.page.detail.color;

import android.os.Parcel;
import android.os.Parcelable;

final class ColorVariantCreator implements Parcelable.Creator<ColorVariant> {
    @Override
    public ColorVariant createFromParcel(Parcel source) {
        return new ColorVariant(source);
    }

    @Override
    public ColorVariant[] newArray(int size) {
        return new ColorVariant[size];
    }
}
