package com.calberen.service.alert;

import android.content.Context;
import android.content.SharedPreferences;

import com.calberen.NmobApplication;
import com.calberen.event.AppBus;
import com.calberen.event.pricealert.PriceAlertDataChangedEvent;
import com.calberen.response.favourites.PriceAlertProduct;
import com.calberen.response.login.AlertItemData;
import com.calberen.service.api.ApiService;
import com.calberen.tasks.NotificationAlertTask;
import com.calberen.tasks.alert.AlertAddTask;
import com.calberen.tasks.alert.AlertDeleteTask;
import com.calberen.utils.app.AppUtils;
import com.calberen.utils.user.UserInfoUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The user's price-drop ("pricealert") and notify-me ("notify") alerts, kept on the device by
 * type, product and category with the price they were set at, and sent to the server under the
 * customer, else the device's user; a signed-in customer's alerts are also subscribed to push by
 * email. An add is answered by AlertAddTask with an AlertAddedEvent carrying the caller's request
 * id; a change of price alerts also posts a PriceAlertDataChangedEvent. Found through
 * ServiceLocator and NMobFragmentActivity.getAlertService.
 */
public class AlertService {

    private final SharedPreferences alerts;

    public AlertService(Context context) {
        alerts = context.getSharedPreferences("alerts", Context.MODE_PRIVATE);
    }

    private static String key(String type, long productId, long categoryId) {
        return type + ":" + productId + ":" + categoryId;
    }

    public boolean hasAlert(int productId, long categoryId, String type) {
        return alerts.contains(key(type, productId, categoryId));
    }

    public boolean isAlertAdded(int productId, long categoryId, String type) {
        return hasAlert(productId, categoryId, type);
    }

    public void addAlert(int productId, long categoryId, long price, String type, int requestId) {
        put(type, new AlertItemData(productId, categoryId, price, AppUtils.today()));
        new AlertAddTask(AppUtils.getCustomerOrDeviceUserId(), productId, categoryId, price, type, requestId).execute();
        pushSubscription(productId, categoryId, price, type, 0);
        if ("pricealert".equals(type)) {
            AppBus.getInstance().post(new PriceAlertDataChangedEvent());
        }
    }

    public void removeAlert(int productId, long categoryId, String type) {
        alerts.edit().remove(key(type, productId, categoryId)).apply();
        new AlertDeleteTask(AppUtils.getCustomerOrDeviceUserId(), productId).execute();
        pushSubscription(productId, categoryId, 0, type, 1);
        if ("pricealert".equals(type)) {
            AppBus.getInstance().post(new PriceAlertDataChangedEvent());
        }
    }

    private void pushSubscription(long productId, long categoryId, long price, String type, int unsubscribe) {
        if (AppUtils.getCustomerId() > 0) {
            new NotificationAlertTask(AppUtils.getCustomerUsername(), (int) productId, categoryId, price,
                    UserInfoUtils.deviceId, type, unsubscribe).execute();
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

    /** The alerts of the type kept on the device. */
    public List<AlertItemData> getAlertItems(String type) {
        List<AlertItemData> items = new ArrayList<AlertItemData>();
        for (Map.Entry<String, ?> alert : alerts.getAll().entrySet()) {
            if (!alert.getKey().startsWith(type + ":")) continue;
            try {
                items.add(NmobApplication.objectMapper.readValue((String) alert.getValue(), AlertItemData.class));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return items;
    }

    public List<PriceAlertProduct> getAlerts(String type) {
        List<PriceAlertProduct> products = new ArrayList<PriceAlertProduct>();
        for (AlertItemData item : getAlertItems(type)) {
            products.add(new PriceAlertProduct(item, "pricealert".equals(type) ? "price" : type));
        }
        return products;
    }

    /** Keeps these alerts of the type on the device too. */
    public void addAlerts(String type, List<AlertItemData> items) {
        for (AlertItemData item : items) put(type, item);
        if ("pricealert".equals(type)) {
            AppBus.getInstance().post(new PriceAlertDataChangedEvent());
        }
    }

    /** Sends the device's alerts to the server, under the user they now belong to. Runs off the main thread. */
    public void sync() {
        ApiService api = new ApiService();
        for (String type : new String[]{"notify", "pricealert"}) {
            for (AlertItemData item : getAlertItems(type)) {
                api.addAlert(AppUtils.getCustomerOrDeviceUserId(), (int) item.getProductId(), item.getFinderCategoryId(), item.getStartPrice(), type);
            }
        }
    }

    /** Subscribes the signed-in customer to the push alerts of the device's alerts of the type. */
    public void subscribe(String type) {
        for (AlertItemData item : getAlertItems(type)) {
            pushSubscription(item.getProductId(), item.getFinderCategoryId(), item.getStartPrice(), type, 0);
        }
    }

    private void put(String type, AlertItemData item) {
        try {
            alerts.edit().putString(key(type, item.getProductId(), item.getFinderCategoryId()),
                    NmobApplication.objectMapper.writeValueAsString(item)).apply();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
