/*
 * Restores CampaignData from a Parcel through its Parcel constructor; newArray returns a
 * CampaignData array whose elements all start null.
 */
package com.calberen.response.page.campaign;

import android.os.Parcel;
import android.os.Parcelable;

final class CampaignDataCreator implements Parcelable.Creator<CampaignData> {
    @Override
    public CampaignData createFromParcel(Parcel source) {
        return new CampaignData(source);
    }

    @Override
    public CampaignData[] newArray(int size) {
        return new CampaignData[size];
    }
}
