package com.calberen.analytics;

import android.util.Log;

import com.calberen.response.page.detail.comp.BasicProductDetail;
import com.calberen.response.page.detail.comp.OverviewSpecProductDetail;
import com.calberen.response.page.detail.price.ProductStorePriceInfo;
import com.calberen.response.page.header.item.ProductHeaderItem;
import com.calberen.utils.SharedPrefUtil;
import com.calberen.utils.app.AppUtils;

/**
 * Stands in for the app's event analytics service (category / action / label / value events),
 * which can't be had here: it logs what it is given.
 */
public class EventTracker {

    private static final String TAG = "EventTracker";

    public static void trackEvent(String category, String action, String label, long value) {
        Log.d(TAG, "event category=" + category + " action=" + action + " label=" + label + " value=" + value);
    }

    public static void track(String category, String action, String label, long value) {
        trackEvent(category, action, label, value);
    }

    public static void sendEvent(String category, String action, String label, long value) {
        trackEvent(category, action, label, value);
    }

    /** A click through to a store: the event, its source, the store, the link's origin and the price. */
    public static void trackStoreClick(String event, String source, String store, String origin, double price) {
        Log.d(TAG, "store click event=" + event + " source=" + source + " store=" + store + " origin=" + origin + " price=" + price);
    }

    public static void trackGoToStore(String event, String source, String store, String origin, double price) {
        trackStoreClick(event, source, store, origin, price);
    }

    public static void trackPurchase(String event, String source, String store, String origin, double price) {
        trackStoreClick(event, source, store, origin, price);
    }

    public static void trackCouponCopy(String event, String source, String store, String origin, double price) {
        trackStoreClick(event, source, store, origin, price);
    }

    public static boolean isLoggedIn() {
        return AppUtils.getCustomerId() > 0;
    }

    /** Who the events come from, as labels end: the customer id when signed in, else the device user id. */
    public static String getLabelSuffix() {
        return String.valueOf(isLoggedIn() ? AppUtils.getCustomerId() : SharedPrefUtil.getInstance().getDeviceUserId());
    }

    public static String getId() {
        return getLabelSuffix();
    }

    public static String getSessionKey() {
        return getLabelSuffix();
    }

    /** A product as event labels name it: its display name. */
    public static String getProductLabel(OverviewSpecProductDetail product) {
        return product.displayName;
    }

    public static String getEventLabel(ProductHeaderItem item) {
        return getProductLabel(new OverviewSpecProductDetail(item));
    }

    public static String getItemLabel(ProductHeaderItem item) {
        return getEventLabel(item);
    }

    public static String getLabel(ProductHeaderItem item) {
        return getEventLabel(item);
    }

    public static String buildLabel(OverviewSpecProductDetail product) {
        return getProductLabel(product);
    }

    /** A product as store-click events key it: "productId:categoryId". */
    public static String buildProductKey(OverviewSpecProductDetail product) {
        return product.productId + ":" + product.categoryId;
    }

    /** A store's offer of a product as store-click events key it: the product's key, then the store. */
    public static String buildSourceKey(String productKey, ProductStorePriceInfo store) {
        return productKey + ":" + store.getSourceName();
    }

    public static String getEventLabel(OverviewSpecProductDetail product) {
        return getProductLabel(product);
    }

    /** Where a product's store clicks come from, as their events name it: the product's key. */
    public static String getTrackingSource(OverviewSpecProductDetail product) {
        return buildProductKey(product);
    }

    public static String getListType(OverviewSpecProductDetail product) {
        return getTrackingSource(product);
    }

    public static String getStoreLabel(String source, ProductStorePriceInfo store) {
        return buildSourceKey(source, store);
    }

    public static String buildEventName(String source, ProductStorePriceInfo store) {
        return buildSourceKey(source, store);
    }

    public static String buildCouponLabel(String source, ProductStorePriceInfo store) {
        return buildSourceKey(source, store);
    }

    /** A smart trigger's kind as events name it. */
    public static String getTriggerTypeName(int triggerType) {
        return "trigger_" + triggerType;
    }

    /** A comparison as its events name it: "categoryId:" then "productId:name:" of each product given. */
    public static String buildCompareLabel(BasicProductDetail first, BasicProductDetail second, BasicProductDetail third, BasicProductDetail fourth, Long categoryId) {
        StringBuilder label = new StringBuilder().append(categoryId).append(':');
        for (BasicProductDetail product : new BasicProductDetail[]{first, second, third, fourth}) {
            if (product != null) label.append(product.productId).append(':').append(product.getNameToDisplay()).append(':');
        }
        return label.toString();
    }

    public static String buildLabel(BasicProductDetail first, BasicProductDetail second, BasicProductDetail third, BasicProductDetail fourth, Long categoryId) {
        return buildCompareLabel(first, second, third, fourth, categoryId);
    }

    /** The event of a click through to a store from the action given: the action, then the store. */
    public static String getStoreClickCategory(String action, ProductStorePriceInfo store) {
        return buildSourceKey(action, store);
    }
}
