/*
 * Holds one suggestion tab and parcels it as the tab name followed by its options as a typed list.
 * Each option is rebuilt with AutoSuggestOption.CREATOR.
 */
package com.calberen.response.autosuggest;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * One tab of the detailed suggestions: its name and its suggestions.
 */
public class AutoSuggestResponseTab implements Parcelable {

    public static final Parcelable.Creator<AutoSuggestResponseTab> CREATOR = new AutoSuggestResponseTabCreator();

    public String tabName;
    public ArrayList<AutoSuggestOption> options = new ArrayList<AutoSuggestOption>();

    public AutoSuggestResponseTab() {
    }

    public AutoSuggestResponseTab(Parcel in) {
        tabName = in.readString();
        // readTypedList fills the list the field already holds, so options is never null after
        // this constructor, and each element is rebuilt through AutoSuggestOption.CREATOR.
        in.readTypedList(options, AutoSuggestOption.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tabName);
        dest.writeTypedList(options);
    }
}
