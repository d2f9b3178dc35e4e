/*
 * Handles email and password login, sign-up, password reset and Google sign-in on one screen. Each
 * button starts a task with the trimmed field text, and the results come back as bus events; login
 * and sign-up both end in onSignedIn. Google sign-in goes through startActivityForResult and
 * onActivityResult, which turns the account into a User and runs LogInTask with it, so it reaches
 * the same login result path. On success, onSignedIn posts the signed-in event, uploads the
 * device's favourites and alerts, and calls onLoggedIn, which subclasses may override.
 */
package com.calberen.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.event.AppBus;
import com.calberen.event.login.LogInResultAvailableEvent;
import com.calberen.event.login.PasswordResetEvent;
import com.calberen.event.login.SignUpResultAvailableEvent;
import com.calberen.event.login.UserSignedInEvent;
import com.calberen.login.task.LogInTask;
import com.calberen.login.task.LoginWithFavouritesTask;
import com.calberen.login.task.ResetPasswordTask;
import com.calberen.login.task.SignUpTask;
import com.calberen.model.login.User;
import com.calberen.response.login.AlertsData;
import com.calberen.response.login.LogInResponse;
import com.calberen.service.ServiceLocator;
import com.calberen.service.alert.AlertService;
import com.calberen.service.auth.AuthService;
import com.calberen.service.favourite.FavouriteService;
import com.calberen.utils.app.AppUtils;
import com.calberen.utils.auth.AuthenticationUtils;
import com.calberen.utils.user.UserInfoUtils;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.squareup.otto.Subscribe;

/**
 * The login screen (activity type 38 while nobody is signed in): log in with an email and password
 * or a Google account, sign up, or ask for a password reset. Once signed in, the device's
 * favourites and alerts go to the account, and the action that asked for the sign-in runs
 * (AuthService).
 */
public class LoginActivity extends NMobFragmentActivity {

    /**
     * Request code that separates the Google sign-in result from other activity results.
     */
    static final int GOOGLE_SIGN_IN = 9001;

    EditText email;
    EditText password;
    EditText name;
    /**
     * Built in onCreate and disconnected in onDestroy.
     */
    AuthenticationUtils authenticationUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        email = (EditText) findViewById(R.id.login_email);
        password = (EditText) findViewById(R.id.login_password);
        name = (EditText) findViewById(R.id.login_name);
        authenticationUtils = new AuthenticationUtils(this);
        findViewById(R.id.login_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new LogInTask(LoginActivity.this, text(email), text(password)).execute();
            }
        });
        findViewById(R.id.signup_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new SignUpTask(LoginActivity.this, text(email), text(password), text(name)).execute();
            }
        });
        findViewById(R.id.forgot_password).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ResetPasswordTask(LoginActivity.this, text(email)).execute();
            }
        });
        findViewById(R.id.google_sign_in).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(authenticationUtils.getSignInIntent(), GOOGLE_SIGN_IN);
            }
        });
        // Registered from onCreate until onDestroy, so task results still arrive while another
        // activity covers this one.
        AppBus.getInstance().register(this);
    }

    @Override
    protected void onDestroy() {
        AppBus.getInstance().unregister(this);
        authenticationUtils.disconnect();
        super.onDestroy();
    }

    private static String text(EditText field) {
        // Trimmed so that spaces around an email, password or name are not sent.
        return field.getText().toString().trim();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the Google request is handled here; every code has already been passed to super.
        if (requestCode != GOOGLE_SIGN_IN) return;
        GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
        // An unsuccessful sign-in shows a toast and stops, so no LogInTask runs.
        if (!result.isSuccess()) {
            Toast.makeText(this, R.string.google_sign_in_failed, Toast.LENGTH_SHORT).show();
            return;
        }
        GoogleSignInAccount account = result.getSignInAccount();
        User user = new User();
        // Builds a user of account type "google" from the account's id, email, display name and
        // photo URL, and sends it to LogInTask in place of an email and password.
        user.setAccountType("google");
        user.setUserId(account.getId());
        user.setEmailId(account.getEmail());
        user.setUserName(account.getDisplayName());
        // An account without a photo gives a null image.
        user.setUserImage(account.getPhotoUrl() == null ? null : account.getPhotoUrl().toString());
        new LogInTask(this, user).execute();
    }

    @Subscribe
    public void onLogIn(LogInResultAvailableEvent event) {
        onSignedIn(event.getLogInResponse(), R.string.login_failed);
    }

    @Subscribe
    public void onSignUp(SignUpResultAvailableEvent event) {
        onSignedIn(event.getSignUpResponse(), R.string.signup_failed);
    }

    @Subscribe
    public void onPasswordReset(PasswordResetEvent event) {
        // The reset counts as sent only when there is a response and it is not flagged as an
        // exception.
        boolean sent = event.getResponse() != null && !event.getResponse().isException();
        Toast.makeText(this, sent ? R.string.password_reset_sent : R.string.password_reset_failed, Toast.LENGTH_SHORT).show();
    }

    private void onSignedIn(LogInResponse response, int failure) {
        // Sign-in succeeds only with a response, no exception flag and a customer id above zero; a
        // customer id of 0 counts as a failure.
        boolean signedIn = response != null && !response.isException() && response.getCustomerId() > 0;
        // Posted for success and failure alike, before the toast, so any subscriber waiting on the
        // outcome hears it either way.
        AppBus.getInstance().post(new UserSignedInEvent(signedIn));
        if (!signedIn) {
            Toast.makeText(this, failure, Toast.LENGTH_SHORT).show();
            return;
        }
        // Uses the application context because onLoggedIn finishes this activity right after the
        // task starts.
        new LoginWithFavouritesTask(getApplicationContext(), deviceLists()).execute();
        Toast.makeText(this, getString(R.string.logged_in_as, response.getUserName()), Toast.LENGTH_SHORT).show();
        onLoggedIn();
    }

    /** The favourites and alerts kept on the device, for the signed-in customer's account. */
    private static AlertsData deviceLists() {
        AlertsData data = new AlertsData();
        data.customerId = AppUtils.getCustomerId();
        data.deviceId = UserInfoUtils.deviceId;
        data.favourites = ServiceLocator.getInstance().getService(FavouriteService.class).getFavouriteItems();
        AlertService alerts = ServiceLocator.getInstance().getService(AlertService.class);
        data.notifyAlerts = alerts.getAlertItems("notify");
        data.priceAlerts = alerts.getAlertItems("pricealert");
        return data;
    }

    /**
     * Protected so that a subclass can change what follows sign-in. Here the screen closes first,
     * then the waiting action runs.
     */
    protected void onLoggedIn() {
        finish();
        ServiceLocator.getInstance().getService(AuthService.class).runPostLoginAction();
    }
}
