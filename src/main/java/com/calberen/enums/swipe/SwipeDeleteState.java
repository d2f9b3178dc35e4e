package com.calberen.enums.swipe;

/**
 * What a swipe-to-delete row shows: the delete marks on both sides, on one side while swiped that
 * way, or "Deleted" with undo.
 */
public enum SwipeDeleteState {
    SHOW_BOTH, SHOW_RIGHT, SHOW_LEFT, DELETED
}
