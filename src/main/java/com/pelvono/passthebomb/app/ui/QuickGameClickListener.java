/*
 * Forwards a debounced click on the quick-game button to MainActivity.startQuickGame, which builds
 * an automatch room from the opponents count.
 */
package com.pelvono.passthebomb.app.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class QuickGameClickListener extends DebouncingOnClickListener {
    final MainActivity$$ViewInjector injector;
    final MainActivity activity;

    QuickGameClickListener(MainActivity$$ViewInjector injector, MainActivity activity) {
        this.injector = injector;
        this.activity = activity;
    }

    @Override
    public void doClick(View p) {
        // The clicked view is ignored; the count comes from the activity's opponents field.
        activity.startQuickGame();
    }
}
