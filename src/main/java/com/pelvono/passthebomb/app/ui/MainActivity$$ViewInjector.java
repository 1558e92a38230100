/*
 * Binds MainActivity's views. inject looks up the opponents field and six buttons by id in the
 * source, then gives each button a listener that calls the matching activity method. reset clears
 * the bound field.
 */
package com.pelvono.passthebomb.app.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.pelvono.passthebomb.app.R;

public class MainActivity$$ViewInjector implements ButterKnife.Injector<MainActivity> {
  public void inject(ButterKnife.Finder finder, final MainActivity target, Object source) {
    View view;
    // Each description string labels the error findRequiredView raises when the id is missing, so
    // every id here must exist in the layout passed as source.
    view = finder.findRequiredView(source, R.id.opponents, "field 'opponents'");
    target.opponents = finder.castView(view, R.id.opponents, "field 'opponents'");
    view = finder.findRequiredView(source, R.id.button_sign_in, "method 'doSignIn'");
    view.setOnClickListener(
      new SignInClickListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.button_sign_out, "method 'doSignOut'");
    view.setOnClickListener(
      new SignOutClickListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.button_quick_game, "method 'startQuickGame'");
    view.setOnClickListener(
      new QuickGameClickListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.button_invite_players, "method 'invitePlayers'");
    view.setOnClickListener(
      new InvitePlayersClickListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.button_see_invitations, "method 'seeInvitations'");
    view.setOnClickListener(
      new SeeInvitationsClickListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.button_accept_popup_invitation, "method 'acceptPopupInvitation'");
    view.setOnClickListener(
      new AcceptInvitationClickListener(this, target)
    );
  }

  /**
   * Only the field is cleared; the click listeners set on the buttons stay attached.
   */
  public void reset(MainActivity target) {
    target.opponents = null;
  }
}
