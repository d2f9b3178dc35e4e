/*
 * Holds where a link leads and carries it between Android components through a Parcel. The Parcel
 * constructor reads the four fields in exactly the order writeToParcel writes them, so any field
 * added or moved must change in both places at once.
 */
package com.calberen.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Where a link in the app leads: the screen's activity type and its end point, tab and extra
 * parameters, as ActivityUtils.loadActivityByType takes them.
 */
public class NineOneIntent implements Parcelable {

    /**
     * Android finds this field by the name CREATOR when it rebuilds an object from a Parcel, so it
     * must stay public, static and named so.
     */
    public static final Parcelable.Creator<NineOneIntent> CREATOR = new NineOneIntentCreator();

    private int type;
    private String endPoint;
    private String tabParam;
    private String extraParam;

    public NineOneIntent() {
    }

    /**
     * Reads the int first and then three strings; any other order would put each value into the
     * wrong field.
     */
    public NineOneIntent(Parcel in) {
        type = in.readInt();
        endPoint = in.readString();
        tabParam = in.readString();
        extraParam = in.readString();
    }

    public int getType() {
        return type;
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
        dest.writeInt(type);
        dest.writeString(endPoint);
        dest.writeString(tabParam);
        dest.writeString(extraParam);
    }
}
