/*
 * Holds one catalog page and parcels it field by field. The Parcel constructor reads values in the
 * same order writeToParcel writes them. An unparcelled copy keeps sortFields as the empty list
 * from its initializer and leaves headersDto null. Lists are read into the instances created at
 * their fields.
 */
package com.calberen.response.catalog;

import android.os.Parcel;
import android.os.Parcelable;

import com.calberen.finder.sort.SortOption;
import com.calberen.response.catalog.browse.filter.BrowseNodeFilterGroup;
import com.calberen.response.catalog.browse.filter.brand.BrowseNodeBrand;
import com.calberen.response.catalog.browse.filter.price.BrowseNodePriceRange;
import com.calberen.response.catalog.mobile.CatalogProductDTO;
import com.calberen.response.page.header.BaseHeader;

import java.util.ArrayList;

/**
 * One page of a category's catalog for a request: its products and total, the filters and sort
 * options that apply (with the request's selection marked), quick filters and the sections shown
 * above the results. The sort options and sections are not parcelled.
 */
public class CatalogResults implements Parcelable {

    public static final Parcelable.Creator<CatalogResults> CREATOR = new CatalogResultsCreator();

    public long categoryId;
    public String categoryName;
    public String searchQuery;
    public long totalResults;
    public ArrayList<CatalogProductDTO> productDetails = new ArrayList<CatalogProductDTO>();
    public ArrayList<BrowseNodeBrand> browseNodeBrands = new ArrayList<BrowseNodeBrand>();
    /**
     * This is the only single nested object written with writeParcelable. That call records its
     * class, and a null range survives the round trip as null.
     */
    public BrowseNodePriceRange browseNodePriceRange;
    public ArrayList<BrowseNodeFilterGroup> browseNodeFilterGroups = new ArrayList<BrowseNodeFilterGroup>();
    /**
     * writeToParcel never writes this list, so a copy rebuilt from a Parcel keeps it empty even
     * when the original had sort options.
     */
    public ArrayList<SortOption> sortFields = new ArrayList<SortOption>();
    public String sortBy;
    public String sortType;
    public ArrayList<TopFilter> topFilters = new ArrayList<TopFilter>();
    /**
     * Unlike the other lists, this field has no initializer and is never parcelled, so it is null
     * after unparcelling and whenever it was not filled.
     */
    public ArrayList<BaseHeader<?>> headersDto;

    public CatalogResults() {
    }

    public CatalogResults(Parcel in) {
        categoryId = in.readLong();
        categoryName = in.readString();
        searchQuery = in.readString();
        totalResults = in.readLong();
        // readTypedList fills the lists created at the fields. It needs the same element CREATOR
        // whose type writeTypedList wrote at that position.
        in.readTypedList(productDetails, CatalogProductDTO.CREATOR);
        in.readTypedList(browseNodeBrands, BrowseNodeBrand.CREATOR);
        // readParcelable needs a class loader that can find the class name written by
        // writeParcelable, and it returns null when null was written.
        browseNodePriceRange = in.readParcelable(BrowseNodePriceRange.class.getClassLoader());
        in.readTypedList(browseNodeFilterGroups, BrowseNodeFilterGroup.CREATOR);
        // The sort strings come after the filter groups and before the top filters, matching the
        // order of the writes.
        sortBy = in.readString();
        sortType = in.readString();
        in.readTypedList(topFilters, TopFilter.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(categoryId);
        dest.writeString(categoryName);
        dest.writeString(searchQuery);
        dest.writeLong(totalResults);
        dest.writeTypedList(productDetails);
        dest.writeTypedList(browseNodeBrands);
        dest.writeParcelable(browseNodePriceRange, flags);
        dest.writeTypedList(browseNodeFilterGroups);
        dest.writeString(sortBy);
        dest.writeString(sortType);
        dest.writeTypedList(topFilters);
    }
}
