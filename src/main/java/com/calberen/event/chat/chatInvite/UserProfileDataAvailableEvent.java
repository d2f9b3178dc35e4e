package com.calberen.event.chat.chatInvite;

import com.calberen.response.BaseResponseWrapper;

/**
 * Posted when the server has answered the user's chat profile.
 */
public class UserProfileDataAvailableEvent {

    private final BaseResponseWrapper response;

    public UserProfileDataAvailableEvent(BaseResponseWrapper response) {
        this.response = response;
    }

    public BaseResponseWrapper getResponse() {
        return response;
    }
}
