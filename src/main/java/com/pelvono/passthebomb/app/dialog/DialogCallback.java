/*
 * Receives the chosen item or a back press from a choice dialog.
 */
package com.pelvono.passthebomb.app.dialog;

public interface DialogCallback {

    public void onItemSelected(String selectedItem);

    public void onBackPressed();
}
