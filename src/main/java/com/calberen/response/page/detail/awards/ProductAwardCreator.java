/*
 * Reads a ProductAward back through the ProductAward Parcel constructor, and allocates
 * ProductAward arrays whose elements start null.
 */
package com.calberen.response.page.detail.awards;

import android.os.Parcel;
import android.os.Parcelable;

final class ProductAwardCreator implements Parcelable.Creator<ProductAward> {

    @Override
    public ProductAward createFromParcel(Parcel source) {
        return new ProductAward(source);
    }

    @Override
    public ProductAward[] newArray(int size) {
        return new ProductAward[size];
    }
}
