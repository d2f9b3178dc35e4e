/*
 * Looks up videos related to the one being shown and posts them on the app bus under the given
 * title. fetchRelatedVideos chooses the endpoint from the video item. A positive video id uses a
 * related-videos path built from the item's category and product ids. Otherwise, a YouTube id
 * selects the NewsBytes path. The response then goes to the BaseLoadTask deliverResult hook.
 */
package com.calberen.task.video;

import com.calberen.activity.base.BaseActivity;
import com.calberen.api.ApiClient;
import com.calberen.event.AppBus;
import com.calberen.event.videopage.RelatedVideosAvailableEvent;
import com.calberen.model.network.BasicNameValuePair;
import com.calberen.response.videopage.RelatedVideosResponse;
import com.calberen.response.videopage.VideoItem;
import com.calberen.task.base.BaseLoadTask;
import com.calberen.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class RelatedVideosTask extends
        BaseLoadTask<Void, Void, RelatedVideosResponse> {
    private VideoItem videoItem;
    private String title;

    public RelatedVideosTask(BaseActivity context, String title,
                             VideoItem videoItem) {
        super(context);
        this.title = title;
        this.videoItem = videoItem;
        // Set after super runs, so this task turns the inherited flag off.
        this.retryOnFailure = false;
    }

    protected RelatedVideosResponse fetchRelatedVideos(Void... voids) {

        RelatedVideosResponse relatedVideosResponse = null;
        // An empty title or a missing item returns null without making any request.
        if (StringUtils.isNotEmpty(title) && videoItem != null) {
            StringBuffer relatedVideosPath = new StringBuffer();
            List nameValurPairs = new ArrayList();

            if (videoItem.getVideoId() > 0) {
                // For category 5, product 42 and video 7, this requests /videoPage/related/5/42
                // with videoId=7.
                relatedVideosPath.append("/videoPage/related/"
                        + videoItem.getCategoryId() + "/"
                        + videoItem.getProductId());
                nameValurPairs.add(new BasicNameValuePair("videoId", videoItem.getVideoId()
                        + ""));

            } else if (StringUtils.isNotEmpty(videoItem.getYoutubeVideoId())) {

                relatedVideosPath.append("/videoPage/news/NewsBytes");
                nameValurPairs.add(new BasicNameValuePair("youtubeVideoId", videoItem.getYoutubeVideoId()));
            }

            // If neither id is usable, the path stays empty and the call goes out with an empty
            // parameter list.
            relatedVideosResponse = ApiClient.getInstance().get(relatedVideosPath.toString(), nameValurPairs, RelatedVideosResponse.class);
        }

        return relatedVideosResponse;
    }

    @Override
    protected void deliverResult(RelatedVideosResponse response) {

        AppBus.getInstance().post(
                new RelatedVideosAvailableEvent(title, response));
    }

    @Override
    protected RelatedVideosResponse doInBackground(Void... voids) {
        return fetchRelatedVideos(voids);
    }

}
