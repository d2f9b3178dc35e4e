package com.calberen.event.login;

import com.calberen.model.login.User;
import com.calberen.response.login.LogInResponse;

/**
 * Posted when a login has been answered (the response is null when the call failed), with the
 * account type, whether the login prompt asked for it and the social account it was made with.
 */
public class LogInResultAvailableEvent {

    private final LogInResponse logInResponse;
    private final String accountType;
    private boolean fromLoginPrompt;
    private User user;

    public LogInResultAvailableEvent(LogInResponse logInResponse, String accountType) {
        this.logInResponse = logInResponse;
        this.accountType = accountType;
    }

    public LogInResponse getLogInResponse() {
        return logInResponse;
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
