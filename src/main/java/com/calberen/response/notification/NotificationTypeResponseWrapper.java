package com.calberen.response.notification;

import java.util.Map;

/**
 * The image that each notification type shows, by type.
 */
public class NotificationTypeResponseWrapper {

    public Map<String, String> notificationTypeToImageMap;

    @Override
    public String toString() {
        return "NotificationTypeResponseWrapper{" + notificationTypeToImageMap + '}';
    }
}
