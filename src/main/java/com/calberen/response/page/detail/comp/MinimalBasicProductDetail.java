package com.calberen.response.page.detail.comp;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A product as little as a comparison's card shows of it: its ids, names, image and price.
 */
public class MinimalBasicProductDetail extends BasicProductDetail {

    public static final Parcelable.Creator<MinimalBasicProductDetail> CREATOR = new MinimalBasicProductDetailCreator();

    public MinimalBasicProductDetail() {
    }

    public MinimalBasicProductDetail(Parcel in) {
        super(in);
    }
}
