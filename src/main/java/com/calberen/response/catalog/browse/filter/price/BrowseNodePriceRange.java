/*
 * Holds two prices and parcels them as two longs, minPrice first. The Parcel constructor must read
 * them in the same order or the two prices swap. Nothing here checks that minPrice is no greater
 * than maxPrice.
 */
package com.calberen.response.catalog.browse.filter.price;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The lowest and highest price among a catalog's products.
 */
public class BrowseNodePriceRange implements Parcelable {

    public static final Parcelable.Creator<BrowseNodePriceRange> CREATOR = new BrowseNodePriceRangeCreator();

    public long minPrice;
    public long maxPrice;

    public BrowseNodePriceRange() {
    }

    public BrowseNodePriceRange(Parcel in) {
        minPrice = in.readLong();
        maxPrice = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(minPrice);
        dest.writeLong(maxPrice);
    }
}
