package com.calberen.response.page.campaign;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Campaign tracking data of a sponsored header or item: the click-tracking URL and the analytics
 * campaign id and click action, and the kind of view that shows it.
 */
public class CampaignData implements Parcelable, Serializable {

    public static final Parcelable.Creator<CampaignData> CREATOR = new CampaignDataCreator();

    private String clickTrackingUrl;
    private String googleCampaignId;
    private String gaActionClick;
    private int type;

    public CampaignData() {
    }

    public CampaignData(Parcel source) {
        clickTrackingUrl = source.readString();
        googleCampaignId = source.readString();
        gaActionClick = source.readString();
        type = source.readInt();
    }

    public String getClickTrackingUrl() {
        return clickTrackingUrl;
    }

    public String getGoogleCampaignId() {
        return googleCampaignId;
    }

    public String getGaActionClick() {
        return gaActionClick;
    }

    /** The kind of campaign view shown for it (CampaignUtils.getCampaignView). */
    public int getType() {
        return type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(clickTrackingUrl);
        dest.writeString(googleCampaignId);
        dest.writeString(gaActionClick);
        dest.writeInt(type);
    }
}
