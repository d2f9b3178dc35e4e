package com.calberen.response.page.detail.comp;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The product of a page's miscellaneous specs, parcelled as its overview.
 */
public class MiscSpecProductDetail extends OverviewSpecProductDetail {

    public static final Parcelable.Creator<MiscSpecProductDetail> CREATOR = new MiscSpecProductDetailCreator();

    public MiscSpecProductDetail(Parcel in) {
        super(in);
    }
}
