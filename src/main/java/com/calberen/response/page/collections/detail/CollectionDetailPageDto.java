/*
 * Parcelable page wrapper that carries one CollectionDetailDto, written with writeParcelable and
 * read back with that class's class loader.
 */
package com.calberen.response.page.collections.detail;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The collection detail page: the collection.
 */
public class CollectionDetailPageDto implements Parcelable {

    public static final Parcelable.Creator<CollectionDetailPageDto> CREATOR = new CollectionDetailPageDtoCreator();

    private CollectionDetailDto collectionDetail;

    public CollectionDetailPageDto() {
    }

    public CollectionDetailPageDto(Parcel source) {
        // The class loader lets readParcelable find CollectionDetailDto.CREATOR; a null detail
        // written below reads back as null.
        collectionDetail = source.readParcelable(CollectionDetailDto.class.getClassLoader());
    }

    public CollectionDetailDto getCollectionDetail() {
        return collectionDetail;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(collectionDetail, flags);
    }
}
