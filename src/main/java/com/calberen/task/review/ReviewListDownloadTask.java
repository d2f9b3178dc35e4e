/*
 * Downloads one page of a product's user reviews off the main thread and publishes the result on
 * the app event bus. doInBackground calls loadReviews, which asks ApiService for reviews starting
 * at startIndex with a page size of 10. onPostExecute then hands the result to deliverReviews,
 * which posts it as a ReviewListAvailableEvent.
 */
package com.calberen.task.review;

import android.os.AsyncTask;
import android.util.Log;

import com.calberen.api.ApiClient;
import com.calberen.event.AppBus;
import com.calberen.event.review.ReviewListAvailableEvent;
import com.calberen.response.page.detail.review.UserReviews;
import com.calberen.service.api.ApiService;

public class ReviewListDownloadTask extends AsyncTask<Void, Void, UserReviews> {

    private String productId;
    private int startIndex;
    private int pageSize;
    private int pageOffset = 0;

    /**
     * Treats page as zero-based, so page 2 gives startIndex 20.
     */
    public ReviewListDownloadTask(String productid, int page) {

        productId = productid;
        startIndex = page * 10;
        pageSize = 10;
    }

    /**
     * Treats page as one-based and then shifts by pageOffset, so page 2 with offset 3 gives (2 -
     * 1) * 10 + 3 = 13.
     */
    public ReviewListDownloadTask(String productId, int page, int pageOffset) {

        this.pageOffset = pageOffset;
        this.productId = productId;
        startIndex = (page - 1) * 10;
        startIndex = startIndex + pageOffset;
        pageSize = 10;
    }

    @Override
    protected UserReviews doInBackground(Void... voids) {
        return loadReviews(voids);
    }

    @Override
    protected void onPostExecute(UserReviews userReviews) {
        deliverReviews(userReviews);
    }

    protected UserReviews loadReviews(Void... voids) {

        ApiService apiService = new ApiService();
        UserReviews userReviews = apiService.getReviews(productId, startIndex, pageSize);

        System.out.println("Downloading reviews for " + startIndex + " " + pageSize);

        if (userReviews != null) {
            return userReviews;
        }

        return null;
    }

    /**
     * Posts even when reviews is null, so listeners must handle an empty result. Bus errors are
     * logged and swallowed.
     */
    protected void deliverReviews(UserReviews reviews) {

        if (ApiClient.DEBUG)
            Log.d("ReviewListDownloadTask", "Called");

        try {
            AppBus.getInstance().post(new ReviewListAvailableEvent(reviews));
        } catch (Exception e) {
            Log.e("appbus", "Unable to post app bus ReviewDownloadTask", e);
        }
    }
}
