/*
 * Loads the app's startup data with one POST to "/app/firstCall" and spreads the result across app
 * state and bus events. doInBackground builds the request, publishes a User from a non-exception
 * login response and stamps the requested type on the response. deliverResult then resets the
 * refresh time, processes home tabs, caches server variables and adopts a server-issued device
 * user id. Finally it posts home events, alerts, the QnA button and the menu according to that
 * type. A null response posts both home events with null payloads and touches nothing else.
 */
package com.calberen.tasks;

import android.content.Context;
import android.util.Log;

import com.calberen.NmobApplication;
import com.calberen.event.AppBus;
import com.calberen.event.home.HomeDataAvailableEvent;
import com.calberen.event.home.HomeTabsDataAvailableEvent;
import com.calberen.event.qna.ShowQnaFloatingBtn;
import com.calberen.network.ApiClient;
import com.calberen.task.base.BaseLoadTask;
import com.calberen.model.login.User;
import com.calberen.model.network.BasicNameValuePair;
import com.calberen.response.ServerVariableResponse;
import com.calberen.response.page.home.AppAllDataResponse;
import com.calberen.utils.AndroidUtilities;
import com.calberen.utils.JsonStorageManager;
import com.calberen.utils.ServerVariableUtils;
import com.calberen.utils.SharedPrefUtil;
import com.calberen.utils.app.AppUtils;
import com.calberen.utils.notification.NotificationHelper;
import com.calberen.utils.user.UserInfoUtils;

import java.util.ArrayList;
import java.util.List;

public class AppDataTask extends BaseLoadTask<Void, Void, AppAllDataResponse> {
    int type;

    public AppDataTask(Context context, int type) {
        super(context);
        this.type = type;
    }

    @Override
    protected AppAllDataResponse doInBackground(Void... params) {
        List<BasicNameValuePair> nameValuePairs = new ArrayList<BasicNameValuePair>();
        // Identity fields are sent only for a customer id above 0; a guest sends just email and
        // type.
        if (AppUtils.getCustomerId() > 0) {
            nameValuePairs.add(new BasicNameValuePair("username", AppUtils.getCustomerUsername()));
            nameValuePairs.add(new BasicNameValuePair("userId", Long.toString(AppUtils.getCustomerId())));
            nameValuePairs.add(new BasicNameValuePair("source", "app"));
            nameValuePairs.add(new BasicNameValuePair("deviceId", UserInfoUtils.deviceId));
            nameValuePairs.add(new BasicNameValuePair("deviceOS", "Android"));
            nameValuePairs.add(new BasicNameValuePair("deviceType", "Phone"));
            // Appending "" turns the stored device user id into its decimal text, so a negative
            // stored value is sent as is.
            nameValuePairs.add(new BasicNameValuePair("customerIdByDeviceId", SharedPrefUtil.getInstance().getDeviceUserId() + ""));
        }
        nameValuePairs.add(new BasicNameValuePair("email", AppUtils.getUserEmail(NmobApplication.appContext)));
        nameValuePairs.add(new BasicNameValuePair("type", Integer.toString(type)));

        AppAllDataResponse appDataResponse = ApiClient.getInstance().post("/app/firstCall", nameValuePairs, AppAllDataResponse.class);

        if (appDataResponse != null && appDataResponse.getLogInResponse() != null
                && !appDataResponse.getLogInResponse().isException()) {
            // Overwrites the server's user name with the stored customer username, so setEmailId
            // below reads back that stored username.
            appDataResponse.getLogInResponse().setUserName(AppUtils.getCustomerUsername());
            User user = new User();
            user.setUserImage(appDataResponse.getLogInResponse().getImgUrl());
            user.setUserName(appDataResponse.getLogInResponse().getCustomerName());
            user.setEmailId(appDataResponse.getLogInResponse().getUserName());
            // The numeric customer id is kept on User as a string.
            user.setUserId(Integer.toString(appDataResponse.getLogInResponse().getCustomerId()));
            NmobApplication.setUser(user);
        }

        if (appDataResponse != null) {
            // Stamped here so deliverResult branches on the type this request was made with.
            appDataResponse.setDataType(type);
        }

        return appDataResponse;
    }

