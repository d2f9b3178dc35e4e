package com.calberen.response.login;

import java.util.ArrayList;
import java.util.List;

/**
 * Favourites, launch (notify) and price-drop alerts of a customer or a device: sent when logging
 * in with the device's lists, and answered with the customer's.
 */
public class AlertsData {

    public int customerId;
    public String deviceId;
    public List<AlertItemData> favourites = new ArrayList<AlertItemData>();
    public List<AlertItemData> notifyAlerts = new ArrayList<AlertItemData>();
    public List<AlertItemData> priceAlerts = new ArrayList<AlertItemData>();
}
