package com.calberen.utils.auth;

import android.content.Context;
import android.content.Intent;

import com.calberen.NmobApplication;
import com.calberen.event.AppBus;
import com.calberen.event.feeds.LoggedOutEvent;
import com.calberen.tasks.NotificationAlertRemoveTask;
import com.calberen.utils.user.UserInfoUtils;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.GoogleApiClient;

/**
 * The Google sign-in session: signs out (clearing the app's signed-in user) and refreshes the
 * sign-in silently.
 */
public class AuthenticationUtils {

    private static final String TAG = "AuthenticationUtils";

    private final Context context;
    private final GoogleApiClient client;
    private Runnable onLogout;

    public AuthenticationUtils(Context context) {
        this.context = context;
        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build();
        client = new GoogleApiClient.Builder(context).addApi(Auth.GOOGLE_SIGN_IN_API, options).build();
        client.connect();
    }

    /** Signs out of Google; then clears the session and runs onLogout (may be null). */
    public void logout(Runnable onLogout) {
        this.onLogout = onLogout;
        Auth.GoogleSignInApi.signOut(client).setResultCallback(new LogoutCallback(this));
    }

    /** Opens Google's account chooser; its answer is read with Auth.GoogleSignInApi.getSignInResultFromIntent. */
    public Intent getSignInIntent() {
        return Auth.GoogleSignInApi.getSignInIntent(client);
    }

    public void refreshSignIn() {
        Auth.GoogleSignInApi.silentSignIn(client).setResultCallback(new RefreshSignInCallback(this));
    }

    /** Forgets the signed-in user and takes the device's push alerts off the server. */
    static void resetSession(AuthenticationUtils authenticationUtils) {
        NmobApplication.setUser(null);
        new NotificationAlertRemoveTask(UserInfoUtils.deviceId).execute();
        AppBus.getInstance().post(new LoggedOutEvent());
    }

    static Context getContext(AuthenticationUtils authenticationUtils) {
        return authenticationUtils.context;
    }

    static String getTag() {
        return TAG;
    }

    /** Lets the sign-in connection go; a screen that keeps an instance does so when it closes. */
    public void disconnect() {
        client.disconnect();
    }

    void onLogoutComplete() {
        disconnect();
        if (onLogout != null) onLogout.run();
    }
}
