/*
 * Rebuilds a CollectionsPageDto by passing the Parcel to its Parcel constructor, and allocates
 * CollectionsPageDto arrays of the given size with null slots.
 */
package com.calberen.response.page.collections.home;

import android.os.Parcel;
import android.os.Parcelable;

final class CollectionsPageDtoCreator implements Parcelable.Creator<CollectionsPageDto> {
    @Override
    public CollectionsPageDto createFromParcel(Parcel source) {
        return new CollectionsPageDto(source);
    }

    @Override
    public CollectionsPageDto[] newArray(int size) {
        return new CollectionsPageDto[size];
    }
}
