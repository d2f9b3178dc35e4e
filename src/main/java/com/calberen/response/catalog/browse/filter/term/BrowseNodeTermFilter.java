package com.calberen.response.catalog.browse.filter.term;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One term value of a filter group (e.g. operating system "android"): its label, the value that selects
 * it, how many products have it and whether the request selected it.
 */
public class BrowseNodeTermFilter implements Parcelable {

    public static final Parcelable.Creator<BrowseNodeTermFilter> CREATOR = new BrowseNodeTermFilterCreator();

    public String displayName;
    public String key;
    public int count;
    public boolean selected;

    public BrowseNodeTermFilter() {
    }

    public BrowseNodeTermFilter(Parcel in) {
        displayName = in.readString();
        key = in.readString();
        count = in.readInt();
        selected = in.readInt() == 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(displayName);
        dest.writeString(key);
        dest.writeInt(count);
        dest.writeInt(selected ? 1 : 0);
    }
}
