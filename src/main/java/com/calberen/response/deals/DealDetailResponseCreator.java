/*
 * Rebuilds a DealDetailResponse from a Parcel via its Parcel constructor, and allocates
 * DealDetailResponse arrays of the requested size.
 */
package com.calberen.response.deals;

import android.os.Parcel;
import android.os.Parcelable;

final class DealDetailResponseCreator implements Parcelable.Creator<DealDetailResponse> {
  @Override
  public DealDetailResponse createFromParcel(Parcel in) {
    return new DealDetailResponse(in);
  }

  @Override
  public DealDetailResponse[] newArray(int size) {
    return new DealDetailResponse[size];
  }
}
