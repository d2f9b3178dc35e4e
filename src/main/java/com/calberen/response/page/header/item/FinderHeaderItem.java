package com.calberen.response.page.header.item;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A category tile of a finder section. It has only BaseHeaderItem's fields, which parcel them.
 */
public class FinderHeaderItem extends BaseHeaderItem {

    public static final Parcelable.Creator<FinderHeaderItem> CREATOR = new FinderHeaderItemCreator();

    public FinderHeaderItem() {
    }

    public FinderHeaderItem(Parcel source) {
        super(source);
    }
}
