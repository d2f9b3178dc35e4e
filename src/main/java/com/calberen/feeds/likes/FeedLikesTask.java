/*
 * Fetches the users who liked a feed item from a url and posts them, wrapped in a
 * FeedLikesResponse, as a FeedLikesAvailableEvent keyed by that url.
 */
package com.calberen.feeds.likes;

import com.fasterxml.jackson.core.type.TypeReference;
import com.calberen.activity.base.BaseActivity;
import com.calberen.api.ApiClient;
import com.calberen.event.AppBus;
import com.calberen.event.feeds.likes.FeedLikesAvailableEvent;
import com.calberen.response.feeds.likes.FeedLikesResponse;
import com.calberen.response.feeds.likes.User;
import com.calberen.task.base.BaseLoadTask;
import com.calberen.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class FeedLikesTask extends BaseLoadTask<Void, Void, FeedLikesResponse> {

    private String url = null;

    public FeedLikesTask(BaseActivity activity, String url) {
        super(activity);
        this.url = url;
    }

    @Override
    protected FeedLikesResponse doInBackground(Void... voids) {
        FeedLikesResponse feedLikesResponse = null;
        if (StringUtils.isNotEmpty(url)) {
            // The list is read through a Jackson TypeReference because a plain class cannot carry
            // the List<User> element type; the result is cast to ArrayList, the type the
            // FeedLikesResponse constructor takes.
            feedLikesResponse = new FeedLikesResponse((ArrayList<User>) ApiClient.getInstance().fetch(url, null, null, new TypeReference<List<User>>() {
            }));
        }

        return feedLikesResponse;
    }

    @Override
    protected void deliverResult(FeedLikesResponse feedLikesResponse) {
        // A null response, from an empty url, is posted as well.
        AppBus.getInstance().post(new FeedLikesAvailableEvent(url, feedLikesResponse));
    }
}
