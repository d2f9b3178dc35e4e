/*
 * Recreates TopFilter instances from a Parcel via the Parcel constructor and allocates TopFilter
 * arrays of the requested size.
 */
package com.calberen.response.catalog;

import android.os.Parcel;
import android.os.Parcelable;

final class TopFilterCreator implements Parcelable.Creator<TopFilter> {
  @Override
  public TopFilter createFromParcel(Parcel in) {
    return new TopFilter(in);
  }

  @Override
  public TopFilter[] newArray(int size) {
    return new TopFilter[size];
  }
}
