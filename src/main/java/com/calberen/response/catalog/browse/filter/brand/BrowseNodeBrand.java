package com.calberen.response.catalog.browse.filter.brand;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A brand that narrows a catalog: its name, the value that selects it (filter "brand"), how many
 * products carry it and whether the request selected it.
 */
public class BrowseNodeBrand implements Parcelable {

    public static final Parcelable.Creator<BrowseNodeBrand> CREATOR = new BrowseNodeBrandCreator();

    public String brandName;
    public String brandKey;
    public int count;
    public boolean selected;

    public BrowseNodeBrand() {
    }

    public BrowseNodeBrand(Parcel in) {
        brandName = in.readString();
        brandKey = in.readString();
        count = in.readInt();
        selected = in.readInt() == 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(brandName);
        dest.writeString(brandKey);
        dest.writeInt(count);
        dest.writeInt(selected ? 1 : 0);
    }
}
