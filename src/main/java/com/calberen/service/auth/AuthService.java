package com.calberen.service.auth;

/**
 * Keeps the action that a sign-in was asked for (a favourite, a like, a vote), for the login screen
 * to run once the user has signed in.
 */
public class AuthService {

    private Runnable postLoginAction;

    public synchronized void setPostLoginAction(Runnable action) {
        postLoginAction = action;
    }

    public void setPendingAction(Runnable action) {
        setPostLoginAction(action);
    }

    public void runAfterLogin(Runnable action) {
        setPostLoginAction(action);
    }

    /** Runs the action kept for the sign-in, once, now that the user has signed in. */
    public void runPostLoginAction() {
        Runnable action;
        synchronized (this) {
            action = postLoginAction;
            postLoginAction = null;
        }
        if (action != null) action.run();
    }
}
