/*
 * Wraps the smart-trigger response in one final field; the constructor stores it as given and
 * getSmartTriggerResponse returns it unchanged.
 */
package com.calberen.event.smartTriggers;

import com.calberen.response.smartTriggers.SmartTriggerResponse;

/**
 * Posted when the server has answered a smart-trigger event.
 */
public class SmartTriggerAvailableEvent {

    private final SmartTriggerResponse smartTriggerResponse;

    public SmartTriggerAvailableEvent(SmartTriggerResponse smartTriggerResponse) {
        this.smartTriggerResponse = smartTriggerResponse;
    }

    public SmartTriggerResponse getSmartTriggerResponse() {
        return smartTriggerResponse;
    }
}
