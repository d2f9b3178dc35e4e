package com.calberen.response.smartTriggers;

/**
 * The server's answer to a smart-trigger event: whether to show a callout (and whether even where
 * the screen would not), its kind, its title and message, and the screen its action opens.
 */
public class SmartTriggerResponse {

    private int triggerType;
    private SmartTriggerInput smartTriggerInput;
    private boolean showTrigger;
    private boolean forceTrigger;
    private String title;
    private String message;
    private int type;
    private String endPoint;

    public int getTriggerType() {
        return triggerType;
    }

    public SmartTriggerInput getSmartTriggerInput() {
        return smartTriggerInput;
    }

    public boolean isShowTrigger() {
        return showTrigger;
    }

    public boolean isForceTrigger() {
        return forceTrigger;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    /** The activity type the callout's action opens. */
    public int getType() {
        return type;
    }

    public String getEndPoint() {
        return endPoint;
    }
}
