/*
 * Read-only holder of an author's name, picture URL and profile; nothing in the class sets its
 * fields, so they arrive already filled.
 */
package com.calberen.response.feeds.author;

/** Who writes feeds: name, picture and profile. */
public class Author {
    private String name;
    private String imgUrl;
    private AuthorProfile profile;

    public String getName() {
        return name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public AuthorProfile getProfile() {
        return profile;
    }
}
