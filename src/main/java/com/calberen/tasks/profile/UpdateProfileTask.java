/*
 * Saves the customer's display name on the server and, on success, copies it into application-wide
 * state before announcing the result. doInBackground posts the name together with the current
 * customer id. deliverResult always posts a ProfileUpdatedEvent carrying the response, which may
 * be null.
 */
package com.calberen.tasks.profile;

import com.calberen.NmobApplication;
import com.calberen.activity.base.BaseActivity;
import com.calberen.api.ApiClient;
import com.calberen.event.AppBus;
import com.calberen.event.profile.ProfileUpdatedEvent;
import com.calberen.model.network.BasicNameValuePair;
import com.calberen.response.BaseResponseWrapper;
import com.calberen.task.base.BaseLoadTask;
import com.calberen.utils.StringUtils;
import com.calberen.utils.app.AppUtils;

import java.util.ArrayList;

public class UpdateProfileTask extends BaseLoadTask<Void, Void, BaseResponseWrapper> {

    private String name;

    public UpdateProfileTask(BaseActivity activity, String name) {
        super(activity);
        this.name = name;
    }

    @Override
    protected BaseResponseWrapper doInBackground(Void... params) {
        BaseResponseWrapper response = null;
        // An empty name skips the request and leaves response null.
        if(StringUtils.isNotEmpty(name)){
            ArrayList<BasicNameValuePair> queryParams = new ArrayList<>();
            queryParams.add(new BasicNameValuePair("name", name));
            queryParams.add(new BasicNameValuePair("customerId", Integer.toString(AppUtils.getCustomerId())));

            response = ApiClient.getInstance().post("/customer/insertProfile", queryParams, BaseResponseWrapper.class);

        }
        // The local name changes only when a response arrived and is not flagged as an exception,
        // so a failed update keeps the old cached name. This runs on the background thread, before
        // delivery.
        if(response != null && !response.isException()){
            NmobApplication.getInstance().setUserName(name);
        }
        return response;

    }

    @Override
    protected void deliverResult(BaseResponseWrapper result) {
        AppBus.getInstance().post(new ProfileUpdatedEvent(result));
    }
}
