/*
 * Fetches one page of the full video list in the background and posts it together with its start
 * row. fetchAllVideos sends startRow and a fixed limit of 20 to the all-videos endpoint.
 * deliverResult wraps the reply in an AllVideosAvailableEvent.
 */
package com.calberen.task.video;

import android.content.Context;

import com.calberen.activity.base.BaseActivity;
import com.calberen.api.ApiClient;
import com.calberen.event.AppBus;
import com.calberen.event.videopage.AllVideosAvailableEvent;
import com.calberen.model.network.BasicNameValuePair;
import com.calberen.response.videopage.AllVideosPageResponse;
import com.calberen.task.base.BaseLoadTask;

import java.util.ArrayList;
import java.util.List;

public class VideoListTask extends
        BaseLoadTask<Void, Void, AllVideosPageResponse> {

    private int startRow;

    /**
     * Leaves the inherited retry flag at whatever BaseLoadTask sets.
     */
    public VideoListTask(Context context, int startRow) {
        super(context);
        this.startRow = startRow;
    }

    /**
     * Loads the first page with the retry flag turned on.
     */
    public VideoListTask(BaseActivity context) {
        super(context);
        retryOnFailure = true;
        startRow = 0;
    }

    protected AllVideosPageResponse fetchAllVideos(Void... voids) {
        List nameValurPairs = new ArrayList();
        nameValurPairs.add(new BasicNameValuePair("startRow", Integer
                .toString(startRow)));
        nameValurPairs.add(new BasicNameValuePair("limit", Integer
                .toString(20)));

        return ApiClient.getInstance().get("/videoPage/app/all", nameValurPairs, AllVideosPageResponse.class);
    }

    @Override
    protected void deliverResult(AllVideosPageResponse response) {

        // The start row travels with the event, so listeners can tell the first page (0) from a
        // later one such as 20 or 40. Null responses are posted as well.
        AppBus.getInstance().post(
                new AllVideosAvailableEvent(response, startRow));
    }

    @Override
    protected AllVideosPageResponse doInBackground(Void... voids) {
        return fetchAllVideos(voids);
    }
}
