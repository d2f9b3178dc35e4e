/*
 * Unparcels a CollectionDetailPageDto by delegating to its Parcel constructor, so the read order
 * lives there; newArray allocates a null-filled array of the given size.
 */
package com.calberen.response.page.collections.detail;

import android.os.Parcel;
import android.os.Parcelable;

final class CollectionDetailPageDtoCreator implements Parcelable.Creator<CollectionDetailPageDto> {
    @Override
    public CollectionDetailPageDto createFromParcel(Parcel source) {
        return new CollectionDetailPageDto(source);
    }

    @Override
    public CollectionDetailPageDto[] newArray(int size) {
        return new CollectionDetailPageDto[size];
    }
}
