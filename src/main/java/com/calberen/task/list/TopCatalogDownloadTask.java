/*
 * Loads one page of catalog results through CatalogService on a background thread and posts them,
 * paired with catalogUrl, on the app bus. With a null URL no request is made and a null result is
 * still posted.
 */
package com.calberen.task.list;

import android.os.AsyncTask;
import android.util.Log;

import com.calberen.event.AppBus;
import com.calberen.event.list.TopProductCatalogResultsAvailableEvent;
import com.calberen.response.catalog.CatalogResults;
import com.calberen.service.catalog.CatalogService;

public class TopCatalogDownloadTask extends AsyncTask<Void, Void, CatalogResults> {

    private String catalogUrl;

    private int startIndex = 0;
    private int pageSize = 10;

    public TopCatalogDownloadTask(String catalogUrl) {
        this(catalogUrl, 0, 10);
    }

    /**
     * Page numbers map to 1-based start indexes in steps of 10: page 0 starts at 1 and page 2 at
     * 21. The one-argument constructor starts at 0.
     */
    public TopCatalogDownloadTask(String catalogUrl, int pageIndex) {
        this(catalogUrl, (pageIndex * 10) + 1, 10);
    }

    public TopCatalogDownloadTask(String catalogUrl, int startIndex, int pageSize) {
        this.catalogUrl = catalogUrl;
        this.startIndex = startIndex;
        this.pageSize = pageSize;
    }

    @Override
    protected CatalogResults doInBackground(Void... params) {
        if (catalogUrl != null) {
            CatalogService catalogService = new CatalogService();
            return catalogService.getCatalogResults(catalogUrl, startIndex, pageSize);
        }
        return null;
    }


    @Override
    protected void onPostExecute(CatalogResults result) {
        try {
            // An exception while posting is logged and not rethrown, so onPostExecute never fails
            // because of a subscriber.
            AppBus.getInstance().post(new TopProductCatalogResultsAvailableEvent(result, catalogUrl));
        } catch (Exception ex) {
            Log.e("appbus", "Unable to post app bus TopProductCatalogResultsDownloadTask", ex);
        }
    }



}
