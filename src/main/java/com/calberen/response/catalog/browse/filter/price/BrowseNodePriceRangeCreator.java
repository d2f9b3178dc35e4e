/*
 * Rebuilds a BrowseNodePriceRange from a Parcel by calling its Parcel constructor, and allocates
 * BrowseNodePriceRange arrays of the requested size when unparceling.
 */
package com.calberen.response.catalog.browse.filter.price;

import android.os.Parcel;
import android.os.Parcelable;

final class BrowseNodePriceRangeCreator implements Parcelable.Creator<BrowseNodePriceRange> {
  @Override
  public BrowseNodePriceRange createFromParcel(Parcel in) {
    return new BrowseNodePriceRange(in);
  }

  @Override
  public BrowseNodePriceRange[] newArray(int size) {
    return new BrowseNodePriceRange[size];
  }
}
