/*
 * A header item that adds no fields to BaseHeaderItem. Its parcel constructor and writeToParcel
 * both delegate to the base class unchanged, so the data round-trips exactly as the base writes
 * it.
 */
package com.calberen.response.page.header.item;

import android.os.Parcel;
import android.os.Parcelable;

public class CollectionHeaderItem extends BaseHeaderItem
{

    /**
     * The CREATOR field that Parcel looks up to rebuild instances. It calls the parcel
     * constructor, which reads only what the base class wrote.
     */
    public static final Parcelable.Creator<CollectionHeaderItem> CREATOR = new Parcelable.Creator<CollectionHeaderItem>() {
        public CollectionHeaderItem createFromParcel(Parcel source) {
            return new CollectionHeaderItem(source);
        }
        public CollectionHeaderItem[] newArray(int size) {
            return new CollectionHeaderItem[size];
        }
    };

    public CollectionHeaderItem()
    {
        super();
    }

    public CollectionHeaderItem(Parcel parcel)
    {
        super(parcel);
    }

    @Override
    public void writeToParcel(Parcel parcel, int i)
    {
        super.writeToParcel(parcel, i);
    }
}
