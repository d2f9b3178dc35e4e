/*
 * Recreates ProductListPageDTO objects from a Parcel by calling its Parcel constructor, and
 * allocates ProductListPageDTO arrays of the requested size.
 */
package com.calberen.response.page.list;

import android.os.Parcel;
import android.os.Parcelable;

final class ProductListPageDTOCreator implements Parcelable.Creator
{
    public ProductListPageDTO createFromParcel(Parcel source) {
        return new ProductListPageDTO(source);
    }

    public ProductListPageDTO[] newArray(int size) {
        return new ProductListPageDTO[size];
    }
}
