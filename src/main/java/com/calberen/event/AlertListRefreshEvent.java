package com.calberen.event;

/**
 * Posted when the user's alerts or favourites changed, so the lists that show them reload.
 */
public class AlertListRefreshEvent {
}
