/*
 * Holds a list of product list pages. It parcels that list with writeTypedList and rebuilds it
 * with createTypedArrayList.
 */
package com.calberen.response.page.list;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * The product list pages under a list URL.
 */
public class ProductListPageResponse implements Parcelable {

    public static final Parcelable.Creator CREATOR = new ProductListPageResponseCreator();

    public ArrayList<ProductListPageDTO> productListPageDTO;

    public ProductListPageResponse() {
    }

    @SuppressWarnings("unchecked")
    public ProductListPageResponse(Parcel in) {
        // ProductListPageDTO.CREATOR is a raw Creator, hence the unchecked suppression. A list
        // written as null comes back as null.
        productListPageDTO = in.createTypedArrayList(ProductListPageDTO.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(productListPageDTO);
    }
}
