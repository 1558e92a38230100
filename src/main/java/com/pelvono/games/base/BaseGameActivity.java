/*
 * Ties a SignInHelper to the activity lifecycle. The helper is built in onCreate, started after
 * super.onStart and stopped after super.onStop. It answers by calling one of the two abstract
 * callbacks, which every subclass implements.
 */
package com.pelvono.games.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.google.android.gms.common.api.p;

/**
 * Base of a Play Games activity: its SignInHelper signs the player in on start and reports the
 * outcome through onSignInSucceeded or onSignInFailed.
 */
public abstract class BaseGameActivity extends FragmentActivity {

    /**
     * Null until onCreate runs, so getHelper, getGoogleApiClient and signOut need the activity to
     * have been created first.
     */
    private SignInHelper mHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHelper = new SignInHelper(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // May call onSignInFailed before returning when the player signed out earlier, so a
        // subclass must be ready for that callback during onStart.
        mHelper.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mHelper.onStop();
    }

    public p getGoogleApiClient() {
        return mHelper.getApiClient();
    }

    public SignInHelper getHelper() {
        return mHelper;
    }

    public void signOut() {
        mHelper.signOut();
    }

    public abstract void onSignInSucceeded();

    public abstract void onSignInFailed();
}
