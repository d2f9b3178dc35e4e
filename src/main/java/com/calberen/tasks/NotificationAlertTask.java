/*
 * Subscribes or unsubscribes a notification alert by building a GET query from the constructor
 * values and returning the parsed NotificationAlertResponse. The query carries email, product,
 * category, an optional price, device, alert type and the unsubscribe flag. onPostExecute does
 * nothing with the result.
 */
package com.calberen.tasks;

import android.net.Uri;
import android.os.AsyncTask;

import com.calberen.network.ApiClient;
import com.calberen.response.notification.notificationAlert.NotificationAlertResponse;

public class NotificationAlertTask extends AsyncTask<Void, Void, NotificationAlertResponse> {
    private String email;
    private Integer productId;
    private Long categoryId;
    private Long price;
    private String deviceId;
    private String alertType;
    private int unsubscribe;

    public NotificationAlertTask(String email, Integer productId, Long categoryId, Long price, String deviceId, String alertType, int unsubscribe) {
        this.email = email;
        this.productId = productId;
        this.categoryId = categoryId;
        this.price = price;
        this.deviceId = deviceId;
        this.alertType = alertType;
        this.unsubscribe = unsubscribe;
    }

    @Override
    protected NotificationAlertResponse doInBackground(Void... params) {
        NotificationAlertResponse notificationAlertResponse;
        StringBuilder endPointUrlBuilder = new StringBuilder("/app/notification/alert/");
        // The tested literal has no '?', so email is the first parameter and is joined with
        // "?email=".
        if("/app/notification/alert/".contains("?")){
          endPointUrlBuilder.append("&email=");
            // Only the email is URI-encoded; the other values are appended as their plain text,
            // and a null Integer or Long appears as "null".
            endPointUrlBuilder.append(Uri.encode(email));
        }
        else{
            endPointUrlBuilder.append("?email=");
            endPointUrlBuilder.append(Uri.encode(email));
        }
        endPointUrlBuilder.append("&pId=");
        endPointUrlBuilder.append(productId);
        endPointUrlBuilder.append("&catId=");
        endPointUrlBuilder.append(categoryId);
        // Price is sent only when positive; for example, 0 omits the price parameter entirely.
        if(price > 0) {
            endPointUrlBuilder.append("&price=");
            endPointUrlBuilder.append(price);
        }
        endPointUrlBuilder.append("&deviceId=");
        endPointUrlBuilder.append(deviceId);
        endPointUrlBuilder.append("&type=");
        endPointUrlBuilder.append(alertType);
        endPointUrlBuilder.append("&unSubscribe=");
        // The int flag is appended as is, for example "&unSubscribe=1".
        endPointUrlBuilder.append(unsubscribe);

        notificationAlertResponse = ApiClient.getInstance().get(endPointUrlBuilder.toString(), NotificationAlertResponse.class);
        return notificationAlertResponse;
    }

    @Override
    protected void onPostExecute(NotificationAlertResponse notificationAlertResponse) {
    }
}
