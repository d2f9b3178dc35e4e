package com.calberen.response.feeds.likes;

/** A user who liked a feed. */
public class User {
    private String name;

    public String getName() {
        return name;
    }
}
