package com.calberen.event.offline;

import com.calberen.response.offline.OfflineStore;

import java.util.List;

/**
 * Posted with a page of the offline stores found (empty when none), the search's type and the
 * city they were found around.
 */
public class OfflineStoreListAvailableEvent {

    private final int searchType;
    private final List<OfflineStore> offlineStores;
    private final String cityName;

    public OfflineStoreListAvailableEvent(int searchType, List<OfflineStore> offlineStores, String cityName) {
        this.searchType = searchType;
        this.offlineStores = offlineStores;
        this.cityName = cityName;
    }

    public int getSearchType() {
        return searchType;
    }

    public List<OfflineStore> getOfflineStores() {
        return offlineStores;
    }

    public String getCityName() {
        return cityName;
    }
}
