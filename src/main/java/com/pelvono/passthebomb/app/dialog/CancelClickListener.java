/*
 * Does nothing on click, and the AlertDialog button still closes the dialog by itself.
 */
package com.pelvono.passthebomb.app.dialog;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        //nothing
    }
}
