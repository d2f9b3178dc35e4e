package com.calberen.response.page.review;

/**
 * The server's answer to a written review: what it says to the writer.
 */
public class WriteReviewResponse {

    private String message;

    public String getMessage() {
        return message;
    }
}
