/*
 * Forwards a debounced click on the accept-invitation popup button to
 * MainActivity.acceptPopupInvitation, which accepts the id stored in
 * GameState.pendingInvitationId.
 */
package com.pelvono.passthebomb.app.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AcceptInvitationClickListener extends DebouncingOnClickListener {
    final MainActivity$$ViewInjector injector;
    final MainActivity activity;

    AcceptInvitationClickListener(MainActivity$$ViewInjector injector, MainActivity activity) {
        this.injector = injector;
        this.activity = activity;
    }

    @Override
    public void doClick(View p) {
        // The clicked view is ignored; only the activity captured at construction is used.
        activity.acceptPopupInvitation();
    }
}
