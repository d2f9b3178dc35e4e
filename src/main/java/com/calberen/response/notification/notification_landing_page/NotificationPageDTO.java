/*
 * Read-only holder of a notification's landing page; its products use the same overview type as
 * product lists, and a missing list stays null.
 */
package com.calberen.response.notification.notification_landing_page;

import com.calberen.response.page.detail.comp.OverviewSpecProductDetail;

import java.util.List;

/**
 * The page a notification opens: its title, text and products.
 */
public class NotificationPageDTO {

    private String title;
    private String text;
    private List<OverviewSpecProductDetail> products;

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public List<OverviewSpecProductDetail> getProducts() {
        return products;
    }
}
