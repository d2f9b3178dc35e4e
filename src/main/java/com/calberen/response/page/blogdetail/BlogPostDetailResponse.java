package com.calberen.response.page.blogdetail;

/**
 * A story in full: its title, author, date, image, body (HTML) and web page.
 */
public class BlogPostDetailResponse {

    private String title;
    private String authorName;
    private String date;
    private String imageUrl;
    private String content;
    private String webUrl;

    public String getTitle() {
        return title;
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getDate() {
        return date;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getContent() {
        return content;
    }

    public String getWebUrl() {
        return webUrl;
    }
}
