/*
 * Lets a banner section cross between Android components as a Parcel. writeToParcel writes the
 * shared header fields and then the banner items in one fixed order, and the Parcel constructor,
 * reached through CREATOR, reads them back in that same order. A field added on one side must go
 * in at the same position on the other, or every later read is shifted.
 */
package com.calberen.response.page.header;

import android.os.Parcel;
import android.os.Parcelable;

import com.calberen.response.page.campaign.CampaignData;
import com.calberen.response.page.header.item.BannerHeaderItem;

/**
 * A pager of banners (BigBannerHeaderView, DefaultBannerHeaderView).
 */
public class BannerHeader extends BaseHeader<BannerHeaderItem> implements Parcelable {

    public static final Parcelable.Creator<BannerHeader> CREATOR = new Parcelable.Creator<BannerHeader>() {
        public BannerHeader createFromParcel(Parcel source) {
            return new BannerHeader(source);
        }

        public BannerHeader[] newArray(int size) {
            return new BannerHeader[size];
        }
    };

    public BannerHeader() {
    }

    public BannerHeader(Parcel source) {
        headerType = source.readString();
        headerTitle = source.readString();
        activityType = source.readInt();
        endPoint = source.readString();
        tabParam = source.readString();
        extraParam = source.readString();
        linkText = source.readString();
        // A boolean travels as one byte: 1 for true and 0 for false. Any nonzero byte reads back
        // as true.
        productTheme = source.readByte() != 0;
        viewType = source.readInt();
        campaignData = source.readParcelable(CampaignData.class.getClassLoader());
        // Each item is rebuilt with BannerHeaderItem.CREATOR, so it comes back as a
        // BannerHeaderItem. A list written as null comes back as null.
        headerItems = source.createTypedArrayList(BannerHeaderItem.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(headerType);
        dest.writeString(headerTitle);
        dest.writeInt(activityType);
        dest.writeString(endPoint);
        dest.writeString(tabParam);
        dest.writeString(extraParam);
        dest.writeString(linkText);
        dest.writeByte((byte) (productTheme ? 1 : 0));
        dest.writeInt(viewType);
        dest.writeParcelable(campaignData, flags);
        dest.writeTypedList(headerItems);
    }
}
