/*
 * Rebuilds a DetailAutoSuggestResponse from a Parcel via its Parcel constructor, and allocates
 * DetailAutoSuggestResponse arrays of the requested size for unparceling.
 */
package com.calberen.response.autosuggest;

import android.os.Parcel;
import android.os.Parcelable;

final class DetailAutoSuggestResponseCreator implements Parcelable.Creator<DetailAutoSuggestResponse> {
  @Override
  public DetailAutoSuggestResponse createFromParcel(Parcel in) {
    return new DetailAutoSuggestResponse(in);
  }

  @Override
  public DetailAutoSuggestResponse[] newArray(int size) {
    return new DetailAutoSuggestResponse[size];
  }
}
