/*
 * Fetches the notification type map through ApiService off the main thread. When a map arrives, it
 * is logged and saved with JsonStorageManager under a fixed JSON file name; a null result saves
 * nothing.
 */
package com.calberen.notification.task;

import android.os.AsyncTask;
import android.util.Log;

import com.calberen.response.notification.NotificationTypeResponseWrapper;
import com.calberen.service.api.ApiService;
import com.calberen.utils.JsonStorageManager;

public class NotificationTypeMapRefreshTask extends AsyncTask<String, Integer, NotificationTypeResponseWrapper> {
	protected NotificationTypeResponseWrapper doInBackground(String... params) {
		return new ApiService().getNotificationTypeMap();
	}

	protected void onPostExecute(NotificationTypeResponseWrapper data) {
		super.onPostExecute(data);
		if (data != null) {
			Log.d("NotificationTypeToImageMapRefreshTask", data.toString());
			JsonStorageManager.getInstance().saveDetail(NotificationTypeResponseWrapper.class, data, "notificationTypeToImageMap.json");
		}

	}
}
