/*
 * Searches offline stores near a city, one page at a time, and posts the result list on the app
 * bus. The constructor keeps the city only when both coordinates are positive. doInBackground then
 * calls ApiService with the city's name and coordinates, and may swap in the current city the
 * server returns. onPostExecute saves that city to user info when stores came back, then posts an
 * OfflineStoreListAvailableEvent with the search type, the stores and the city name.
 */
package com.calberen.offline.task;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.calberen.event.AppBus;
import com.calberen.event.offline.OfflineStoreListAvailableEvent;
import com.calberen.response.offline.City;
import com.calberen.response.offline.OfflineStore;
import com.calberen.response.offline.OfflineStoreListResponseWrapper;
import com.calberen.service.api.ApiService;
import com.calberen.utils.user.UserInfoUtils;

import java.util.Collections;
import java.util.List;

public class OfflineStoreSearchTask extends AsyncTask<Void, Void, List<OfflineStore>> {

	private int searchType;
	private String keyword;

	private int offset;
	private int pageSize;
	private long customerId;
	private City city;
	private Context context;

	public OfflineStoreSearchTask(int searchType, long customerId, String keyword, City city, int offset, int pageSize, Context context) {
		this.customerId = customerId;
		this.searchType = searchType;
		this.keyword = keyword;
		this.offset = offset;
		this.pageSize = pageSize;
		// only keep a city with usable coordinates
		if (city != null && city.longitude > 0 && city.latitude > 0) {
			this.city = city;
		}
		this.context = context;
	}

	public OfflineStoreSearchTask(int searchType, long customerId, String keyword, City city, Context context) {
		// The short form asks for the first page: offset 0, with 20 stores per page.
		this(searchType, customerId, keyword, city, 0, 20, context);
	}

	@Override
	protected List<OfflineStore> doInBackground(Void... params) {

		// Without a usable city, no request is made and an empty list is returned. For example, a
		// city at latitude 0 is dropped in the constructor and ends here.
		if (city == null || city.longitude <= 0 || city.latitude <= 0) {
			return Collections.emptyList();
		}

		OfflineStoreListResponseWrapper offlineStoreListResponseWrapper = new ApiService().searchStores(searchType, customerId, keyword,
				city.name, city.longitude, city.latitude, offset, pageSize);

		if (offlineStoreListResponseWrapper != null && offlineStoreListResponseWrapper.offlineStores != null
				&& offlineStoreListResponseWrapper.offlineStores.size() > 0) {
			// The city is replaced only when stores were found and the server names a current
			// city. onPostExecute reads this field after the background work ends.
			if (offlineStoreListResponseWrapper.currentCity != null) {
				city = offlineStoreListResponseWrapper.currentCity;
			}
			return offlineStoreListResponseWrapper.offlineStores;
		}

		// Null or empty results give an empty list, never null.
		return Collections.emptyList();
	}

	protected void onPostExecute(List<OfflineStore> offlineStores) {
		super.onPostExecute(offlineStores);

		try {
			// save the city in preference if it is valid
			if (offlineStores != null && offlineStores.size() > 0 && city != null && city.longitude > 0 && city.latitude > 0) {
				UserInfoUtils.setCity(city, context);
			}

			// The city name is null when no usable city was kept, so listeners must accept a null
			// name.
			AppBus.getInstance().post(new OfflineStoreListAvailableEvent(searchType, offlineStores, city == null ? null : city.name));
		} catch (Exception e) {
			Log.e("appbus", "Unable to post app bus OfflineStoreSearchTask", e);
		}

	}
}
