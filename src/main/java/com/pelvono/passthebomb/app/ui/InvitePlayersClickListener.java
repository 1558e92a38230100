/*
 * Forwards a debounced click on the invite-players button to MainActivity.invitePlayers, which
 * starts an activity for result under RC_SELECT_PLAYERS.
 */
package com.pelvono.passthebomb.app.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class InvitePlayersClickListener extends DebouncingOnClickListener {
    final MainActivity$$ViewInjector injector;
    final MainActivity activity;

    InvitePlayersClickListener(MainActivity$$ViewInjector injector, MainActivity activity) {
        this.injector = injector;
        this.activity = activity;
    }

    @Override
    public void doClick(View p) {
        // The clicked view is ignored; every click goes to the same activity method.
        activity.invitePlayers();
    }
}
