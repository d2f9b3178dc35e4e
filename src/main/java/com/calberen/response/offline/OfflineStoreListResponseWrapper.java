/*
 * Parcels a list of stores and then the current city. The city reuses the list format of
 * CityListResponse through writeCities and readCities and is wrapped as a list of at most one.
 * Reader and writer must keep the same order: stores first, then the city block.
 */
package com.calberen.response.offline;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A page of the offline stores found around a city, and the city the server placed the search in.
 */
public class OfflineStoreListResponseWrapper implements Parcelable {

    public static final Parcelable.Creator<OfflineStoreListResponseWrapper> CREATOR = new OfflineStoreListResponseWrapperCreator();

    public List<OfflineStore> offlineStores;
    public City currentCity;

    public OfflineStoreListResponseWrapper() {
    }

    public OfflineStoreListResponseWrapper(Parcel in) {
        offlineStores = in.createTypedArrayList(OfflineStore.CREATOR);
        // The city comes back as a list of zero or one; a null list (count -1) or an empty one
        // leaves currentCity null.
        List<City> city = readCities(in);
        currentCity = city == null || city.isEmpty() ? null : city.get(0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(offlineStores);
        // One city becomes a one-item list, written as count 1 then its name, latitude and
        // longitude; no city writes just -1.
        writeCities(dest, currentCity == null ? null : Collections.singletonList(currentCity));
    }

    /** Writes the cities' count (-1 for none) and each one's name and place. */
    static void writeCities(Parcel dest, List<City> cities) {
        // The count goes first so readCities knows how many name-latitude-longitude triples
        // follow.
        dest.writeInt(cities == null ? -1 : cities.size());
        if (cities == null) return;
        for (City city : cities) {
            dest.writeString(city.name);
            dest.writeDouble(city.latitude);
            dest.writeDouble(city.longitude);
        }
    }

    static List<City> readCities(Parcel in) {
        int count = in.readInt();
        // Count -1 means the list was null; count 2, for example, reads two triples in the order
        // they were written.
        if (count < 0) return null;
        // Sizing the list to the count avoids growing it while the cities are read.
        List<City> cities = new ArrayList<City>(count);
        for (int i = 0; i < count; i++) {
            City city = new City();
            city.name = in.readString();
            city.latitude = in.readDouble();
            city.longitude = in.readDouble();
            cities.add(city);
        }
        return cities;
    }
}
