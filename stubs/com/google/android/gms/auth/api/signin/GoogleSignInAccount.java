// Stand-in for Google Sign-In (play-services-auth), which no registry here serves (see README): called members only.
package com.google.android.gms.auth.api.signin;

import java.io.Serializable;

/** The signed-in account, as the sign-in activity returns it (GoogleSignIn.EXTRA_ACCOUNT). */
public class GoogleSignInAccount implements Serializable {
    private final String idToken;
    private final String email;

    public GoogleSignInAccount(String idToken, String email) {
        this.idToken = idToken;
        this.email = email;
    }

    public String getIdToken() {
        return idToken;
    }

    public String getEmail() {
        return email;
    }
}
