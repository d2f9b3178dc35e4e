/*
 * Recreates DealItem objects from a Parcel through the Parcel constructor and allocates DealItem
 * arrays of the requested size.
 */
package com.calberen.response.deals;

import android.os.Parcel;
import android.os.Parcelable;

final class DealItemCreator implements Parcelable.Creator<DealItem> {
  @Override
  public DealItem createFromParcel(Parcel in) {
    return new DealItem(in);
  }

  @Override
  public DealItem[] newArray(int size) {
    return new DealItem[size];
  }
}
