/*
 * Registers the device with the backend in the background and applies the reply on the main
 * thread. doInBackground sends the device id and model through ApiService. onPostExecute hands the
 * response to deliverRegistration. On first launch, that method records an install or reinstall
 * analytics event. It also stores the returned customer id as the device user id when none is
 * saved yet.
 */
package com.calberen.task.user;

import android.os.AsyncTask;

import com.calberen.NmobApplication;
import com.calberen.analytics.AnalyticsTracker;
import com.calberen.response.user.UserRegistrationResponse;
import com.calberen.service.api.ApiService;
import com.calberen.utils.SharedPrefUtil;
import com.calberen.utils.user.UserInfoUtils;

public class UserRegistrationTask extends
        AsyncTask<Void, Void, UserRegistrationResponse> {

    private String deviceId;
    private String deviceModel;

    public UserRegistrationTask(String deviceId, String deviceModel) {

        this.deviceId = deviceId;
        this.deviceModel = deviceModel;
    }

    @Override
    protected UserRegistrationResponse doInBackground(Void... voids) {
        return register(voids);
    }

    @Override
    protected void onPostExecute(UserRegistrationResponse response) {
        deliverRegistration(response);
    }

    protected UserRegistrationResponse register(Void... voids) {
        ApiService apiService = new ApiService();
        return apiService.registerUser(deviceId, deviceModel);
    }

    protected void deliverRegistration(UserRegistrationResponse response) {


        if (response != null) {
            try{
                /** log installs and reinstalls  */
                if(UserInfoUtils.firstLaunch) {
	                // A null info is tracked as a reinstall. Only a non-null info other than
	                // "Already registered" counts as a fresh install.
	                if(response.info != null && !response.info.equals("Already registered"))
                        AnalyticsTracker.trackEvent("App Install");
                    else
                        AnalyticsTracker.trackEvent("App Re-Install");
                }

                // Saves the id only while the stored one is negative and the returned one is
                // positive. For example, stored -1 and returned 512 saves 512 and notifies the
                // application. Once a non-negative id is saved, this line does not overwrite it.
                if (SharedPrefUtil.getInstance().getDeviceUserId() <0 && response.intermediateCustomerId >0) {
                    SharedPrefUtil.getInstance().setDeviceUserId(response.intermediateCustomerId);
                    NmobApplication.onDeviceUserIdChanged();
                }
            }catch (Exception e){
                e.printStackTrace();
                // Returning here skips the superclass call below.
                return;
            }
        }

        try {
            super.onPostExecute(response);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
