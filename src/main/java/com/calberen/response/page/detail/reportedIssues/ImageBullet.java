package com.calberen.response.page.detail.reportedIssues;

/**
 * One bullet of a list: an optional icon and its message.
 */
public class ImageBullet {

    private String image;
    private String message;

    public String getImage() {
        return image;
    }

    public String getMessage() {
        return message;
    }
}
