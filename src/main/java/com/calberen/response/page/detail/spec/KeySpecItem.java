/*
 * Carries one key spec's display text and icon across a Parcel. The inline CREATOR rebuilds an
 * item through the Parcel constructor, which reads the value first and then the icon, matching
 * writeToParcel.
 */
package com.calberen.response.page.detail.spec;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One key spec of a product as a cell shows it: its value text (e.g. "5000 mAh") and an icon.
 */
public class KeySpecItem implements Parcelable {

    /**
     * createFromParcel delegates to the Parcel constructor. newArray lets Parcel build typed
     * arrays, and createTypedArrayList uses this CREATOR when reading lists of items.
     */
    public static final Parcelable.Creator<KeySpecItem> CREATOR = new Parcelable.Creator<KeySpecItem>() {
        public KeySpecItem createFromParcel(Parcel source) {
            return new KeySpecItem(source);
        }

        public KeySpecItem[] newArray(int size) {
            return new KeySpecItem[size];
        }
    };

    private String displayValue;
    private String icon;

    public KeySpecItem() {
    }

    /**
     * The read order must match writeToParcel: value, then icon.
     */
    public KeySpecItem(Parcel source) {
        displayValue = source.readString();
        icon = source.readString();
    }

    public String getDisplayValue() {
        return displayValue;
    }

    public String getIcon() {
        return icon;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(displayValue);
        dest.writeString(icon);
    }
}
