/*
 * Rebuilds a BrowseNodeBrand from a Parcel through its Parcel constructor, and allocates
 * BrowseNodeBrand arrays of the requested size when unparceling.
 */
package com.calberen.response.catalog.browse.filter.brand;

import android.os.Parcel;
import android.os.Parcelable;

final class BrowseNodeBrandCreator implements Parcelable.Creator<BrowseNodeBrand> {
  @Override
  public BrowseNodeBrand createFromParcel(Parcel in) {
    return new BrowseNodeBrand(in);
  }

  @Override
  public BrowseNodeBrand[] newArray(int size) {
    return new BrowseNodeBrand[size];
  }
}
