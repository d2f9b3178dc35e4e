package com.calberen.content.task;

import android.content.Context;

import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.event.AppBus;
import com.calberen.event.content.ContentLandingPageAvailaleEvent;
import com.calberen.network.ApiClient;
import com.calberen.response.page.content.ContentLandingPageDTO;
import com.calberen.task.base.BaseLoadTask;
import com.calberen.utils.StringUtils;

/**
 * Fetches the content for content landing page
 */

public class ContentLandingPageTask extends BaseLoadTask<Void, Void, ContentLandingPageDTO> {

	/**
	 * Null or empty means the default landing URL.
	 */
	private String landingPath = null;
	
	/**
	 * Sets the retryOnFailure flag to false
	 * @param context
	 * @param path landing page path, the default path is used when empty
	 */
	public ContentLandingPageTask(Context context, String path) {
		super(context);
		landingPath = path;
		// The path constructor never retries on failure. The activity constructor keeps the base
		// class setting.
		retryOnFailure = false;
	}

	public ContentLandingPageTask(NMobFragmentActivity activity) {
		super(activity);
	}

	
	/**
	 * Hits the server and fetches the content landing page
	 * @return Content landing page dto
	 */
	protected ContentLandingPageDTO fetchLandingPage(Void... params){

		String landingPageUrl = "/app/page/content/landing";
		
		// A null or empty path falls back to the default URL.
		if(StringUtils.isNotEmpty(landingPath)) {
			landingPageUrl = landingPath;
		}
		return ApiClient.getInstance().fetch(landingPageUrl, ContentLandingPageDTO.class);
	}

	
	/**
	 * Posts the fetched content landing page dto to event bus to be consumed by subscribers
	 */
	@Override
	protected void deliverResult(ContentLandingPageDTO result) {
		if(result != null) {
			// landingPath goes with the event, and is null for the default page, so subscribers
			// can tell which landing page arrived. A null result posts nothing.
			AppBus.getInstance().postEvent(new ContentLandingPageAvailaleEvent(result, landingPath));
		}
	}

	@Override
	protected ContentLandingPageDTO doInBackground(Void... params) {
		return fetchLandingPage(params);
	}
}
