package com.calberen.service.api;

import com.calberen.model.network.BasicNameValuePair;
import com.calberen.network.ApiClient;
import com.calberen.response.page.BannerListResponse;
import com.calberen.response.page.home.FeedPageDTO;
import com.calberen.response.page.home.HomePageDTO;
import com.calberen.response.qna.Question;
import com.calberen.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The backend's calls, one method each, through ApiClient. A failed call gives null.
 */
public class ApiService {

    /** The home page's sections that the first call leaves out. */
    public HomePageDTO getHomePage() {
        return ApiClient.getInstance().get("/app/homePage/otherSections", HomePageDTO.class);
    }

    /** One page of the banner list under the key, narrowed by the filter query when one is given. */
    public BannerListResponse banners(String listKey, String filterQuery, int startIndex, int pageSize) {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("key", listKey));
        if (StringUtils.isNotEmpty(filterQuery)) {
            params.add(new BasicNameValuePair("filter", filterQuery));
        }
        params.add(new BasicNameValuePair("start", Integer.toString(startIndex)));
        params.add(new BasicNameValuePair("size", Integer.toString(pageSize)));
        return ApiClient.getInstance().get("/app/banners", params, BannerListResponse.class);
    }

    /** The end point of the question's detail page. */
    public String getQuestionEndPoint(Question question) {
        return "/app/question/detail/" + question.getId();
    }

    // Feeds

    /**
     * A page of the feed tab: the first page in the sort that pageToken names (the server's own
     * sort when null), or with lastFeedId the page after that feed. Every caller passes 0 for
     * userId, which the server does not take.
     */
    public FeedPageDTO getFeedPage(long userId, Long lastFeedId, String pageToken) {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        if (lastFeedId != null && lastFeedId > 0) params.add(new BasicNameValuePair("lastFeedId", Long.toString(lastFeedId)));
        if (StringUtils.isNotEmpty(pageToken)) params.add(new BasicNameValuePair("pageToken", pageToken));
        return ApiClient.getInstance().get("/feed/page", params, FeedPageDTO.class);
    }
}
