/*
 * A filter item that adds one background image URL and parcels it after the base fields.
 */
package com.calberen.response.page.header.item;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A filter of a filter slider; the first one shows the background image.
 */
public class FilterHeaderItem extends BaseHeaderItem {

    public static final Parcelable.Creator<FilterHeaderItem> CREATOR = new FilterHeaderItemCreator();

    private String filterBackgrondUrl;

    public FilterHeaderItem() {
    }

    public FilterHeaderItem(Parcel source) {
        super(source);
        // Read after super(source), because writeToParcel writes it after the base fields.
        filterBackgrondUrl = source.readString();
    }

    public String getFilterBackgrondUrl() {
        return filterBackgrondUrl;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(filterBackgrondUrl);
    }
}
