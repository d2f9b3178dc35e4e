package com.calberen.response.autosuggest;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Suggestions for a query grouped in tabs (products, categories); for an empty query, the most
 * searched.
 */
public class DetailAutoSuggestResponse implements Parcelable {

    public static final Parcelable.Creator<DetailAutoSuggestResponse> CREATOR = new DetailAutoSuggestResponseCreator();

    public ArrayList<AutoSuggestResponseTab> tabs = new ArrayList<AutoSuggestResponseTab>();

    public DetailAutoSuggestResponse() {
    }

    public DetailAutoSuggestResponse(Parcel in) {
        in.readTypedList(tabs, AutoSuggestResponseTab.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(tabs);
    }
}
