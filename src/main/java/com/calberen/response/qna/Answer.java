package com.calberen.response.qna;

import java.io.Serializable;

/**
 * An answer to a question: its HTML text, author and age, likes, comments and whether this user
 * liked or flagged it; displayContentType 1 marks a link, 2 a video.
 */
public class Answer implements Serializable {

    private long id;
    private String answer;
    private String authorName;
    private String authorImage;
    private String authorColor;
    private String timeAgo;
    private String ownerInfo;
    private int displayContentType;
    private boolean hasRichContent;
    private int likes;
    private boolean liked;
    private boolean spammed;
    private int commentCount;

    public long getId() {
        return id;
    }

    public String getAnswer() {
        return answer;
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getAuthorImage() {
        return authorImage;
    }

    public String getAuthorColor() {
        return authorColor;
    }

    public String getTimeAgo() {
        return timeAgo;
    }

    /** The seller's or owner's line shown instead of the author details, when set. */
    public String getOwnerInfo() {
        return ownerInfo;
    }

    public int getDisplayContentType() {
        return displayContentType;
    }

    /** Whether the HTML holds more than text (images, video), so it needs a web view. */
    public boolean isHasRichContent() {
        return hasRichContent;
    }

    public int getLikes() {
        return likes;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public boolean isSpammed() {
        return spammed;
    }

    public void setSpammed(boolean spammed) {
        this.spammed = spammed;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }
}
