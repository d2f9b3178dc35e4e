/*
 * Loads one window of a product list page in the background and posts it on the app bus. The short
 * constructor requests offset 0 with limit 10. fetchListPage passes listUrl, offset and limit to a
 * new ApiService and unwraps productListPageDTO from the response, returning null when the
 * response or the list is missing. deliverResult posts that list, or null, keyed by listUrl so
 * subscribers can match it to their request. Every instance turns on retry on failure.
 */
package com.calberen.task.list;

import android.util.Log;

import com.calberen.activity.base.BaseActivity;
import com.calberen.event.AppBus;
import com.calberen.event.list.ProductListPageAvailableEvent;
import com.calberen.response.page.list.ProductListPageDTO;
import com.calberen.response.page.list.ProductListPageResponse;
import com.calberen.service.api.ApiService;
import com.calberen.task.base.BaseLoadTask;

import java.util.ArrayList;

public class ListPageDownloadTask extends BaseLoadTask<Void, Void, ArrayList<ProductListPageDTO>> {

    public String listUrl;

    private int offset;
    private int limit;

    public ListPageDownloadTask(BaseActivity context, String listUrl) {
        this(context, listUrl, 0, 10);
    }

    public ListPageDownloadTask(BaseActivity context, String listUrl, int offset, int limit) {
        super(context);
        this.retryOnFailure = true;
        this.listUrl = listUrl;
        this.offset = offset;
        this.limit = limit;
    }

    protected ArrayList<ProductListPageDTO> fetchListPage(Void... params) {

        ApiService manager = new ApiService();

        ProductListPageResponse pageResponse = manager.getListPage(listUrl, offset, limit);

        if (pageResponse != null && pageResponse.productListPageDTO != null) {

            return pageResponse.productListPageDTO;

        }

        return null;
    }

    @Override
    protected void deliverResult(ArrayList<ProductListPageDTO> responseData) {
        try {
            // A failure while posting is logged rather than thrown out of deliverResult.
            AppBus.getInstance().post(new ProductListPageAvailableEvent(listUrl, responseData));
        } catch (Exception ex) {
            Log.e("appbus", "Unable to post app bus ListPagesDownloadTask", ex);
        }
    }

    @Override
    protected ArrayList<ProductListPageDTO> doInBackground(Void... params) {
        return fetchListPage(params);
    }


}
