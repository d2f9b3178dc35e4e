package com.calberen.event.pricealert;

/**
 * Posted when the user's price alerts changed, so the views that show an alert's state redraw.
 */
public class PriceAlertDataChangedEvent {
}
