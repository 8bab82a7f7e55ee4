// Stand-in for the GameHelper of Google's BaseGameUtils sample, which no registry here serves: a
// sign-in to Play Games that succeeds at once, with no account or server behind it.
package com.google.example.games.basegameutils;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

public class GameHelper {

    public static final int CLIENT_GAMES = 1;
    /** The request code of the sign-in screen, whose result completes a sign-in. */
    public static final int RC_RESOLVE = 9001;

    public interface GameHelperListener {
        void onSignInFailed();

        void onSignInSucceeded();
    }

    private GameHelperListener listener;
    private GoogleApiClient apiClient;
    private boolean signedIn;

    public GameHelper(Activity activity, int clientsToUse) {
    }

    public void setup(GameHelperListener listener) {
        this.listener = listener;
        apiClient = new GoogleApiClient();
    }

    public void onStart(Activity activity) {
    }

    public void onStop() {
    }

    public void beginUserInitiatedSignIn() {
        signedIn = true;
        listener.onSignInSucceeded();
    }

    public void onActivityResult(int requestCode, int responseCode, Intent data) {
        if (requestCode != RC_RESOLVE) return;
        if (responseCode == Activity.RESULT_OK) {
            beginUserInitiatedSignIn();
        } else {
            listener.onSignInFailed();
        }
    }

    public boolean isSignedIn() {
        return signedIn;
    }

    public boolean isConnecting() {
        return false;
    }

    public GoogleApiClient getApiClient() {
        return apiClient;
    }
}
