/*
 * Callback for a refreshed Google sign-in: when any result arrives it writes a debug line under
 * the AuthenticationUtils tag and calls disconnect on the instance it was built with.
 */
package com.calberen.utils.auth;

import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.ResultCallback;

class RefreshSignInCallback implements ResultCallback<GoogleSignInResult> {
    private final AuthenticationUtils authenticationUtils;


    RefreshSignInCallback(AuthenticationUtils authenticationUtils) {
        this.authenticationUtils = authenticationUtils;
    }
    @Override
    public void onResult(GoogleSignInResult googleSignInResult) {
        // Logs and lets the connection go; the sign-in result is not inspected here.
        Log.d(AuthenticationUtils.getTag(), "refresh sign-in");
        authenticationUtils.disconnect();

    }
}
