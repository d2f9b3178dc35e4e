/*
 * Sends a new password for the current customer and reports the outcome on the app bus.
 * doInBackground posts the customer's username and the password as form parameters. deliverResult
 * always posts a PasswordUpdatedEvent, even when the result is null, so listeners must handle a
 * missing response.
 */
package com.calberen.tasks.profile;

import com.calberen.activity.base.BaseActivity;
import com.calberen.api.ApiClient;
import com.calberen.event.AppBus;
import com.calberen.event.profile.PasswordUpdatedEvent;
import com.calberen.model.network.BasicNameValuePair;
import com.calberen.response.BaseResponseWrapper;
import com.calberen.task.base.BaseLoadTask;
import com.calberen.utils.StringUtils;
import com.calberen.utils.app.AppUtils;

import java.util.ArrayList;

public class UpdatePasswordTask extends BaseLoadTask<Void, Void, BaseResponseWrapper> {

    private String password;

    public UpdatePasswordTask(BaseActivity activity, String password) {
        super(activity);
        this.password = password;

    }

    @Override
    protected BaseResponseWrapper doInBackground(Void... params) {
        // An empty password skips the request and returns null, which then reaches listeners
        // inside the event.
        if(StringUtils.isNotEmpty(password)){
            ArrayList<BasicNameValuePair> queryParams = new ArrayList<>();
            // The username is read from app-wide customer state when the task runs, not taken from
            // the constructor.
            queryParams.add(new BasicNameValuePair("username", AppUtils.getCustomerUsername()));
            queryParams.add(new BasicNameValuePair("password", password));

            return ApiClient.getInstance().post("/customer/updatePassword", queryParams, BaseResponseWrapper.class);

        }
        return null;

    }

    @Override
    protected void deliverResult(BaseResponseWrapper result) {
        AppBus.getInstance().post(new PasswordUpdatedEvent(result));
    }
}
