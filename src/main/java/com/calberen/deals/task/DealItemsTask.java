/*
 * Loads one page of deals for a deal source and posts them, tagged with a numeric tab id, as a
 * DealItemsAvailableEvent. The constructors fix the paging window, doInBackground requests it from
 * ApiService, and onPostExecute delivers the list on the main thread.
 */
package com.calberen.deals.task;

import android.os.AsyncTask;
import android.util.Log;

import com.calberen.event.AppBus;
import com.calberen.event.deal.DealItemsAvailableEvent;
import com.calberen.response.deals.DealsResponse;
import com.calberen.response.page.header.item.DealsHeaderItem;
import com.calberen.service.api.ApiService;

import java.util.Collections;
import java.util.List;

public class DealItemsTask extends AsyncTask<Void, Void, List<DealsHeaderItem>> {


    private int startIndex;
    private int pageSize;
    private long tabId;
    private String dealSource;

    private static final int DEFAULT_PAGE_SIZE = 10;

    public DealItemsTask(String dealSource, long tabId) {
        // The first page starts at index 0 with DEFAULT_PAGE_SIZE items.
        this(dealSource, tabId, 0, DEFAULT_PAGE_SIZE);
    }

    public DealItemsTask(String dealSource, long tabId, int pageIndex) {
        // Later pages start at pageIndex times the page size plus 1; pageIndex 3 gives startIndex
        // 31 with a page size of 10.
        this(dealSource, tabId, pageIndex * DEFAULT_PAGE_SIZE + 1, DEFAULT_PAGE_SIZE);
    }

    public DealItemsTask(String dealSource, long tabId, int startIndex, int pageSize) {
        this.dealSource = dealSource;
        this.startIndex = startIndex;
        this.tabId = tabId;
        this.pageSize = pageSize;
    }


    protected List<DealsHeaderItem> fetchDeals(Void... params) {
        ApiService apiService = new ApiService();
        DealsResponse dealsHeaderItem = apiService.getDeals(dealSource, startIndex, pageSize);
        System.out.println("Downloading for"+dealSource+" "+startIndex+" "+pageSize);

        // A null response, null deals or an empty deals list all become an empty list, so the
        // event always carries a non-null list.
        if (dealsHeaderItem != null && dealsHeaderItem.getDeals() != null && dealsHeaderItem.getDeals().size() > 0) {
            return dealsHeaderItem.getDeals();
        }

        return Collections.emptyList();

    }

    protected void deliverResult(List<DealsHeaderItem> dealsHeaderItems) {
        try {
            // Posting errors are logged under the tag appbus instead of escaping onPostExecute.
            AppBus.getInstance().postEvent(new DealItemsAvailableEvent(tabId, dealsHeaderItems));
        } catch (Exception e) {
            Log.e("appbus", "Unable to post app bus DealItemDownloadTask", e);
        }
    }

    @Override
    protected List<DealsHeaderItem> doInBackground(Void... params) {
        return fetchDeals(params);
    }


    @Override
    protected void onPostExecute(List<DealsHeaderItem> result) {
        deliverResult(result);
    }
}
