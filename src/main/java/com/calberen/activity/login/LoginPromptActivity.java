package com.calberen.activity.login;

import android.os.Bundle;

import com.calberen.R;
import com.calberen.event.login.LogInResultAvailableEvent;
import com.calberen.event.login.PasswordResetEvent;
import com.calberen.event.login.SignUpResultAvailableEvent;
import com.calberen.service.ServiceLocator;
import com.calberen.service.auth.AuthService;
import com.squareup.otto.Subscribe;

/**
 * The login screen opened for an action that needs a signed-in user (activity type 108); once
 * signed in, the action that asked for it runs (AuthService). Otto finds no inherited
 * subscribers, so they are declared here again.
 */
public class LoginPromptActivity extends LoginActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.login_prompt_title);
    }

    @Override
    @Subscribe
    public void onLogIn(LogInResultAvailableEvent event) {
        super.onLogIn(event);
    }

    @Override
    @Subscribe
    public void onSignUp(SignUpResultAvailableEvent event) {
        super.onSignUp(event);
    }

    @Override
    @Subscribe
    public void onPasswordReset(PasswordResetEvent event) {
        super.onPasswordReset(event);
    }

    @Override
    protected void onLoggedIn() {
        finish();
        ServiceLocator.getInstance().getService(AuthService.class).runPostLoginAction();
    }
}
