package com.calberen.response.qna;

import java.io.Serializable;

/**
 * An answer to a question: its HTML text, author and age; displayContentType 1 marks a link,
 * 2 a video.
 */
public class Answer implements Serializable {

    private String answer;
    private String authorName;
    private String timeAgo;
    private int displayContentType;

    public String getAnswer() {
        return answer;
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getTimeAgo() {
        return timeAgo;
    }

    public int getDisplayContentType() {
        return displayContentType;
    }
}
