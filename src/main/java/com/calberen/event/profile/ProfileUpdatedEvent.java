package com.calberen.event.profile;

import com.calberen.response.BaseResponseWrapper;

/**
 * Posted when a change of the profile's name has been answered (null when nothing was sent or the call failed).
 */
public class ProfileUpdatedEvent {

    private final BaseResponseWrapper response;

    public ProfileUpdatedEvent(BaseResponseWrapper response) {
        this.response = response;
    }

    public BaseResponseWrapper getResponse() {
        return response;
    }
}
