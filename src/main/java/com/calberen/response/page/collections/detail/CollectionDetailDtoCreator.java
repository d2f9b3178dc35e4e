/*
 * Lets the Parcel machinery rebuild a CollectionDetailDto: createFromParcel calls its Parcel
 * constructor, and newArray allocates a null-filled array.
 */
package com.calberen.response.page.collections.detail;

import android.os.Parcel;
import android.os.Parcelable;

final class CollectionDetailDtoCreator implements Parcelable.Creator<CollectionDetailDto> {
    @Override
    public CollectionDetailDto createFromParcel(Parcel source) {
        return new CollectionDetailDto(source);
    }

    @Override
    public CollectionDetailDto[] newArray(int size) {
        return new CollectionDetailDto[size];
    }
}
