/*
 * Holds one filter group. It parcels the key, then the name, then the range values, then the term
 * values, and the Parcel constructor reads them back in that order. Both lists start empty and are
 * filled in place.
 */
package com.calberen.response.catalog.browse.filter;

import android.os.Parcel;
import android.os.Parcelable;

import com.calberen.response.catalog.browse.filter.range.BrowseNodeRangeFilter;
import com.calberen.response.catalog.browse.filter.term.BrowseNodeTermFilter;

import java.util.ArrayList;

/**
 * A group of filter values under one filter key (e.g. "os", "ram", "price"): range values, term
 * values or both.
 */
public class BrowseNodeFilterGroup implements Parcelable {

    public static final Parcelable.Creator<BrowseNodeFilterGroup> CREATOR = new BrowseNodeFilterGroupCreator();

    public String groupKey;
    public String groupName;
    public ArrayList<BrowseNodeRangeFilter> rangeFilterValues = new ArrayList<BrowseNodeRangeFilter>();
    public ArrayList<BrowseNodeTermFilter> termFilterValues = new ArrayList<BrowseNodeTermFilter>();

    public BrowseNodeFilterGroup() {
    }

    public BrowseNodeFilterGroup(Parcel in) {
        groupKey = in.readString();
        groupName = in.readString();
        // Ranges come before terms. Swapping these two reads would hand each list's data to the
        // wrong CREATOR.
        in.readTypedList(rangeFilterValues, BrowseNodeRangeFilter.CREATOR);
        in.readTypedList(termFilterValues, BrowseNodeTermFilter.CREATOR);
    }

    /**
     * Returns groupName only; groupKey plays no part in this value.
     */
    public String displayName() {
        return groupName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(groupKey);
        dest.writeString(groupName);
        dest.writeTypedList(rangeFilterValues);
        dest.writeTypedList(termFilterValues);
    }
}
