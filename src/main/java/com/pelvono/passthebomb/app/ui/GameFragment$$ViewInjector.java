/*
 * Fills GameFragment's three view fields from a view tree by id, and clears them again. Every
 * lookup is required, and the quoted field name is what a failed lookup or cast reports. reset
 * sets the fields to null so the fragment no longer holds its views.
 */
package com.pelvono.passthebomb.app.ui;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.pelvono.passthebomb.app.R;

public class GameFragment$$ViewInjector implements Injector<GameFragment> {

    @Override
    public void inject(Finder finder, final GameFragment target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.participant_recycler_view, "field 'mParticipantRecyclerView'");
        // castView converts each found view to its field's declared type: RecyclerView, ImageView
        // or TextView.
        target.mParticipantRecyclerView = finder.castView(view, R.id.participant_recycler_view, "field 'mParticipantRecyclerView'");
        view = finder.findRequiredView(source, R.id.dead_image, "field 'mDeadImage'");
        target.mDeadImage = finder.castView(view, R.id.dead_image, "field 'mDeadImage'");
        view = finder.findRequiredView(source, R.id.countdown, "field 'mCountdown'");
        target.mCountdown = finder.castView(view, R.id.countdown, "field 'mCountdown'");
    }

    @Override
    public void reset(GameFragment target) {
        target.mParticipantRecyclerView = null;
        target.mDeadImage = null;
        target.mCountdown = null;
    }
}
