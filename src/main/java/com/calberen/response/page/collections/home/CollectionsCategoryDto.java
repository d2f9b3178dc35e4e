/*
 * Carries one category's title and its list of collection items across an Android Parcel. The
 * Parcel constructor must read the title first and then the typed list, which is the order
 * writeToParcel writes them.
 */
package com.calberen.response.page.collections.home;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The collections of one category (mobiles, laptops ...).
 */
public class CollectionsCategoryDto implements Parcelable {

    public static final Parcelable.Creator<CollectionsCategoryDto> CREATOR = new CollectionsCategoryDtoCreator();

    private String title;
    private List<CollectionsItemDto> collections;

    public CollectionsCategoryDto() {
    }

    public CollectionsCategoryDto(Parcel source) {
        title = source.readString();
        // createTypedArrayList returns null when writeTypedList was given null, so getCollections
        // can return null after a round trip.
        collections = source.createTypedArrayList(CollectionsItemDto.CREATOR);
    }

    public String getTitle() {
        return title;
    }

    public List<CollectionsItemDto> getCollections() {
        return collections;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeTypedList(collections);
    }
}
