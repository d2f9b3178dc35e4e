package com.calberen.service.api;

import com.calberen.model.network.BasicNameValuePair;
import com.calberen.network.ApiClient;
import com.calberen.response.page.BannerListResponse;
import com.calberen.response.gallery.ProductGalleryResponse;
import com.calberen.response.page.detail.DetailPageResponse;
import com.calberen.response.page.detail.review.UserReviews;
import com.calberen.response.page.home.HomePageDTO;
import com.calberen.response.page.review.WriteReviewResponse;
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

    // Product

    /** A product page by its end point: its main load, or its other sections. */
    public DetailPageResponse fetchDetailPage(String endPoint, boolean otherSections) {
        return ApiClient.getInstance().get(otherSections ? endPoint + "/otherSections" : endPoint, DetailPageResponse.class);
    }

    /** A product's gallery by its end point. */
    public ProductGalleryResponse getProductGallery(String galleryEndPoint) {
        return ApiClient.getInstance().get(galleryEndPoint, ProductGalleryResponse.class);
    }

    /** pageSize of a product's user reviews from startIndex (0 is the newest), with their stats. */
    public UserReviews getReviews(String productId, int startIndex, int pageSize) {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("productId", productId));
        params.add(new BasicNameValuePair("start", Integer.toString(startIndex)));
        params.add(new BasicNameValuePair("size", Integer.toString(pageSize)));
        return ApiClient.getInstance().get("/product/reviews", params, UserReviews.class);
    }

    /** Posts a user's review of a product; userId is the signed-in customer, or null. */
    public WriteReviewResponse writeReview(float rating, String title, String content, String userName, String email, String phone, Integer productId, Long userId) {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair("rating", Float.toString(rating)));
        params.add(new BasicNameValuePair("title", title));
        params.add(new BasicNameValuePair("content", content));
        params.add(new BasicNameValuePair("userName", userName));
        params.add(new BasicNameValuePair("email", email));
        params.add(new BasicNameValuePair("phone", phone));
        params.add(new BasicNameValuePair("productId", String.valueOf(productId)));
        params.add(new BasicNameValuePair("userId", userId == null ? "" : userId.toString()));
        return ApiClient.getInstance().post("/product/review/write", params, WriteReviewResponse.class);
    }
}
