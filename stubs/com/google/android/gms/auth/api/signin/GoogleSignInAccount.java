// Stand-in for Google sign-in: a signed-in account (never made here).
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
    private String id, idToken, email, displayName;

    public String getId() {
        return id;
    }

    public String getIdToken() {
        return idToken;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return displayName;
    }
}
