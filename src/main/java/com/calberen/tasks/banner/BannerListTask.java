/*
 * Fetches one page of banners for a list key, optionally narrowed by a filter query, on a
 * background thread. It then always posts a BannerListAvailableEvent tagged with that key, even
 * when nothing came back. Paging is fixed at 10 items per request.
 */
package com.calberen.tasks.banner;

import android.os.AsyncTask;
import android.util.Log;

import com.calberen.event.AppBus;
import com.calberen.event.banner.BannerListAvailableEvent;
import com.calberen.response.page.BannerListResponse;
import com.calberen.response.page.header.BannerHeader;
import com.calberen.service.api.ApiService;

public class BannerListTask extends AsyncTask<Void, Void, BannerHeader> {

    public String listKey;
    private int startIndex;
    private int pageSize;
    private String filterQuery;

    /**
     * Gets the banner based on list key, one page of 10 at a time
     */
    public BannerListTask(String listKey, int page) {
        // Converts the page number to a start index: page 0 starts at 1, page 2 starts at 21.
        this(listKey, 1 + (page * 10), 10);
    }

    private BannerListTask(String listKey, int startIndex, int pageSize) {
        this.listKey = listKey;
        this.startIndex = startIndex;
        this.pageSize = pageSize;
    }

    /**
     * Gets the banner based on list key + filter query
     */
    public BannerListTask(String listKey, String filterQuery) {
        // The filter variant always asks for the first 10 items, starting at index 0.
        this(listKey, 0, 10);
        this.filterQuery = filterQuery;
    }

    @Override
    protected BannerHeader doInBackground(Void... params) {

        ApiService apiService = new ApiService();
        Log.d("listpage", "e: " + listKey + ", s: " + startIndex  + ", s: " + pageSize + ", s: " + filterQuery);

        BannerListResponse bannerListResponse;
        bannerListResponse = apiService.banners(listKey, filterQuery, startIndex, pageSize);

        // A missing response or a missing header both give null, which is still posted.
        if(bannerListResponse != null && bannerListResponse.bannerHeader != null) {
            return bannerListResponse.bannerHeader;
        }
        return null;
    }

    protected void publishBanners(BannerHeader bannerHeader) {
        try {
            // Posts on the UI thread even when bannerHeader is null, so subscribers matching on
            // listKey must handle failure.
            AppBus.getInstance().post(new BannerListAvailableEvent(listKey, bannerHeader));
        } catch (Exception e) {
            // A failure while posting is logged and dropped; the task does not rethrow.
            Log.e("appbus", "Unable to post app bus BannerListDownloadTask", e);
        }
    }

    @Override
    protected void onPostExecute(BannerHeader bannerHeader) {
        publishBanners(bannerHeader);
    }
}
