/*
 * Serializable comment model. Only likes, liked, spammed and replies have setters; the other
 * fields are set only when the object is built from data, as by Java deserialization.
 */
package com.calberen.response.qna;

import java.io.Serializable;
import java.util.List;

/**
 * A comment on an answer, or a reply to a comment (parentCommentId above 0), with the first replies
 * of a comment as subComments.
 */
public class Comment implements Serializable {

    private long id;
    private long answerId;
    private long parentCommentId;
    private long authorId;
    private String authorName;
    private String authorImage;
    private String timeAgo;
    private String comment;
    private int likes;
    private boolean liked;
    private boolean spammed;
    /**
     * replies is a count kept apart from subComments. It can be larger than subComments' size,
     * since subComments holds only the first replies.
     */
    private int replies;
    /**
     * The nested comments serialize with this one. The list's runtime class must also be
     * Serializable for writing to succeed.
     */
    private List<Comment> subComments;

    public long getId() {
        return id;
    }

    public long getAnswerId() {
        return answerId;
    }

    public long getParentCommentId() {
        return parentCommentId;
    }

    public long getAuthorId() {
        return authorId;
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getAuthorImage() {
        return authorImage;
    }

    public String getTimeAgo() {
        return timeAgo;
    }

    public String getComment() {
        return comment;
    }

    public int getLikes() {
        return likes;
    }

    /**
     * Changing likes does not touch liked. The caller keeps the two consistent.
     */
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

    public int getReplies() {
        return replies;
    }

    /**
     * Changing the count leaves subComments as it is.
     */
    public void setReplies(int replies) {
        this.replies = replies;
    }

    public List<Comment> getSubComments() {
        return subComments;
    }
}
