/*
 * Fetches up to five questions for one page through ApiClient on a background thread. They are
 * posted, tagged with the page id, as a ProductListPageQuestionsAvailableEvent on the app bus.
 */
package com.calberen.task.list;

import android.content.Context;

import com.calberen.event.AppBus;
import com.calberen.event.list.ProductListPageQuestionsAvailableEvent;
import com.calberen.model.network.BasicNameValuePair;
import com.calberen.network.ApiClient;
import com.calberen.response.page.list.ProductListPageQnaResponse;
import com.calberen.task.base.BaseLoadTask;
import com.calberen.utils.SharedPrefUtil;
import com.calberen.utils.app.AppUtils;

import java.util.LinkedList;
import java.util.List;

public class ProductQnaDownloadTask extends BaseLoadTask<Void, Void, ProductListPageQnaResponse> {

    private long pageId;

    public ProductQnaDownloadTask(Context context, long pageId) {
        super(context);
        this.pageId = pageId;
    }

    protected ProductListPageQnaResponse fetchQuestions(Void... params) {

        List<BasicNameValuePair> params2 = new LinkedList<BasicNameValuePair>();

        // The page id becomes part of the request path; for example, pageId 42 gives
        // "/page/questions/42".
        String url = "/page/questions/" + this.pageId;

        // userId is the customer id when it is positive, and otherwise the device user id from
        // shared preferences. For example, a customer id of 0 makes the device id be sent. Either
        // value is sent as its decimal string.
        params2.add(new BasicNameValuePair("userId", (AppUtils.getCustomerId() > 0 ? AppUtils.getCustomerId() : SharedPrefUtil.getInstance().getDeviceUserId()) + ""));

        params2.add(new BasicNameValuePair("source", "app"));

        params2.add(new BasicNameValuePair("max", "5"));

        return ApiClient.getInstance().request(url, params2, ProductListPageQnaResponse.class, null);

    }

    @Override
    protected void deliverResult(ProductListPageQnaResponse responseData) {
        AppBus.getInstance().post(new ProductListPageQuestionsAvailableEvent(pageId, responseData));
    }

    @Override
    protected ProductListPageQnaResponse doInBackground(Void... params) {
        return fetchQuestions(params);
    }

}
