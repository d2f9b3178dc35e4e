/*
 * Turns a JSON request string given at construction into a MePageResponse through ApiClient on a
 * background thread. The response is then posted on the app bus together with that same JSON
 * string.
 */
package com.calberen.task.home;

import android.content.Context;

import com.calberen.event.AppBus;
import com.calberen.event.home.MePageResponseAvailableEvent;
import com.calberen.network.ApiClient;
import com.calberen.response.page.home.MePageResponse;
import com.calberen.task.base.BaseLoadTask;
import com.calberen.utils.StringUtils;

public class MePageDownloadTask extends BaseLoadTask<Void, Void, MePageResponse> {

    String json = null;

    public MePageDownloadTask(Context context, String json) {
        super(context);
        this.json = json;
    }


    protected MePageResponse fetchMePage(Void... params) {

        // When StringUtils.isNotEmpty rejects json, no request is sent and the event is still
        // posted, carrying a null response.
        if (StringUtils.isNotEmpty(json))
            return ApiClient.getInstance().request(json, MePageResponse.class);

        return null;

    }

    @Override
    protected void deliverResult(MePageResponse responseData) {

        AppBus.getInstance().post(new MePageResponseAvailableEvent(json, responseData));
    }

    @Override
    protected MePageResponse doInBackground(Void... params) {
        return fetchMePage(params);
    }
}
