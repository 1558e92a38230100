/*
 * Decides at each start whether to call b() on its client: a signedOut flag in private shared
 * preferences makes onStart report failure at once instead. signOut sets the flag and disconnects;
 * onConnected clears it, keeps the invitation from the hint and reports success, so the flag drops
 * only after a connection succeeds. The two static methods need no instance: checkSetup looks for
 * empty string resources and showActivityResultError turns a result code into a dialog.
 */
package com.pelvono.games.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.common.api.p;
import com.google.android.gms.games.multiplayer.Invitation;
import com.pelvono.resources.StringIds;

/**
 * Keeps the Play Games client of one activity: connects on start unless the player signed out,
 * disconnects on stop, and keeps the invitation that the connection hint carried.
 */
public class SignInHelper implements p.ConnectionCallbacks {
    final static String TAG = "SignInHelper";

    /**
     * File and key of the signed-out flag; being in shared preferences, the flag outlives the
     * activity and the process.
     */
    final static String PREFERENCES = "SignInHelper";
    final static String KEY_SIGNED_OUT = "signedOut";

    // Activity result codes of the Play Games sign-in.
    final static int RESULT_SIGN_IN_FAILED = 10002;
    final static int RESULT_LICENSE_FAILED = 10003;
    final static int RESULT_APP_MISCONFIGURED = 10004;

    private final BaseGameActivity activity;
    private final p apiClient;
    private Invitation invitation;

    SignInHelper(BaseGameActivity activity) {
        this.activity = activity;
        // The helper itself is handed to p's constructor as the p.ConnectionCallbacks whose
        // onConnected updates the flag and the invitation.
        apiClient = new p(this);
    }

    public p getApiClient() {
        return apiClient;
    }

    public boolean isSignedIn() {
        return apiClient.isConnected();
    }

    // The invitation from the last connection hint, or null.
    public Invitation getInvitation() {
        return invitation;
    }

    void onStart() {
        // A missing key reads as false, so a first start always goes on to b().
        if (preferences().getBoolean(KEY_SIGNED_OUT, false)) {
            Log.d(TAG, "Signed out before: not connecting.");
            activity.onSignInFailed();
        } else {
            apiClient.b();
        }
    }

    void onStop() {
        apiClient.disconnect();
    }

    void signOut() {
        // apply() updates the in-memory preferences at once and writes to disk later, so an
        // onStart right after this already sees the flag.
        preferences().edit().putBoolean(KEY_SIGNED_OUT, true).apply();
        apiClient.disconnect();
    }

    @Override
    public void onConnected(Bundle connectionHint) {
        // Clearing the flag here is what lets later starts call b() again after a sign-out.
        preferences().edit().putBoolean(KEY_SIGNED_OUT, false).apply();
        // A null hint, or one with no "invitation" parcelable, sets the field to null, dropping
        // any invitation from an earlier connection.
        invitation = connectionHint == null ? null : (Invitation) connectionHint.getParcelable("invitation");
        activity.onSignInSucceeded();
    }

    private SharedPreferences preferences() {
        return activity.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    // False when one of the given strings is empty.
    public static boolean checkSetup(Activity activity, int[] resIds) {
        // Stops at the first empty string; an empty array returns true, and getString throws if an
        // id is not a string resource.
        for (int resId : resIds) {
            if (activity.getString(resId).isEmpty()) {
                Log.e(TAG, "**** Setup problem: string " + resId + " is empty.");
                return false;
            }
        }
        return true;
    }

    public static void showActivityResultError(Activity activity, int requestCode, int actResp,
                                               int errorDescription) {
        int message;
        // The three known result codes get their own message; any other code shows
        // errorDescription, which must therefore be a string resource id. Example: 10003 shows
        // gamehelper_license_failed, while 42 shows errorDescription.
        switch (actResp) {
            case RESULT_SIGN_IN_FAILED:
                message = StringIds.gamehelper_sign_in_failed;
                break;
            case RESULT_LICENSE_FAILED:
                message = StringIds.gamehelper_license_failed;
                break;
            case RESULT_APP_MISCONFIGURED:
                message = StringIds.gamehelper_app_misconfigured;
                break;
            default:
                message = errorDescription;
                break;
        }
        new AlertDialog.Builder(activity).setMessage(activity.getString(message))
                .setNeutralButton(android.R.string.ok, null).create().show();
    }
}
