/*
 * Recreates NineOneIntent objects from a Parcel through their Parcel constructor and allocates
 * typed arrays.
 */
package com.calberen.response;

import android.os.Parcel;
import android.os.Parcelable;

final class NineOneIntentCreator implements Parcelable.Creator<NineOneIntent> {
  @Override
  public NineOneIntent createFromParcel(Parcel in) {
    return new NineOneIntent(in);
  }

  @Override
  public NineOneIntent[] newArray(int size) {
    return new NineOneIntent[size];
  }
}
