/*
 * Loads the finder home page through ApiService in doInBackground and posts it on AppBus as a
 * FinderHomeDataAvailableEvent.
 */
package com.calberen.finder.tasks;

import android.util.Log;

import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.event.AppBus;
import com.calberen.event.finder.FinderHomeDataAvailableEvent;
import com.calberen.response.page.finder.FinderPageDTO;
import com.calberen.service.api.ApiService;
import com.calberen.task.base.BaseLoadTask;

public class FinderHomeTask extends
		BaseLoadTask<Void, Void, FinderPageDTO> {

	public FinderHomeTask(NMobFragmentActivity context) {
		super(context);
	}

	@Override
	protected FinderPageDTO doInBackground(Void... params) {
		ApiService as = new ApiService();
		// No parameters are needed and nothing is checked: a null page from getFinderPage is
		// returned as it is, and deliverResult posts it in the event.
		return as.getFinderPage();
	}

	@Override
	protected void deliverResult(FinderPageDTO finderPageDTO) {
		// An exception thrown by post is logged and dropped, so it does not leave deliverResult.
		try {
            AppBus.getInstance().post(new FinderHomeDataAvailableEvent(finderPageDTO));
        } catch(Exception e) {
            Log.e("appbus", "Unable to post app bus FinderPageDownloadTask", e);
        }
	}

}
