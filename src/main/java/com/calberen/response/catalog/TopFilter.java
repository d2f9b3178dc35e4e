package com.calberen.response.catalog;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A quick filter shown above catalog results: its label, the filter key and value it selects, and
 * whether the request selected it.
 */
public class TopFilter implements Parcelable {

    public static final Parcelable.Creator<TopFilter> CREATOR = new TopFilterCreator();

    public String displayName;
    public String filterKey;
    public String filterValue;
    public boolean selected;

    public TopFilter() {
    }

    public TopFilter(Parcel in) {
        displayName = in.readString();
        filterKey = in.readString();
        filterValue = in.readString();
        selected = in.readInt() == 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(displayName);
        dest.writeString(filterKey);
        dest.writeString(filterValue);
        dest.writeInt(selected ? 1 : 0);
    }
}
