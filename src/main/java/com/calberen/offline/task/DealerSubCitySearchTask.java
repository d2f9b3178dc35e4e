/*
 * Looks up cities matching a text query through ApiService in the background. The matches are
 * posted on the app bus as a DealerSubCitySearchSuggestionAvailableEvent.
 */
package com.calberen.offline.task;

import android.os.AsyncTask;
import android.util.Log;

import com.calberen.event.AppBus;
import com.calberen.event.offline.DealerSubCitySearchSuggestionAvailableEvent;
import com.calberen.response.offline.City;
import com.calberen.response.offline.CityListResponse;
import com.calberen.service.api.ApiService;

import java.util.Collections;
import java.util.List;

public class DealerSubCitySearchTask extends AsyncTask<Void, Void, List<City>> {

	private String query;

	public DealerSubCitySearchTask(String query) {
		this.query = query;
	}

	@Override
	protected List<City> doInBackground(Void... params) {
		CityListResponse cityListResponse = new ApiService().getCities(query);
		// A null response, a null list or an empty list all become an empty list, so the event
		// never carries null.
		if (cityListResponse != null && cityListResponse.cities != null && cityListResponse.cities.size() > 0) {
			return cityListResponse.cities;
		}
		return Collections.emptyList();

	}

	protected void onPostExecute(List<City> cities) {
		// Any exception while posting is logged and swallowed, so it does not escape the UI-thread
		// callback.
		try {
			AppBus.getInstance().post(new DealerSubCitySearchSuggestionAvailableEvent(cities));
		} catch (Exception e) {
			Log.e("appbus", "Unable to post app bus DealerSubCitySearchSuggestionTask", e);
		}
	}

}
