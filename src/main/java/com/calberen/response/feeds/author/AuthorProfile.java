package com.calberen.response.feeds.author;

/** An author's description and the summary of what they write about. */
public class AuthorProfile {
    private String authorDesc;
    private String summary;

    public String getAuthorDesc() {
        return authorDesc;
    }

    public String getSummary() {
        return summary;
    }
}
