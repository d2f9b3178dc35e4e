/*
 * Holds the deal detail page and parcels it. The deal and the product are written as whole
 * Parcelables, and the key specs as a typed list, in the order the Parcel constructor reads them.
 */
package com.calberen.response.deals;

import android.os.Parcel;
import android.os.Parcelable;

import com.calberen.response.page.detail.comp.OverviewSpecProductDetail;
import com.calberen.response.page.detail.spec.KeySpecItem;

import java.util.ArrayList;

/**
 * The deal detail page: the deal, the product it is for and that product's key specs.
 */
public class DealDetailResponse implements Parcelable {

    public static final Parcelable.Creator<DealDetailResponse> CREATOR = new DealDetailResponseCreator();

    public DealItem dealItem;
    public OverviewSpecProductDetail overviewProductDetail;
    public ArrayList<KeySpecItem> keySpecItems;

    public DealDetailResponse() {
    }

    public DealDetailResponse(Parcel source) {
        // readParcelable uses the class name written with each object to choose its CREATOR, so a
        // DealItem is rebuilt by DealItem.CREATOR.
        dealItem = source.readParcelable(DealItem.class.getClassLoader());
        overviewProductDetail = source.readParcelable(OverviewSpecProductDetail.class.getClassLoader());
        // createTypedArrayList makes a new list and returns null when a null list was written. A
        // missing keySpecItems therefore stays null after the round trip.
        keySpecItems = source.createTypedArrayList(KeySpecItem.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(dealItem, flags);
        dest.writeParcelable(overviewProductDetail, flags);
        dest.writeTypedList(keySpecItems);
    }
}
