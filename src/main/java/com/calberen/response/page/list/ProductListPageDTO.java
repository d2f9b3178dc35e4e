package com.calberen.response.page.list;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A product list page: its id, title and description, and the URL of the catalog that lists its
 * products.
 */
public class ProductListPageDTO implements Parcelable {

    public static final Parcelable.Creator CREATOR = new ProductListPageDTOCreator();

    public long pageId;
    public String pageTitle;
    public String pageDescription;
    public String catalogUrl;

    public ProductListPageDTO() {
    }

    public ProductListPageDTO(Parcel in) {
        pageId = in.readLong();
        pageTitle = in.readString();
        pageDescription = in.readString();
        catalogUrl = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(pageId);
        dest.writeString(pageTitle);
        dest.writeString(pageDescription);
        dest.writeString(catalogUrl);
    }
}
