/*
 * Parcelable collection that carries its title, filter choices and products through a Parcel. The
 * constructor reads them in the same order writeToParcel writes them: title, filters, then
 * products. Both lists are rebuilt with their element types' CREATOR fields, so CollectionFilter
 * and CampaignSpecProductDetail must stay Parcelable.
 */
package com.calberen.response.page.collections.detail;

import android.os.Parcel;
import android.os.Parcelable;

import com.calberen.response.page.collections.detail.filters.CollectionFilter;
import com.calberen.response.page.detail.comp.CampaignSpecProductDetail;

import java.util.List;

/**
 * A collection: its title, its filter's choices and its products (as the applied filter leaves
 * them).
 */
public class CollectionDetailDto implements Parcelable {

    public static final Parcelable.Creator<CollectionDetailDto> CREATOR = new CollectionDetailDtoCreator();

    private String title;
    private List<CollectionFilter> collectionFilters;
    private List<CampaignSpecProductDetail> productList;

    public CollectionDetailDto() {
    }

    public CollectionDetailDto(Parcel source) {
        title = source.readString();
        // Filters come before products here and in writeToParcel; swapping one side would read
        // filter data as products.
        collectionFilters = source.createTypedArrayList(CollectionFilter.CREATOR);
        // A product list written as null comes back null, so a caller must check it before
        // iterating.
        productList = source.createTypedArrayList(CampaignSpecProductDetail.CREATOR);
    }

    public String getTitle() {
        return title;
    }

    public List<CollectionFilter> getCollectionFilters() {
        return collectionFilters;
    }

    public List<CampaignSpecProductDetail> getProductList() {
        return productList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        // writeTypedList writes a count and then each element; a null list is written so that it
        // reads back as null.
        dest.writeTypedList(collectionFilters);
        dest.writeTypedList(productList);
    }
}
