/*
 * Describes one search suggestion and parcels it as five values: the label, then the activity
 * type, then the end point, tab and extra parameters. The Parcel constructor and writeToParcel
 * must keep this order in step. AutoSuggestResponseTab parcels lists of these options through the
 * CREATOR below.
 */
package com.calberen.response.autosuggest;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A suggestion for what is typed in the search box: its label and the screen it opens (activity
 * type, end point, tab and extra parameters).
 */
public class AutoSuggestOption implements Parcelable {

    /**
     * createFromParcel hands the work to the Parcel constructor; newArray returns an array of the
     * requested size whose slots all start null.
     */
    public static final Parcelable.Creator<AutoSuggestOption> CREATOR = new Parcelable.Creator<AutoSuggestOption>() {
        @Override
        public AutoSuggestOption createFromParcel(Parcel in) {
            return new AutoSuggestOption(in);
        }

        @Override
        public AutoSuggestOption[] newArray(int size) {
            return new AutoSuggestOption[size];
        }
    };

    private String displayName;
    private int activityType;
    private String endPoint;
    private String tabParam;
    private String extraParam;

    public AutoSuggestOption() {
    }

    /**
     * Reads a string, an int and then three strings, mirroring writeToParcel; reading the int in
     * another place would shift every later value.
     */
    public AutoSuggestOption(Parcel in) {
        displayName = in.readString();
        activityType = in.readInt();
        endPoint = in.readString();
        tabParam = in.readString();
        extraParam = in.readString();
    }

    public String getDisplayName() {
        return displayName;
    }

    public int getActivityType() {
        return activityType;
    }

    public String getEndPoint() {
        return endPoint;
    }

    public String getTabParam() {
        return tabParam;
    }

    public String getExtraParam() {
        return extraParam;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(displayName);
        dest.writeInt(activityType);
        dest.writeString(endPoint);
        dest.writeString(tabParam);
        dest.writeString(extraParam);
    }
}
