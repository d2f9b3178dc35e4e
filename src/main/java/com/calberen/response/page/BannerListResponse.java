/*
 * Parcelable wrapper of a banner list page whose only content, the BannerHeader, is written with
 * writeParcelable.
 */
package com.calberen.response.page;

import android.os.Parcel;
import android.os.Parcelable;

import com.calberen.response.page.header.BannerHeader;

/**
 * One page of a banner list.
 */
public class BannerListResponse implements Parcelable {

    public static final Parcelable.Creator<BannerListResponse> CREATOR = new BannerListResponseCreator();

    public BannerHeader bannerHeader;

    public BannerListResponse() {
    }

    public BannerListResponse(Parcel source) {
        // The class loader lets readParcelable find BannerHeader's creator; a null header reads
        // back as null.
        bannerHeader = source.readParcelable(BannerHeader.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(bannerHeader, flags);
    }
}
