/*
 * Loads a video landing page from a caller-supplied url in the background and posts it as a
 * VideoLandingResponseAvailbaleEvent tagged with that url. The url decides the expected shape of
 * the reply. NewsBytes urls are parsed as RelatedVideosResponse and all others as
 * VideoLandingPageResponse. The task therefore works with Object, and deliverResult sorts the
 * reply out by type.
 */
package com.calberen.task.video;

import com.calberen.activity.base.BaseActivity;
import com.calberen.api.ApiClient;
import com.calberen.event.AppBus;
import com.calberen.event.videopage.VideoLandingResponseAvailbaleEvent;
import com.calberen.response.videopage.RelatedVideosResponse;
import com.calberen.response.videopage.VideoLandingPageResponse;
import com.calberen.task.base.BaseLoadTask;
import com.calberen.utils.StringUtils;

public class VideoLandingTask extends BaseLoadTask<Void, Void, Object> {

    private String url;

    public VideoLandingTask(final BaseActivity baseActivity, final String url) {

        super(baseActivity);
        this.url = url;
    }

    protected Object fetchVideoLanding(Void... voids) {

        Object response = null;
        if (StringUtils.isNotEmpty(url)) {
            // This is a substring check, so the NewsBytes path anywhere in the url, including
            // after a host prefix, selects the related-videos shape.
            if (url.contains("/videoPage/news/NewsBytes")) {
                RelatedVideosResponse relatedVideosResponse = ApiClient.getInstance().get(url, RelatedVideosResponse.class);
                response = relatedVideosResponse;
            } else {
                VideoLandingPageResponse videoLandingPageResponse = ApiClient.getInstance().get(url, VideoLandingPageResponse.class);
                response = videoLandingPageResponse;
            }
        }

        return response;
    }

    @Override
    protected void deliverResult(Object response) {
        if (response instanceof VideoLandingPageResponse) {
            AppBus.getInstance().post(
                    new VideoLandingResponseAvailbaleEvent((VideoLandingPageResponse) response, url));
        } else if (response instanceof RelatedVideosResponse) {
            AppBus.getInstance().post(
                    new VideoLandingResponseAvailbaleEvent((RelatedVideosResponse) response, url));
        }

    }

    @Override
    protected Object doInBackground(Void... voids) {
        return fetchVideoLanding(voids);
    }
}
