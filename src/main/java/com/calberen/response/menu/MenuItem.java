package com.calberen.response.menu;

/**
 * One row of the me-tab menu: a label or an entry that opens its activity type.
 */
public class MenuItem {

    public int type;
    public boolean staticItem;
    public int number;

    private String label;
    private String imageUrl;
    private int menuDisplayTypeValue;
    private String endPoint;
    private String tabParam;
    private String content;

    public String getLabel() {
        return label;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getMenuDisplayTypeValue() {
        return menuDisplayTypeValue;
    }

    public String getEndPoint() {
        return endPoint;
    }

    public String getTabParam() {
        return tabParam;
    }

    public String getContent() {
        return content;
    }
}
