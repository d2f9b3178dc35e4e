package com.calberen.event.login;

/**
 * Posted when a sign-in has ended, whether it worked or not.
 */
public class UserSignedInEvent {

    private final boolean successfull;

    public UserSignedInEvent(boolean successfull) {
        this.successfull = successfull;
    }

    public boolean isSuccessfull() {
        return successfull;
    }
}
