package com.calberen.response.page.review;

/**
 * An expert's review of a product as its source published it: title, author, source and its
 * page, date, pros and cons (each ';'-separated), summary and verdict.
 */
public class ExpertReviewDTO {

    private String title;
    private String author;
    private String sourceName;
    private String sourceUrl;
    private String isAppUrl;
    private String date;
    private String pros;
    private String cons;
    private String summary;
    private String verdict;

    public String getTitle() {
        return title;
    }

    public String getAuthor() {
        return author;
    }

    public String getSourceName() {
        return sourceName;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    /** Whether the source page opens in the app ("true") or outside it. */
    public String getIsAppUrl() {
        return isAppUrl;
    }

    public String getDate() {
        return date;
    }

    public String getPros() {
        return pros;
    }

    public String getCons() {
        return cons;
    }

    public String getSummary() {
        return summary;
    }

    public String getVerdict() {
        return verdict;
    }
}
