package com.calberen.event.login;

import com.calberen.model.login.User;
import com.calberen.response.login.SignUpResponse;

/**
 * Posted when a sign-up has been answered (the response is null when the call failed), with the
 * account type, whether the login prompt asked for it and the social account it was made with.
 */
public class SignUpResultAvailableEvent {

    private final SignUpResponse signUpResponse;
    private final String accountType;
    private boolean fromLoginPrompt;
    private User user;

    public SignUpResultAvailableEvent(SignUpResponse signUpResponse, String accountType) {
        this.signUpResponse = signUpResponse;
        this.accountType = accountType;
    }

    public SignUpResponse getSignUpResponse() {
        return signUpResponse;
    }

    public String getAccountType() {
        return accountType;
    }

    public boolean isFromLoginPrompt() {
        return fromLoginPrompt;
    }

    public void setFromLoginPrompt(boolean fromLoginPrompt) {
        this.fromLoginPrompt = fromLoginPrompt;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
