/*
 * Rebuilds a CatalogProductDTO from a Parcel through its Parcel constructor, and allocates
 * CatalogProductDTO arrays of the requested size when unparceling.
 */
package com.calberen.response.catalog.mobile;

import android.os.Parcel;
import android.os.Parcelable;

final class CatalogProductDTOCreator implements Parcelable.Creator<CatalogProductDTO> {
  @Override
  public CatalogProductDTO createFromParcel(Parcel in) {
    return new CatalogProductDTO(in);
  }

  @Override
  public CatalogProductDTO[] newArray(int size) {
    return new CatalogProductDTO[size];
  }
}
