/*
 * Loads one notification landing page by its id through ApiService on a background task. The
 * result, null included, is posted on the app bus as a NotificationLandingPageDataAvailableEvent.
 */
package com.calberen.notification.landing;

import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.event.AppBus;
import com.calberen.event.notification.NotificationLandingPageDataAvailableEvent;
import com.calberen.response.notification.notification_landing_page.NotificationPageDTO;
import com.calberen.service.api.ApiService;
import com.calberen.task.base.BaseLoadTask;

public class NotificationLandingPageTask extends BaseLoadTask<Void, Integer, NotificationPageDTO> {

	String pageId;

	public NotificationLandingPageTask(NMobFragmentActivity fragmentActivityIn, String pageId) {
		super(fragmentActivityIn);
		this.pageId = pageId;
	}

	protected NotificationPageDTO doInBackground(Void... params) {
		// A new ApiService is built for each run; this task keeps nothing between runs.
		ApiService apiService = new ApiService();
		return apiService.getLandingPage(pageId);
	}

	@Override
	protected void deliverResult(NotificationPageDTO notificationPageDTO) {
		AppBus.getInstance().post(new NotificationLandingPageDataAvailableEvent(notificationPageDTO));
	}
}
