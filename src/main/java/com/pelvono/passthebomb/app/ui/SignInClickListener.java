/*
 * Forwards a debounced click on the sign-in button to MainActivity.doSignIn, which calls the
 * client only when the helper reports the user is not signed in.
 */
package com.pelvono.passthebomb.app.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SignInClickListener extends DebouncingOnClickListener {
    final MainActivity$$ViewInjector injector;
    final MainActivity activity;

    SignInClickListener(MainActivity$$ViewInjector injector, MainActivity activity) {
        this.injector = injector;
        this.activity = activity;
    }

    @Override
    public void doClick(View p) {
        activity.doSignIn();
    }
}
