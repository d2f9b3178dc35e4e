/*
 * Carries a landing page response in one final field; the constructor stores whatever it is given,
 * null included, and the getter returns it as is.
 */
package com.calberen.event.notification;

import com.calberen.response.notification.notification_landing_page.NotificationPageDTO;

/**
 * Posted when a notification's landing page has loaded.
 */
public class NotificationLandingPageDataAvailableEvent {

    private final NotificationPageDTO response;

    public NotificationLandingPageDataAvailableEvent(NotificationPageDTO response) {
        this.response = response;
    }

    public NotificationPageDTO getResponse() {
        return response;
    }
}
