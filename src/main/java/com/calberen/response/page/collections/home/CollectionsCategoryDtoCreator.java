/*
 * Recreates a CollectionsCategoryDto from a Parcel via its Parcel constructor; newArray returns a
 * null-filled array and throws NegativeArraySizeException on a negative size.
 */
package com.calberen.response.page.collections.home;

import android.os.Parcel;
import android.os.Parcelable;

final class CollectionsCategoryDtoCreator implements Parcelable.Creator<CollectionsCategoryDto> {
    @Override
    public CollectionsCategoryDto createFromParcel(Parcel source) {
        return new CollectionsCategoryDto(source);
    }

    @Override
    public CollectionsCategoryDto[] newArray(int size) {
        return new CollectionsCategoryDto[size];
    }
}
