/*
 * Forwards a debounced click on the see-invitations button to MainActivity.seeInvitations, whose
 * result returns under RC_INVITATION_INBOX.
 */
package com.pelvono.passthebomb.app.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SeeInvitationsClickListener extends DebouncingOnClickListener {
    final MainActivity$$ViewInjector injector;
    final MainActivity activity;

    SeeInvitationsClickListener(MainActivity$$ViewInjector injector, MainActivity activity) {
        this.injector = injector;
        this.activity = activity;
    }

    @Override
    public void doClick(View p) {
        // The clicked view is ignored.
        activity.seeInvitations();
    }
}
