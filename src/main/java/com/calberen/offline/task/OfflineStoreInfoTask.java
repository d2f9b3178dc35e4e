/*
 * Fetches details for one offline store by id in the background. Only a response that contains a
 * store is posted, as an OfflineStoreInfoAvailableEvent.
 */
package com.calberen.offline.task;

import android.util.Log;

import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.event.AppBus;
import com.calberen.event.offline.OfflineStoreInfoAvailableEvent;
import com.calberen.response.offline.OfflineStoreInfoResponse;
import com.calberen.service.api.ApiService;
import com.calberen.task.base.BaseLoadTask;

public class OfflineStoreInfoTask extends BaseLoadTask<Void, Void, OfflineStoreInfoResponse> {

	private String storeId;

	public OfflineStoreInfoTask(NMobFragmentActivity fragmentActivity, String storeId) {
		super(fragmentActivity);
		this.storeId = storeId;
	}

	@Override
	protected OfflineStoreInfoResponse doInBackground(Void... arg0) {
		OfflineStoreInfoResponse offlineStoreInfoResponse = new ApiService().getStoreInfo(storeId);
		// A response without a store is treated like no response and turned into null.
		if (offlineStoreInfoResponse != null && offlineStoreInfoResponse.offlineStore != null) {
			return offlineStoreInfoResponse;
		}
		return null;
	}

	@Override
	protected void deliverResult(OfflineStoreInfoResponse offlineStoreInfoResponse) {
		// Nothing is posted for null, so listeners hear nothing when the lookup fails or has no
		// store. Exceptions thrown while posting are logged and dropped.
		if (offlineStoreInfoResponse != null) {
			try {
				AppBus.getInstance().post(new OfflineStoreInfoAvailableEvent(offlineStoreInfoResponse));
			} catch (Exception e) {
				Log.e("appbus", "Unable to post app bus OfflineStoreInfoDownloadTask", e);
			}
		}

	}

}
