/*
 * Restores ProductListPageResponse objects from a Parcel through its Parcel constructor, and
 * creates ProductListPageResponse arrays of the given size.
 */
package com.calberen.response.page.list;

import android.os.Parcel;
import android.os.Parcelable;

final class ProductListPageResponseCreator implements Parcelable.Creator {
    public ProductListPageResponse createFromParcel(Parcel source) {
        return new ProductListPageResponse(source);
    }

    public ProductListPageResponse[] newArray(int size) {
        return new ProductListPageResponse[size];
    }
}
