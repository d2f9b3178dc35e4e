/*
 * Sends a GET to the alert remove endpoint with the device id as a query parameter and discards
 * the reply. For example, id abc requests "/app/notification/alert/remove/?deviceId=abc".
 */
package com.calberen.tasks;

import android.os.AsyncTask;

import com.calberen.network.ApiClient;

public class NotificationAlertRemoveTask extends AsyncTask<Void, Void, Void> {
    private String deviceId;

    public NotificationAlertRemoveTask(String deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    protected Void doInBackground(Void... params) {
        StringBuilder endPointUrlBuilder = new StringBuilder("/app/notification/alert/remove/");

        endPointUrlBuilder.append("?deviceId=");
        endPointUrlBuilder.append(deviceId);

        ApiClient.getInstance().get(endPointUrlBuilder.toString(), Object.class);
        return null;
    }

}
