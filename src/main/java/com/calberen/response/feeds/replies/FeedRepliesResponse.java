package com.calberen.response.feeds.replies;

import com.calberen.response.feeds.comments.CommentDto;

import java.util.List;

/** A page of a comment's replies, oldest first; the first page also holds the comment itself. */
public class FeedRepliesResponse {
    private CommentDto parentComment;
    private List<CommentDto> replies;

    public CommentDto getParentComment() {
        return parentComment;
    }

    public List<CommentDto> getReplies() {
        return replies;
    }
}
