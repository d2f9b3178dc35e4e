package com.calberen.response.notification.notificationAlert;

import com.calberen.response.BaseResponseWrapper;

/**
 * The answer to a push alert subscription or its removal.
 */
public class NotificationAlertResponse extends BaseResponseWrapper {
}
