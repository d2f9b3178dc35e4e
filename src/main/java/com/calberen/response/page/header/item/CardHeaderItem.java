/*
 * A header item with no state of its own. Writing and reading a parcel are left entirely to
 * BaseHeaderItem, so its read order always matches the base write order.
 */
package com.calberen.response.page.header.item;

import android.os.Parcel;
import android.os.Parcelable;

public class CardHeaderItem extends BaseHeaderItem
{

    /**
     * Unparcels through the Parcel constructor, which hands the parcel straight to the base class.
     */
    public static final Parcelable.Creator<CardHeaderItem> CREATOR = new Parcelable.Creator<CardHeaderItem>() {
        public CardHeaderItem createFromParcel(Parcel source) {
            return new CardHeaderItem(source);
        }
        public CardHeaderItem[] newArray(int size) {
            return new CardHeaderItem[size];
        }
    };

    public CardHeaderItem()
    {
        super();
    }

    public CardHeaderItem(Parcel parcel)
    {
        super(parcel);
    }

    @Override
    public void writeToParcel(Parcel parcel, int i)
    {
        super.writeToParcel(parcel, i);
    }
}
