/*
 * Fetches the home page sections in the background through a fresh ApiService. The resulting
 * HomePageDTO is posted as a HomeOtherSectionsAvailableEvent on the app bus.
 */
package com.calberen.task.home;

import android.content.Context;
import android.util.Log;

import com.calberen.event.AppBus;
import com.calberen.event.home.HomeOtherSectionsAvailableEvent;
import com.calberen.response.page.home.HomePageDTO;
import com.calberen.service.api.ApiService;
import com.calberen.task.base.BaseLoadTask;

public class HomeSectionsDownloadTask extends BaseLoadTask<Void, Integer, HomePageDTO> {


    public HomeSectionsDownloadTask(Context context) {
        super(context);
    }

    protected HomePageDTO fetchHomeSections(Void... params) {

        ApiService manager = new ApiService();
        return manager.getHomePage();

    }

    @Override
    protected void deliverResult(HomePageDTO responseData) {
        try {
            // Any Throwable from posting, not only an Exception, is logged and swallowed, so a
            // failing subscriber does not propagate out of deliverResult.
            AppBus.getInstance().post(new HomeOtherSectionsAvailableEvent(responseData));
        } catch (Throwable ex) {
            Log.e("appbus", "Unable to post app bus HomePageOtherSectionsDownloadTask", ex);
        }
    }

    @Override
    protected HomePageDTO doInBackground(Void... params) {
        return fetchHomeSections(params);
    }
}
