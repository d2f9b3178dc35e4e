package com.calberen.response.catalog.mobile;

import android.os.Parcel;
import android.os.Parcelable;

import com.calberen.response.page.detail.comp.OverviewSpecProductDetail;

/**
 * A product of a catalog page, as a product list shows it.
 */
public class CatalogProductDTO extends OverviewSpecProductDetail {

    public static final Parcelable.Creator<CatalogProductDTO> CREATOR = new CatalogProductDTOCreator();

    public CatalogProductDTO() {
    }

    public CatalogProductDTO(Parcel in) {
        super(in);
    }
}
