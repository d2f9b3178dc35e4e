package com.calberen.response.page.collections.detail.filters;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One choice of a collection's filter: its name as shown, the value the server takes, its place
 * in the list and whether it is the one applied.
 */
public class CollectionFilter implements Parcelable {

    public static final Parcelable.Creator<CollectionFilter> CREATOR = new CollectionFilterCreator();

    private String displayName;
    private String internalValue;
    private int displayOrder;
    private boolean selected;

    public CollectionFilter() {
    }

    public CollectionFilter(Parcel source) {
        displayName = source.readString();
        internalValue = source.readString();
        displayOrder = source.readInt();
        selected = source.readByte() != 0;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getInternalValue() {
        return internalValue;
    }

    public int getDisplayOrder() {
        return displayOrder;
    }

    public boolean isSelected() {
        return selected;
    }

    /** The name as shown: the filter list shows this. */
    @Override
    public String toString() {
        return displayName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(displayName);
        dest.writeString(internalValue);
        dest.writeInt(displayOrder);
        dest.writeByte((byte) (selected ? 1 : 0));
    }
}
