/*
 * Loads the first page of a blog listing for a content URL and posts it, together with the tab
 * name and URL, as a ContentTabAvailableEvent. The activity goes to BaseLoadTask; this class
 * supplies only the fetch in doInBackground and the delivery in deliverResult.
 */
package com.calberen.content.task;

import android.util.Log;

import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.event.AppBus;
import com.calberen.event.content.ContentTabAvailableEvent;
import com.calberen.response.page.content.BlogPageDTO;
import com.calberen.service.api.ApiService;
import com.calberen.task.base.BaseLoadTask;

public class ContentTabTask extends BaseLoadTask<Void, Integer, BlogPageDTO> {

    private String contentUrl;
    private String tabName;

    public ContentTabTask(String contentUrl, String tabName, NMobFragmentActivity activity) {
        super(activity);
        this.contentUrl = contentUrl;
        this.tabName = tabName;
    }


    protected BlogPageDTO fetchContentTab(Void... params){
        ApiService apiService = new ApiService();
        // Always asks for the first 10 items, starting at index 0, whatever arguments were passed
        // to the task.
        return apiService.getBlogPage(contentUrl, 0, 10);
    }




    /**
     * Posts the fetched blog page dto to event bus to be consumed by subscribers
     */
    @Override
    protected void deliverResult(BlogPageDTO result) {
        try {
            AppBus.getInstance().postEvent(new ContentTabAvailableEvent(result, tabName, contentUrl));
        } catch (Exception e) {
            Log.e("appbus", "Unable to post app bus ContentTabDownloadTask", e);
        }
    }

    @Override
    protected BlogPageDTO doInBackground(Void... params) {
        return fetchContentTab(params);
    }

}
