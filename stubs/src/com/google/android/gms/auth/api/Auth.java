/*
 * Stand-in for Google Sign-In's entry point (not served here); see GoogleSignInResult.
 */
package com.google.android.gms.auth.api;

import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;

public final class Auth {

    public static final GoogleSignInApi GoogleSignInApi = GoogleSignInResult::fromIntent;
}
