package com.calberen.enums.feed;

/** How the comment box is used. */
public enum CommentEditorMode {
}
