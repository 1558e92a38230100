/*
 * Closes the choice dialog and hands the tapped entry to the callback.
 */
package com.pelvono.passthebomb.app.dialog;

import android.content.DialogInterface;

final class ItemClickListener implements DialogInterface.OnClickListener {

    final DialogCallback callback;
    final String[] items;

    ItemClickListener(DialogCallback callback, String[] items) {
        this.callback = callback;
        this.items = items;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        // i indexes the same array that was given to setItems, so i = 2 on {"10","20","30","60"}
        // yields "30".
        callback.onItemSelected(items[i]);
    }
}
