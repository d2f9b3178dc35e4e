/*
 * Stand-in for Google sign-in (play-services-auth), which needs Google Play services on the device
 * and so can't be had here: only the members the app calls. It signs in nobody by itself: the
 * account chooser's answer (chooseAccount: the account the user or a test picked) signs that
 * account in; silent sign-in answers with it, else "sign-in required"; sign-out forgets it.
 */
package com.google.android.gms.auth.api.signin;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public class GoogleSignInApi {

    static final int SIGN_IN_REQUIRED = 4;
    static final int SIGN_IN_CANCELLED = 12501;

    private static volatile GoogleSignInAccount signedIn;

    /** What the account chooser answers once an account is picked. */
    public static Intent chooseAccount(String id, String email, String displayName) {
        return new Intent().putExtra("id", id).putExtra("email", email).putExtra("displayName", displayName);
    }

    public Intent getSignInIntent(GoogleApiClient client) {
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
    }

    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        if (data == null || data.getStringExtra("email") == null) {
            return new GoogleSignInResult(null, new Status(SIGN_IN_CANCELLED));
        }
        signedIn = new GoogleSignInAccount(data.getStringExtra("id"), data.getStringExtra("email"),
                data.getStringExtra("displayName"), data.hasExtra("photoUrl") ? Uri.parse(data.getStringExtra("photoUrl")) : null);
        return new GoogleSignInResult(signedIn, Status.RESULT_SUCCESS);
    }

    public PendingResult<GoogleSignInResult> silentSignIn(GoogleApiClient client) {
        GoogleSignInAccount account = signedIn;
        return new PendingResult<GoogleSignInResult>(new GoogleSignInResult(account,
                account == null ? new Status(SIGN_IN_REQUIRED) : Status.RESULT_SUCCESS));
    }

    public PendingResult<Status> signOut(GoogleApiClient client) {
        signedIn = null;
        return new PendingResult<Status>(Status.RESULT_SUCCESS);
    }
}
