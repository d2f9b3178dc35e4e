/*
 * Submits a user's product review on a background thread and broadcasts the server's reply. The
 * constructor captures every review field. doInBackground ignores its string arguments and calls
 * submitReview, which forwards the stored fields to ApiService.writeReview. The response is then
 * handed to the BaseLoadTask deliverResult hook, which posts it as a WriteReviewEvent.
 */
package com.calberen.task.review;

import android.util.Log;

import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.event.AppBus;
import com.calberen.event.review.WriteReviewEvent;
import com.calberen.response.page.review.WriteReviewResponse;
import com.calberen.service.api.ApiService;
import com.calberen.task.base.BaseLoadTask;

public class WriteReviewTask extends BaseLoadTask<String, Void, WriteReviewResponse> {

    private float rating;
    private String title;
    private String content;
    private String userName;
    private String email;
    private String phone;
    private Integer productId;
    private Long userId;

    /**
     * The activity goes to BaseLoadTask. productId and userId are boxed types, so a null value is
     * passed to writeReview as it is.
     */
    public WriteReviewTask(NMobFragmentActivity context, float rating, String title, String content, String userName, String email, String phone, Integer productId, Long userId) {
        super(context);
        this.rating = rating;
        this.title = title;
        this.content = content;
        this.userName = userName;
        this.email = email;
        this.phone = phone;
        this.productId = productId;
        this.userId = userId;
    }


    protected WriteReviewResponse submitReview(String... strings) {
        ApiService apiService = new ApiService();
        return apiService.writeReview(rating, title, content, userName, email, phone, productId, userId);
    }

    @Override
    protected void deliverResult(WriteReviewResponse reviewResponse) {

        try {
            AppBus.getInstance().post(new WriteReviewEvent(reviewResponse));
        } catch (Exception e) {
            Log.e("appbus", "Unable to post app bus WriteReviewDownloadTask", e);
        }
    }

    @Override
    protected WriteReviewResponse doInBackground(String... strings) {
        return submitReview(strings);
    }

}
