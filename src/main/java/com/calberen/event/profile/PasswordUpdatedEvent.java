package com.calberen.event.profile;

import com.calberen.response.BaseResponseWrapper;

/**
 * Posted when a password change has been answered (null when nothing was sent or the call failed).
 */
public class PasswordUpdatedEvent {

    private final BaseResponseWrapper response;

    public PasswordUpdatedEvent(BaseResponseWrapper response) {
        this.response = response;
    }

    public BaseResponseWrapper getResponse() {
        return response;
    }
}
