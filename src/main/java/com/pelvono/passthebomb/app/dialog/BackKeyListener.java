/*
 * Passes a released back key from a dialog to its DialogCallback without consuming the key, so the
 * dialog's own key handling still runs.
 */
package com.pelvono.passthebomb.app.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class BackKeyListener implements DialogInterface.OnKeyListener {

    final DialogCallback callback;

    BackKeyListener(DialogCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        // Only the release counts, so one press notifies the callback once.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_UP)) {
            callback.onBackPressed();

            return false;
        }
        return false;
    }
}
