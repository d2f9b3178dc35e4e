/*
 * Pairs a numeric id with a CommentEditorMode. Both are set at construction and can be replaced
 * through setters with no validation.
 */
package com.calberen.response.feeds.detail;

import com.calberen.enums.feed.CommentEditorMode;

public class CommentBoxResponse {
    /**
     * id is a primitive long and can never be null. The mode can be null.
     */
    private long id;
    private CommentEditorMode commentEditorMode;

    public CommentBoxResponse(long id, CommentEditorMode commentEditorMode) {
        this.id = id;
        this.commentEditorMode = commentEditorMode;
    }

    public CommentEditorMode getCommentEditorMode() {
        return commentEditorMode;
    }

    public long getId() {
        return id;
    }

    public void setCommentEditorMode(CommentEditorMode commentEditorMode) {
        this.commentEditorMode = commentEditorMode;
    }

    public void setId(long id) {
        this.id = id;
    }
}
