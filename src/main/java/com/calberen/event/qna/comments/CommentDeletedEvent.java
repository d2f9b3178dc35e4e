/*
 * Holds the deleted Comment in one final field, set by the constructor and returned by the getter.
 */
package com.calberen.event.qna.comments;

import com.calberen.response.qna.Comment;

/**
 * The user deleted the comment.
 */
public class CommentDeletedEvent {
    private final Comment comment;

    public CommentDeletedEvent(Comment comment) {
        this.comment = comment;
    }

    public Comment getComment() {
        return comment;
    }
}
