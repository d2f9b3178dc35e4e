/*
 * Base class of every header item. The Parcel constructor and writeToParcel mirror each other
 * field by field. Each subclass calls super first on both sides and then appends its own fields,
 * so the base fields always lead the parcel. Apart from the parcel, fields are filled from JSON or
 * set directly by subclasses, as ProductHeaderItem's product constructor does.
 */
package com.calberen.response.page.header.item;

import android.os.Parcel;
import android.os.Parcelable;

import com.calberen.response.page.campaign.CampaignData;

/**
 * What every item of a page header has: a title, a short description, a thumbnail, and where a
 * tap leads (activity type, end point, tab and extra parameters). Subclasses write their own
 * fields after these, and read them back in the same order.
 */
public class BaseHeaderItem implements Parcelable {

    public static final Parcelable.Creator<BaseHeaderItem> CREATOR = new BaseHeaderItemCreator();

    /**
     * These three fields are public and can be assigned directly. The rest are protected and
     * change only through subclasses, the parcel or JSON.
     */
    public String headerItemTitle;
    public String shortDesc;
    public String detailApiEndPoint;
    protected String thumbImageUrl;
    protected int activityType;
    protected String tabParam;
    protected String extraParam;
    protected boolean materialDesignReady;
    protected CampaignData campaignData;

    public BaseHeaderItem() {
    }

    public BaseHeaderItem(Parcel source) {
        headerItemTitle = source.readString();
        shortDesc = source.readString();
        detailApiEndPoint = source.readString();
        thumbImageUrl = source.readString();
        activityType = source.readInt();
        tabParam = source.readString();
        extraParam = source.readString();
        materialDesignReady = source.readByte() != 0;
        // Uses CampaignData's class loader so the nested Parcelable class can be found. A null
        // written by writeParcelable reads back as null.
        campaignData = source.readParcelable(CampaignData.class.getClassLoader());
    }

    public String getHeaderItemTitle() {
        return headerItemTitle;
    }

    /**
     * The only setter in this class, so a title can be replaced after the item is built.
     */
    public void setHeaderItemTitle(String headerItemTitle) {
        this.headerItemTitle = headerItemTitle;
    }

    public String getShortDesc() {
        return shortDesc;
    }

    public String getDetailApiEndPoint() {
        return detailApiEndPoint;
    }

    public String getThumbImageUrl() {
        return thumbImageUrl;
    }

    public int getActivityType() {
        return activityType;
    }

    public String getTabParam() {
        return tabParam;
    }

    public String getExtraParam() {
        return extraParam;
    }

    public boolean isMaterialDesignReady() {
        return materialDesignReady;
    }

    public CampaignData getCampaignData() {
        return campaignData;
    }

    @Override
    public int describeContents() {
        // 0 because the contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(headerItemTitle);
        dest.writeString(shortDesc);
        dest.writeString(detailApiEndPoint);
        dest.writeString(thumbImageUrl);
        dest.writeInt(activityType);
        dest.writeString(tabParam);
        dest.writeString(extraParam);
        dest.writeByte((byte) (materialDesignReady ? 1 : 0));
        // Written last, because the Parcel constructor reads it last. Subclass fields follow in
        // the parcel.
        dest.writeParcelable(campaignData, flags);
    }
}
