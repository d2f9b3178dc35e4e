/*
 * Rebuilds a BrowseNodeTermFilter from a Parcel by calling its Parcel constructor, and allocates
 * BrowseNodeTermFilter arrays of the requested size when unparceling.
 */
package com.calberen.response.catalog.browse.filter.term;

import android.os.Parcel;
import android.os.Parcelable;

final class BrowseNodeTermFilterCreator implements Parcelable.Creator<BrowseNodeTermFilter> {
  @Override
  public BrowseNodeTermFilter createFromParcel(Parcel in) {
    return new BrowseNodeTermFilter(in);
  }

  @Override
  public BrowseNodeTermFilter[] newArray(int size) {
    return new BrowseNodeTermFilter[size];
  }
}
