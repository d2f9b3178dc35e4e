/*
 * Loads one page of blog post header items for a content source and posts them, tagged with a tab
 * key, as a ContentItemsAvailableEvent. The constructors set the paging window, doInBackground
 * asks ApiService for that window, and onPostExecute hands the list to deliverResult on the main
 * thread.
 */
package com.calberen.content.task;

import android.os.AsyncTask;
import android.util.Log;

import com.calberen.event.AppBus;
import com.calberen.event.content.ContentItemsAvailableEvent;
import com.calberen.response.page.content.BlogPostListResponse;
import com.calberen.response.page.header.item.ContentHeaderItem;
import com.calberen.service.api.ApiService;

import java.util.Collections;
import java.util.List;

public class ContentItemsTask extends AsyncTask<Void, Void, List<ContentHeaderItem>> {

    private int startIndex;
    private int pageSize;

    private String contentSource;
    private String tabKey;

    public ContentItemsTask(String contentSource, String tabKey) {
        // The first page starts at index 0 with 10 items.
        this(contentSource, tabKey, 0, 10);
    }

    public ContentItemsTask(String contentSource, String tabKey, int pageIndex) {
        // Later pages start at pageIndex times 10 plus 1, so pageIndex 2 gives startIndex 21 with
        // a page size of 10.
        this(contentSource, tabKey, pageIndex * 10 + 1, 10);
    }

    public ContentItemsTask(String contentSource, String tabKey, int startIndex, int pageSize) {
        this.contentSource = contentSource;
        this.tabKey = tabKey;
        this.startIndex = startIndex;
        this.pageSize = pageSize;
    }

    protected List<ContentHeaderItem> fetchContentItems(Void... params) {
        ApiService apiService = new ApiService();

        BlogPostListResponse blogPostListResponse = apiService.getBlogPosts(contentSource, startIndex, pageSize);
        if (blogPostListResponse != null) {
            return blogPostListResponse.getContentHeaderItems();
        }
        // A null response becomes an empty list, so subscribers get a list rather than null in
        // that case.
        return Collections.emptyList();
    }


    protected void deliverResult(List<ContentHeaderItem> contentHeaderItems) {
        try {
            AppBus.getInstance().postEvent(new ContentItemsAvailableEvent(tabKey, contentHeaderItems));
        } catch (Exception e) {
            Log.e("appbus", "Unable to post app bus ContentItemDownloadTask", e);
        }
    }

    @Override
    protected List<ContentHeaderItem> doInBackground(Void... params) {
        return fetchContentItems(params);
    }

    @Override
    protected void onPostExecute(List<ContentHeaderItem> result) {
        deliverResult(result);
    }
}
