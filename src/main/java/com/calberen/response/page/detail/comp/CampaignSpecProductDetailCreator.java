/*
 * Recreates a CampaignSpecProductDetail through its Parcel constructor, which owns the field read
 * order; newArray allocates a null-filled array and rejects a negative size.
 */
package com.calberen.response.page.detail.comp;

import android.os.Parcel;
import android.os.Parcelable;

final class CampaignSpecProductDetailCreator implements Parcelable.Creator<CampaignSpecProductDetail> {
    @Override
    public CampaignSpecProductDetail createFromParcel(Parcel source) {
        return new CampaignSpecProductDetail(source);
    }

    @Override
    public CampaignSpecProductDetail[] newArray(int size) {
        return new CampaignSpecProductDetail[size];
    }
}
