package com.calberen.service.alert;

import android.content.Context;
import android.content.SharedPreferences;

import com.calberen.event.AppBus;
import com.calberen.event.alert.AlertAddedEvent;
import com.calberen.event.pricealert.PriceAlertDataChangedEvent;
import com.calberen.response.favourites.CustomerActivityResponse;
import com.calberen.task.review.BackgroundRequestTask;
import com.calberen.utils.app.AppUtils;
import com.calberen.utils.user.UserInfoUtils;

import java.util.Map;

/**
 * The user's price-drop ("pricealert") and notify-me ("notify") alerts, kept on the device by
 * type, product and category with the price they were set at. An add is answered with an
 * AlertAddedEvent carrying the caller's request id; a change of price alerts also posts a
 * PriceAlertDataChangedEvent. Found through ServiceLocator and NMobFragmentActivity.getAlertService.
 */
public class AlertService {

    private final SharedPreferences alerts;

    public AlertService(Context context) {
        alerts = context.getSharedPreferences("alerts", Context.MODE_PRIVATE);
    }

    private static String key(String type, int productId, long categoryId) {
        return type + ":" + productId + ":" + categoryId;
    }

    public boolean hasAlert(int productId, long categoryId, String type) {
        return alerts.contains(key(type, productId, categoryId));
    }

    public boolean isAlertAdded(int productId, long categoryId, String type) {
        return hasAlert(productId, categoryId, type);
    }

    public void addAlert(int productId, long categoryId, long price, String type, int requestId) {
        alerts.edit().putLong(key(type, productId, categoryId), price).apply();
        CustomerActivityResponse response = new CustomerActivityResponse();
        response.setActivityInserted(true);
        response.setProductId(productId);
        response.setCatId(categoryId);
        response.setAlertType(type);
        response.setRequestId(requestId);
        AppBus.getInstance().post(new AlertAddedEvent(response));
        if ("pricealert".equals(type)) {
            AppBus.getInstance().post(new PriceAlertDataChangedEvent());
        }
    }

    public void removeAlert(int productId, long categoryId, String type) {
        alerts.edit().remove(key(type, productId, categoryId)).apply();
        if ("pricealert".equals(type)) {
            AppBus.getInstance().post(new PriceAlertDataChangedEvent());
        }
    }

    private int count(String type) {
        int count = 0;
        for (String key : alerts.getAll().keySet()) {
            if (key.startsWith(type + ":")) count++;
        }
        return count;
    }

    public int getPriceAlertCount() {
        return count("pricealert");
    }

    public int getNotifyAlertCount() {
        return count("notify");
    }

    /**
     * Subscribes the signed-in user to the push alerts of the device's alerts of the type: one
     * request for each, answered by nobody.
     */
    public void subscribe(String type) {
        for (Map.Entry<String, ?> alert : alerts.getAll().entrySet()) {
            String[] parts = alert.getKey().split(":");
            if (!parts[0].equals(type)) continue;
            long price = (Long) alert.getValue();
            new BackgroundRequestTask("/app/notification/alert/?email=" + AppUtils.getCustomerUsername()
                    + "&pId=" + parts[1] + "&catId=" + parts[2] + (price > 0 ? "&price=" + price : "")
                    + "&deviceId=" + UserInfoUtils.deviceId + "&type=" + type + "&unSubscribe=0").execute();
        }
    }
}
