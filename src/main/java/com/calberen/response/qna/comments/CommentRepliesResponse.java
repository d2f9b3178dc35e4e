/*
 * Holds a comment and a separate replies list, distinct from the comment's own subComments.
 */
package com.calberen.response.qna.comments;

import com.calberen.response.qna.Comment;

import java.util.List;

/**
 * A comment and its replies.
 */
public class CommentRepliesResponse {

    private Comment comment;
    private List<Comment> replies;

    public Comment getComment() {
        return comment;
    }

    public List<Comment> getReplies() {
        return replies;
    }
}
