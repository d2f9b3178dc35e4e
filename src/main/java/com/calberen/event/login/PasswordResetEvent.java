package com.calberen.event.login;

import com.calberen.response.login.ResetPwdResponse;

/**
 * Posted when a password reset request has been answered.
 */
public class PasswordResetEvent {

    private final ResetPwdResponse response;

    public PasswordResetEvent(ResetPwdResponse response) {
        this.response = response;
    }

    public ResetPwdResponse getResponse() {
        return response;
    }
}
