/*
 * Loads the finder page for one category through ApiService and posts it on AppBus as a
 * FinderCategoryDataAvailableEvent.
 */
package com.calberen.finder.tasks;

import android.util.Log;

import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.event.AppBus;
import com.calberen.event.finder.FinderCategoryDataAvailableEvent;
import com.calberen.response.page.finder.FinderCategoryPageDTO;
import com.calberen.service.api.ApiService;
import com.calberen.task.base.BaseLoadTask;

public class FinderCategoryPageTask extends
        BaseLoadTask<Void, Void, FinderCategoryPageDTO> {

    /**
     * Passed to getFinderCategoryPage unchanged; the default 0 is always replaced by the
     * constructor.
     */
    int categoryId = 0;

    public FinderCategoryPageTask(NMobFragmentActivity context, int categoryId) {
        super(context);
        this.categoryId = categoryId;
    }

    @Override
    protected FinderCategoryPageDTO doInBackground(Void... params) {
        ApiService as = new ApiService();
        // A new ApiService is built on each run, and its result is returned unchecked.
        // deliverResult posts whatever page it receives, null included.
        return as.getFinderCategoryPage(categoryId);
    }

    @Override
    protected void deliverResult(FinderCategoryPageDTO finderPageDTO) {
        // An exception thrown by post is logged and dropped, so it does not leave deliverResult.
        try {
            AppBus.getInstance().post(new FinderCategoryDataAvailableEvent(finderPageDTO));
        } catch(Exception e) {
            Log.e("appbus", "Unable to post app bus FinderCategoryPageDownloadTask", e);
        }
    }

}
