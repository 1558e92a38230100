/*
 * Builds and shows two AlertDialogs: a confirmation that runs the given listener on OK, and a
 * titled list that reports the picked item or a back press through a DialogCallback.
 */
package com.pelvono.passthebomb.app.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class Dialogs {

    public static void showConfirmDialog(Context context, DialogInterface.OnClickListener onClickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("Are you sure?")
                .setPositiveButton("OK", onClickListener)
                .setNegativeButton("Cancel", new CancelClickListener());
        builder.create().show();
    }

    public static void showChoiceDialog(Context context, String title, String[] items, DialogCallback callback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setTitle(title);

        // Because the dialog is not cancelable, neither back nor an outside touch closes it, so
        // BackKeyListener is the only way a back press reaches the caller.
        builder.setItems(items, new ItemClickListener(callback, items))
                .setCancelable(false)
                .setOnKeyListener(new BackKeyListener(callback));

        builder.show();
    }

}
