package com.ralbero.helper.signin;

/**
 * Gets the signed-in Google account's id token on success, otherwise OnError.
 */
public interface SignInCallback {

    void OnSignInSuccess(String idToken);

    void OnError();
}
