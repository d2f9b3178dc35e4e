package com.calberen.response.page.detail.spec;

/**
 * One key spec of a product as a cell shows it: its value text (e.g. "5000 mAh") and an icon.
 */
public class KeySpecItem {

    private String displayValue;
    private String icon;

    public String getDisplayValue() {
        return displayValue;
    }

    public String getIcon() {
        return icon;
    }
}
