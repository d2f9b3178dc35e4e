package com.calberen.response;

/**
 * Why the community server refused a post (e.g. a question asked before), in words for the user.
 */
public class CommunityErrorInfo {

    private String errorCode;
    private String message;

    public String getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}
