/*
 * Rebuilds a BrowseNodeRangeFilter from a Parcel by calling its Parcel constructor, and allocates
 * BrowseNodeRangeFilter arrays of the requested size when unparceling.
 */
package com.calberen.response.catalog.browse.filter.range;

import android.os.Parcel;
import android.os.Parcelable;

final class BrowseNodeRangeFilterCreator implements Parcelable.Creator<BrowseNodeRangeFilter> {
  @Override
  public BrowseNodeRangeFilter createFromParcel(Parcel in) {
    return new BrowseNodeRangeFilter(in);
  }

  @Override
  public BrowseNodeRangeFilter[] newArray(int size) {
    return new BrowseNodeRangeFilter[size];
  }
}
