/*
 * Handles a sign-out result by resetting the session held by the given AuthenticationUtils,
 * showing a short toast, then calling its onLogoutComplete, in that order, so the hook runs after
 * the reset.
 */
package com.calberen.utils.auth;

import android.widget.Toast;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

class LogoutCallback implements ResultCallback<Status> {
    private final AuthenticationUtils authenticationUtils;

    LogoutCallback(AuthenticationUtils authenticationUtils) {
        this.authenticationUtils = authenticationUtils;
    }

    @Override
    public void onResult(Status status) {
        AuthenticationUtils.resetSession(authenticationUtils);
        Toast.makeText(AuthenticationUtils.getContext(authenticationUtils), "Logged out successfully", Toast.LENGTH_SHORT).show();
        authenticationUtils.onLogoutComplete();
    }
}
