/*
 * Stand-in for Google Sign-In's result (not served here). A result intent carrying an account
 * name (EXTRA_ACCOUNT_NAME) is a successful sign-in, and that account is then the signed-in one;
 * any other fails, with the status message that it carries (EXTRA_STATUS_MESSAGE), if any.
 */
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.Status;

public class GoogleSignInResult {

    public static final String EXTRA_ACCOUNT_NAME = "accountName";
    public static final String EXTRA_STATUS_MESSAGE = "statusMessage";

    private final GoogleSignInAccount account;
    private final Status status;

    private GoogleSignInResult(GoogleSignInAccount account, Status status) {
        this.account = account;
        this.status = status;
    }

    public static GoogleSignInResult fromIntent(Intent data) {
        String name = data == null ? null : data.getStringExtra(EXTRA_ACCOUNT_NAME);
        if (name == null) {
            return new GoogleSignInResult(null,
                    new Status(data == null ? null : data.getStringExtra(EXTRA_STATUS_MESSAGE)));
        }
        GoogleSignIn.lastSignedInAccount = new GoogleSignInAccount(name);
        return new GoogleSignInResult(GoogleSignIn.lastSignedInAccount, new Status(null));
    }

    public boolean isSuccess() {
        return account != null;
    }

    public GoogleSignInAccount getSignInAccount() {
        return account;
    }

    public Status getStatus() {
        return status;
    }
}
