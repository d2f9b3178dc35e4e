/*
 * Wraps the given list of User objects. The getter returns that same list reference, and it may be
 * null.
 */
package com.calberen.response.feeds.likes;

import java.util.ArrayList;

public class FeedLikesResponse {
    private ArrayList<User> users = null;

    public FeedLikesResponse(ArrayList<User> users) {
        this.users = users;
    }

    public ArrayList<User> getUsers() {
        return users;
    }
}
