/*
 * Sends the given alerts data as JSON to the login-with-favourites endpoint. When a response comes
 * back, it syncs favourites and subscribes the alert service to two topics, all inside
 * doInBackground. deliverResult only passes the response, null or not, to alert processing and
 * posts no bus event.
 */
package com.calberen.login.task;

import android.content.Context;

import com.calberen.NmobApplication;
import com.calberen.api.ApiClient;
import com.calberen.response.login.AlertsData;
import com.calberen.response.login.LogInResponse;
import com.calberen.service.ServiceLocator;
import com.calberen.service.alert.AlertService;
import com.calberen.service.favourite.FavouriteService;
import com.calberen.task.base.BaseLoadTask;
import com.calberen.utils.app.AppUtils;

public class LoginWithFavouritesTask extends BaseLoadTask<Void, Void, LogInResponse> {

	private AlertsData alerts = null;

	public LoginWithFavouritesTask(Context context, AlertsData alerts) {
		super(context);
		retryOnFailure = false;
		this.alerts = alerts;
	}

	@Override
	protected LogInResponse doInBackground(Void... n) {
		String jsonStr = null;
		try {
			jsonStr = NmobApplication.objectMapper.writeValueAsString(alerts);
		} catch (Exception e) {
			// A serialisation failure is only printed, and jsonStr stays null, yet the request
			// below is still made with it.
			e.printStackTrace();
		}
		LogInResponse logInResponse = ApiClient.getInstance().postJson("/customer/loginWithFav", jsonStr, LogInResponse.class);

		// sync favourites
		if (logInResponse != null) {
			// The sync and both subscriptions run only after a non-null response, and they run on
			// the background thread.
			ServiceLocator.getInstance().getService(FavouriteService.class).sync();

			AlertService alertService = ServiceLocator.getInstance().getService(AlertService.class);
			alertService.subscribe("notify");
			alertService.subscribe("pricealert");
		}

		return logInResponse;
	}

	@Override
	protected void deliverResult(LogInResponse logInResponse) {
		AppUtils.processAlertsData(logInResponse);
	}
}