    @Override
    protected void deliverResult(AppAllDataResponse response) {


        if (response != null) {

            // Reset for every non-null response, before any type branch, so even types that post
            // nothing count as a refresh.
            SharedPrefUtil.getInstance().resetAppLastRefreshTime();

            // Tabs are processed for every type, though tab events are posted only for types 0 and
            // 1.
            AppUtils.processHomePageTabs(response.getHomePageTabResponse());

            // Both the wrapper and its inner response must be present; the copy saved to
            // serverVariable.json is what ServerVariableLoadTask later restores into the same
            // static field.
            if (response.getServerVariableResponseWrapper() != null && response.getServerVariableResponseWrapper().serverVariableResponse != null) {
                String notify = response.getServerVariableResponseWrapper().toString();
                Log.d("NotificationTypeToImage", notify);
                JsonStorageManager.getInstance().saveDetail(ServerVariableResponse.class, response.getServerVariableResponseWrapper().serverVariableResponse, "serverVariable.json");
                ServerVariableUtils.serverVariableResponse = response.getServerVariableResponseWrapper().serverVariableResponse;

                AppUtils.refreshVariablesFromServer();
                // The welcome notification is posted on the UI thread and only when server
                // variables arrived.
                AndroidUtilities.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        NotificationHelper.pushWelcomeNotification(NmobApplication.appContext);
                    }
                });
            }

            // Adopted only if the server id is positive and no device user id is stored
            // (negative). For example, stored -1 and server 42 stores 42 and calls
            // onDeviceUserIdChanged; stored 42 ignores any later value.
            if (response.getUserRegistrationResponse() != null && response.getUserRegistrationResponse().intermediateCustomerId > 0 && SharedPrefUtil.getInstance().getDeviceUserId() < 0) {
                SharedPrefUtil.getInstance().setDeviceUserId(response.getUserRegistrationResponse().intermediateCustomerId);
                NmobApplication.onDeviceUserIdChanged();
            }

            // data type 0: everything, 1: home page only, 2: alerts and menu only
            if (response.getDataType() == 0) {
                // Only the wrapper is null-checked; the tabs event carries whatever tab response
                // came back, possibly null.
                if (response.getHomePageResponseWrapper() != null) {
                    AppBus.getInstance().post(new HomeTabsDataAvailableEvent(response.getHomePageTabResponse()));
                    AppBus.getInstance().post(new HomeDataAvailableEvent(response.getHomePageResponseWrapper().getHomePageDTO()));
                }

                if (response.getLogInResponse() != null && !response.getLogInResponse().isException())
                    AppUtils.processAlertsData(response.getLogInResponse());

                // Only the full type 0 load shows the QnA floating button.
                AppBus.getInstance().post(new ShowQnaFloatingBtn());
                NmobApplication.setMenuResponse(response.getMenuResponse());
                return;

            } else if (response.getDataType() == 1) {
                if (response.getHomePageResponseWrapper() != null) {
                    AppBus.getInstance().post(new HomeTabsDataAvailableEvent(response.getHomePageTabResponse()));
                    AppBus.getInstance().post(new HomeDataAvailableEvent(response.getHomePageResponseWrapper().getHomePageDTO()));
                }
                return;

            } else if (response.getDataType() == 2) {
                if (response.getLogInResponse() != null && !response.getLogInResponse().isException())
                    AppUtils.processAlertsData(response.getLogInResponse());
                NmobApplication.setMenuResponse(response.getMenuResponse());
                return;

            }

        } else {
            // Null payloads are posted so home listeners still receive both events when the call
            // fails.
            AppBus.getInstance().post(new HomeTabsDataAvailableEvent(null));
            AppBus.getInstance().post(new HomeDataAvailableEvent(null));
        }
    }
}
