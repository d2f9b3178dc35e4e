/*
 * Rebuilds a BrowseNodeFilterGroup from a Parcel by calling its Parcel constructor, and allocates
 * BrowseNodeFilterGroup arrays of the requested size when unparceling.
 */
package com.calberen.response.catalog.browse.filter;

import android.os.Parcel;
import android.os.Parcelable;

final class BrowseNodeFilterGroupCreator implements Parcelable.Creator<BrowseNodeFilterGroup> {
  @Override
  public BrowseNodeFilterGroup createFromParcel(Parcel in) {
    return new BrowseNodeFilterGroup(in);
  }

  @Override
  public BrowseNodeFilterGroup[] newArray(int size) {
    return new BrowseNodeFilterGroup[size];
  }
}
