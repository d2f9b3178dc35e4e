/*
 * Wraps a list of CommentDto. The constructor keeps the caller's list reference and the getter
 * returns it, so changes on either side are shared.
 */
package com.calberen.response.feeds.comments;

import java.util.ArrayList;

/**
 * Holds the comments that were loaded.
 **/

public class CommentsLoadedResponse {

    private ArrayList<CommentDto> commentDtos = null;

    public CommentsLoadedResponse(ArrayList<CommentDto> commentDtos) {
        this.commentDtos = commentDtos;
    }

    public ArrayList<CommentDto> getCommentDtos() {
        return commentDtos;
    }
}
