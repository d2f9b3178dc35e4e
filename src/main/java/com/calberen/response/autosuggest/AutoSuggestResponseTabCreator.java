/*
 * Rebuilds an AutoSuggestResponseTab from a Parcel by calling its Parcel constructor, and
 * allocates AutoSuggestResponseTab arrays of the requested size.
 */
package com.calberen.response.autosuggest;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoSuggestResponseTabCreator implements Parcelable.Creator<AutoSuggestResponseTab> {
  @Override
  public AutoSuggestResponseTab createFromParcel(Parcel in) {
    return new AutoSuggestResponseTab(in);
  }

  @Override
  public AutoSuggestResponseTab[] newArray(int size) {
    return new AutoSuggestResponseTab[size];
  }
}
