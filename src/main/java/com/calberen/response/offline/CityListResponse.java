/*
 * Parcelable list of cities that hands both reading and writing to the static helpers of
 * OfflineStoreListResponseWrapper, so its parcel is a count followed by each city's name, latitude
 * and longitude.
 */
package com.calberen.response.offline;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The cities whose names match what was typed in the dealer search.
 */
public class CityListResponse implements Parcelable {

    public static final Parcelable.Creator<CityListResponse> CREATOR = new CityListResponseCreator();

    public List<City> cities;

    public CityListResponse() {
    }

    public CityListResponse(Parcel in) {
        // A null list was written as count -1 and reads back as null, not as an empty list.
        cities = OfflineStoreListResponseWrapper.readCities(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        OfflineStoreListResponseWrapper.writeCities(dest, cities);
    }
}
