package com.calberen.response.page.detail.review;

/**
 * One user's review of a product: its title, text, author, rating out of 5 and date.
 */
public class UserReviewDTO {

    private String title;
    private String content;
    private String userName;
    private float rating;
    private String date;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getUserName() {
        return userName;
    }

    public float getRating() {
        return rating;
    }

    public String getDate() {
        return date;
    }
}
