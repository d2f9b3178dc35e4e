/*
 * Carries a question-slider header across Android parcels. writeToParcel writes the inherited
 * header fields, then the campaign data and the items, in one fixed order, and the Parcel
 * constructor reads them back in that same order.
 */
package com.calberen.response.page.qna;

import android.os.Parcel;
import android.os.Parcelable;

import com.calberen.response.page.campaign.CampaignData;
import com.calberen.response.page.header.BaseHeader;

/**
 * A slider of questions (QuestionHeaderView).
 */
public class QuestionHeader extends BaseHeader<QuestionHeaderItem> implements Parcelable {

    public static final Parcelable.Creator<QuestionHeader> CREATOR = new QuestionHeaderCreator();

    public QuestionHeader() {
    }

    /**
     * Each read must match its write in writeToParcel, position for position. A field added to one
     * side but not the other shifts every later value, and they read back wrong.
     */
    public QuestionHeader(Parcel source) {
        headerType = source.readString();
        headerTitle = source.readString();
        activityType = source.readInt();
        endPoint = source.readString();
        tabParam = source.readString();
        extraParam = source.readString();
        linkText = source.readString();
        // The boolean travels as one byte, 1 for true and 0 for false. Any nonzero byte reads back
        // as true.
        productTheme = source.readByte() != 0;
        viewType = source.readInt();
        campaignData = source.readParcelable(CampaignData.class.getClassLoader());
        // Items are rebuilt with QuestionHeaderItem.CREATOR, the counterpart of writeTypedList
        // below.
        headerItems = source.createTypedArrayList(QuestionHeaderItem.CREATOR);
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
