/*
 * Recreates CatalogResults from a Parcel through its Parcel constructor and allocates
 * CatalogResults arrays of the requested size.
 */
package com.calberen.response.catalog;

import android.os.Parcel;
import android.os.Parcelable;

final class CatalogResultsCreator implements Parcelable.Creator<CatalogResults> {
  @Override
  public CatalogResults createFromParcel(Parcel in) {
    return new CatalogResults(in);
  }

  @Override
  public CatalogResults[] newArray(int size) {
    return new CatalogResults[size];
  }
}
