package com.calberen.response.catalog.browse.filter.range;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One range value of a filter group (e.g. price "10000-15000"): its label, the value that selects
 * it, how many products fall in it and whether the request selected it.
 */
public class BrowseNodeRangeFilter implements Parcelable {

    public static final Parcelable.Creator<BrowseNodeRangeFilter> CREATOR = new BrowseNodeRangeFilterCreator();

    public String displayName;
    public String key;
    public int count;
    public boolean selected;

    public BrowseNodeRangeFilter() {
    }

    public BrowseNodeRangeFilter(Parcel in) {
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
