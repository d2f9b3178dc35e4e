/*
 * Extends the product overview with campaign data. The parcel layout is the parent's full overview
 * layout with the campaign appended at the end. Both the constructor and writeToParcel call super
 * first, so this order holds in both directions.
 */
package com.calberen.response.page.detail.comp;

import android.os.Parcel;
import android.os.Parcelable;

import com.calberen.response.page.campaign.CampaignData;

/**
 * A sponsored product: its overview and the campaign it is shown for.
 */
public class CampaignSpecProductDetail extends OverviewSpecProductDetail {

    public static final Parcelable.Creator<CampaignSpecProductDetail> CREATOR = new CampaignSpecProductDetailCreator();

    private CampaignData campaignData;

    public CampaignSpecProductDetail() {
    }

    public CampaignSpecProductDetail(Parcel source) {
        super(source);
        // readParcelable returns null when null was written, so a product without a campaign
        // restores cleanly.
        campaignData = source.readParcelable(CampaignData.class.getClassLoader());
    }

    public CampaignData getCampaignData() {
        return campaignData;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // This must come after super.writeToParcel, because the constructor reads the campaign
        // only after super(source) has consumed the overview fields.
        dest.writeParcelable(campaignData, flags);
    }
}
