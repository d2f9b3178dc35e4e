/*
 * Downloads one blog post's detail by the id given at construction and publishes it as a
 * ContentItemDetailAvailableEvent. doInBackground ignores its arguments and calls ApiService with
 * the stored id; onPostExecute, run on the main thread, passes the response to deliverResult.
 */
package com.calberen.content.task;

import android.os.AsyncTask;
import android.util.Log;

import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.event.AppBus;
import com.calberen.event.content.ContentItemDetailAvailableEvent;
import com.calberen.response.page.blogdetail.BlogPostDetailResponse;
import com.calberen.service.api.ApiService;

/**
 * Downloads detailed post for content
 */

public class BlogPostDetailTask extends AsyncTask<String, Void, BlogPostDetailResponse> {

    String postId;

    public BlogPostDetailTask(NMobFragmentActivity activity, String postId) {

        this.postId = postId;
    }


    protected BlogPostDetailResponse fetchBlogPostDetail(String... args) {
        ApiService apiService = new ApiService();

        return apiService.getBlogPostDetail(postId);
    }

    protected void deliverResult(BlogPostDetailResponse blogPostDetailResponse) {
        try {
            // The post id travels with the response, which may be null, so subscribers can tell
            // which post the event answers; posting errors are logged under the tag appbus.
            AppBus.getInstance().postEvent(new ContentItemDetailAvailableEvent(blogPostDetailResponse, postId));
        } catch (Exception e) {
            Log.e("appbus", "Unable to post app bus ContentItemDetailDownloadTask", e);
        }
    }

    @Override
    protected BlogPostDetailResponse doInBackground(String... params) {
        return fetchBlogPostDetail(params);
    }

    @Override
    protected void onPostExecute(BlogPostDetailResponse result) {
        deliverResult(result);
    }
}
