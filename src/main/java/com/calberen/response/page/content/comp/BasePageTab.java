/*
 * Holds one tab's id, title and end point, and parcels them in that order: a long followed by two
 * strings. The Parcel constructor mirrors writeToParcel field for field.
 */
package com.calberen.response.page.content.comp;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One tab of a tabbed page (content, deals): its id, title and the end point of its items.
 */
public class BasePageTab implements Parcelable {

    public static final Parcelable.Creator<BasePageTab> CREATOR = new BasePageTabCreator();

    private long id;
    private String title;
    private String endPoint;

    public BasePageTab() {
    }

    public BasePageTab(Parcel source) {
        // The id must be read with readLong, matching writeLong. Reading it as an int would
        // misalign the title and end point.
        id = source.readLong();
        title = source.readString();
        endPoint = source.readString();
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getEndPoint() {
        return endPoint;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(title);
        dest.writeString(endPoint);
    }
}
