package com.calberen.response.feeds.comments;

/** The comment as the server took it; null when the post failed. */
public class PostCommentResponse {
    private final CommentDto commentDto;

    public PostCommentResponse(CommentDto commentDto) {
        this.commentDto = commentDto;
    }

    public CommentDto getCommentDto() {
        return commentDto;
    }
}
