/*
 * Loads up to 10 feed items for an author, using the author slug directly as the request path, and
 * posts them as an AuthorResultsAvailableEvent. A null lastFeedId marks the first page:
 * retryOnFailure is then on and no lastFeedId parameter is sent, while later pages pass the last
 * id seen and turn retry off.
 */
package com.calberen.feeds.author;

import com.calberen.activity.base.BaseActivity;
import com.calberen.event.AppBus;
import com.calberen.event.feeds.author.AuthorResultsAvailableEvent;
import com.calberen.network.ApiClient;
import com.calberen.model.network.BasicNameValuePair;
import com.calberen.response.feeds.author.AuthorPageResponse;
import com.calberen.task.base.BaseLoadTask;
import com.calberen.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class AuthorPageTask extends BaseLoadTask<Void, Void, AuthorPageResponse> {

	String authorSlug;
	Long lastFeedId;


	public AuthorPageTask(BaseActivity activity, String authorSlug, Long lastFeedId) {
		super(activity);
		this.retryOnFailure = lastFeedId == null;
		this.authorSlug = authorSlug;
		this.lastFeedId = lastFeedId;
	}

	@Override
	protected AuthorPageResponse doInBackground(Void... params) {
		AuthorPageResponse authorPageResponse = null;
		// A null or empty slug skips the request, and the event then carries a null response.
		if(StringUtils.isNotEmpty(authorSlug)){

			List<BasicNameValuePair> queryParams = new ArrayList<BasicNameValuePair>();
			queryParams.add(new BasicNameValuePair("maxCount", "10"));
			if(lastFeedId !=null)
				queryParams.add(new BasicNameValuePair("lastFeedId", Long.toString(lastFeedId)));
			authorPageResponse = ApiClient.getInstance().get(authorSlug, queryParams, AuthorPageResponse.class, null);
		}
		return authorPageResponse;
	}

	@Override
	protected void deliverResult(AuthorPageResponse authorPageResponse) {
		// The slug and lastFeedId travel with the event so listeners can tell which author and
		// page a response answers.
		AppBus.getInstance().post(new AuthorResultsAvailableEvent(authorSlug, lastFeedId, authorPageResponse));
	}

}
