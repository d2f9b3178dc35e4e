/*
 * Makes a header item Parcelable: CREATOR routes createFromParcel to the Parcel constructor, which
 * reads nothing, just as writeToParcel writes nothing.
 */
package com.calberen.response.page.collections.home;

import android.os.Parcel;
import android.os.Parcelable;

import com.calberen.response.page.header.item.BaseHeaderItem;

public class CollectionsItemDto extends BaseHeaderItem implements Parcelable{


    public CollectionsItemDto() {
    }

    /**
     * Must read values in the same order writeToParcel writes them; both are empty, so a round
     * trip yields an object built only by superclass constructors.
     */
    protected CollectionsItemDto(Parcel in) {
    }

    public static final Creator<CollectionsItemDto> CREATOR = new Creator<CollectionsItemDto>() {
        @Override
        public CollectionsItemDto createFromParcel(Parcel in) {
            return new CollectionsItemDto(in);
        }

        @Override
        public CollectionsItemDto[] newArray(int size) {
            return new CollectionsItemDto[size];
        }
    };

    @Override
    public int describeContents()
    {
        // Zero signals that the parcelled form holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
