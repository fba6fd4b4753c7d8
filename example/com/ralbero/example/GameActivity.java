/*
 * Each callback only prints what it was given, indented two spaces so it sits under the call that
 * caused it in the host's output. The activity is handed to the library as the exit, image-picker
 * and sign-in callback alike, so OnError cannot tell which of these failed. say is the single
 * output path, also imported statically by ExampleHost; it writes to standard output.
 */
package com.ralbero.example;

import android.app.Activity;

import com.ralbero.helper.exit.ExitCallback;
import com.ralbero.helper.image.AndroidImagePickerCallback;
import com.ralbero.helper.signin.SignInCallback;

/**
 * Stands for the Unity game's own activity (the engine is not rebuilt here). The game's C# hands
 * the library these callbacks as proxies; here each one prints what it hears.
 */
public class GameActivity extends Activity implements ExitCallback, AndroidImagePickerCallback, SignInCallback {

    /**
     * Prints one line to standard output, which a Robolectric test run shows in the console.
     */
    static void say(String line) {
        System.out.println(line);
    }

    @Override
    public void onPaidEvent(long value, String currencyCode, int precisionType, String platform) {
        say("  ExitCallback.onPaidEvent(" + value + ", " + currencyCode + ", " + precisionType + ", " + platform + ")");
    }

    @Override
    public void onAdLoaded() {
        say("  ExitCallback.onAdLoaded");
    }

    @Override
    public void onAdLoadedFailed() {
        say("  ExitCallback.onAdLoadedFailed");
    }

    @Override
    public void onAdShow(String platform) {
        say("  ExitCallback.onAdShow(" + platform + ")");
    }

    @Override
    public void onAdShowFailed() {
        say("  ExitCallback.onAdShowFailed");
    }

    @Override
    public void onAdRequest() {
        say("  ExitCallback.onAdRequest");
    }

    @Override
    public void onAdPreShow() {
        say("  ExitCallback.onAdPreShow");
    }

    @Override
    public void onDialogShow() {
        say("  ExitCallback.onDialogShow");
    }

    @Override
    public void onDialogImageView() {
        say("  ExitCallback.onDialogImageView");
    }

    @Override
    public void onDialogAdView() {
        say("  ExitCallback.onDialogAdView");
    }

    @Override
    public void onExitGame() {
        say("  ExitCallback.onExitGame");
    }

    /**
     * Gets the path the picker hands back after the crop step.
     */
    @Override
    public void OnImageCallback(String imagePath) {
        say("  AndroidImagePickerCallback.OnImageCallback(" + imagePath + ")");
    }

    @Override
    public void OnError() {
        // Shared by the image picker and sign-in, so the line has no interface prefix.
        say("  OnError");
    }

    @Override
    public void OnSignInSuccess(String idToken) {
        say("  SignInCallback.OnSignInSuccess(" + idToken + ")");
    }
}
