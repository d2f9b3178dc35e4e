package com.calberen.response.page.header.item;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An item of a brand header's pager. It has only BaseHeaderItem's fields, which parcel them.
 */
public class BrandHeaderItem extends BaseHeaderItem {

    public static final Parcelable.Creator<BrandHeaderItem> CREATOR = new BrandHeaderItemCreator();

    public BrandHeaderItem() {
    }

    public BrandHeaderItem(Parcel source) {
        super(source);
    }
}
