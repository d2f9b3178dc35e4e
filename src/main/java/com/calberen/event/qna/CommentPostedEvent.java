package com.calberen.event.qna;

import com.calberen.response.qna.Comment;

/**
 * The user's comment or reply on the answer has been posted.
 */
public class CommentPostedEvent {
    private final String answerId;
    private final Comment comment;

    public CommentPostedEvent(String answerId, Comment comment) {
        this.answerId = answerId;
        this.comment = comment;
    }

    public String getAnswerId() {
        return answerId;
    }

    public Comment getComment() {
        return comment;
    }
}
