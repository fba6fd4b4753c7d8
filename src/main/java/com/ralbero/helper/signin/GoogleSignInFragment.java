/*
 * The host calls setClientId and setCallback before adding the fragment, because onCreate reads
 * clientId and starts the sign-in screen at once. The account comes back through onActivityResult.
 * Both success and failure call back at most once and then remove the fragment with a transaction.
 * Without a callback the result is dropped, but the fragment still removes itself.
 */
package com.ralbero.helper.signin;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;

/**
 * View-less fragment that runs Google sign-in for an id token and the email. It reports once, then
 * removes itself.
 */
public class GoogleSignInFragment extends Fragment {

    /**
     * Marks the sign-in request so that onActivityResult ignores results for any other request.
     */
    private final static int REQUEST_SIGN_IN_CODE = 102;
    private SignInCallback callback;
    private String clientId;

    public void setCallback(SignInCallback callback) {
        this.callback = callback;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null clientId here fails while the options are built, before the try below.
        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(clientId)
                .requestEmail()
                .build();
        GoogleSignInClient client = GoogleSignIn.getClient(getActivity(), options);
        try {
            // If the sign-in screen cannot start, the error path runs at once and the fragment
            // removes itself in onCreate.
            startActivityForResult(client.getSignInIntent(), REQUEST_SIGN_IN_CODE);
        } catch (Exception e) {
            e.printStackTrace();
            callbackError();
        }
    }

    private void callbackError() {
        if (callback != null) {
            callback.OnError();
        }
        // Removal happens on both paths, so one added fragment serves one sign-in.
        getFragmentManager().beginTransaction().remove(this).commit();
    }

    private void callbackSucceed(String idToken) {
        if (callback != null) {
            callback.OnSignInSuccess(idToken);
        }
        getFragmentManager().beginTransaction().remove(this).commit();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes are ignored, and nothing is reported or removed.
        if (requestCode != REQUEST_SIGN_IN_CODE) {
            return;
        }
        try {
            // getResult throws ApiException when sign-in failed or was cancelled, which leads to
            // OnError. The id token passed on is the one the account carries.
            GoogleSignInAccount account = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException.class);
            callbackSucceed(account.getIdToken());
        } catch (ApiException e) {
            e.printStackTrace();
            callbackError();
        }
    }
}
