package com.calberen.response.smartTriggers;

/**
 * What the user did that may call for a smart trigger: the event's name and the page it happened on.
 */
public class SmartTriggerInput {

    private String triggerEventName;
    private String endPoint;

    public SmartTriggerInput() {
    }

    public SmartTriggerInput(String triggerEventName, String endPoint) {
        this.triggerEventName = triggerEventName;
        this.endPoint = endPoint;
    }

    public String getTriggerEventName() {
        return triggerEventName;
    }

    public String getEndPoint() {
        return endPoint;
    }
}
