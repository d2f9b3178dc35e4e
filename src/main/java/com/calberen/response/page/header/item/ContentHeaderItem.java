/*
 * A story item that parcels its author, date, web URL, expert rating and section title after the
 * base fields. The Parcel constructor and writeToParcel use the same order.
 */
package com.calberen.response.page.header.item;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A story of a content header: its author, date, expert rating and web page.
 */
public class ContentHeaderItem extends BaseHeaderItem {

    /**
     * createFromParcel goes through the Parcel constructor. newArray returns an array of the given
     * size whose slots are all null.
     */
    public static final Parcelable.Creator<ContentHeaderItem> CREATOR = new Parcelable.Creator<ContentHeaderItem>() {
        public ContentHeaderItem createFromParcel(Parcel source) {
            return new ContentHeaderItem(source);
        }

        public ContentHeaderItem[] newArray(int size) {
            return new ContentHeaderItem[size];
        }
    };

    private String headerTitle;
    private String webUrl;
    private String authorName;
    private String date;
    private double expertRating;

    public ContentHeaderItem() {
    }

    public ContentHeaderItem(Parcel source) {
        super(source);
        headerTitle = source.readString();
        webUrl = source.readString();
        authorName = source.readString();
        date = source.readString();
        // A double takes the last slot, matching writeDouble at the end of writeToParcel.
        expertRating = source.readDouble();
    }

    /** The title of the header (section) the story is listed in. */
    public String getHeaderTitle() {
        return headerTitle;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getDate() {
        return date;
    }

    public double getExpertRating() {
        return expertRating;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base fields first, so the Parcel constructor's super(source) reads them before this
        // class's own fields.
        super.writeToParcel(dest, flags);
        dest.writeString(headerTitle);
        dest.writeString(webUrl);
        dest.writeString(authorName);
        dest.writeString(date);
        dest.writeDouble(expertRating);
    }
}
