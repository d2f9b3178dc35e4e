/*
 * Holds one like state, fixed at construction. No setter exists, so it cannot change afterward.
 */
package com.calberen.response.feeds.likes;

public class LikeStatusResponse {
    private boolean isLiked = false;

    public LikeStatusResponse(boolean isLiked) {
        this.isLiked = isLiked;
    }

    public boolean isLiked() {
        return isLiked;
    }
}
