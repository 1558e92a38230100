/*
 * Checks MainActivity's screen switching and room set-up: sign-in and sign-out, quick game,
 * inviting, the invitation inbox and popup, sign-in result errors, and how a connected room fills
 * GameState. Activities started for a result are answered through the shadow activity, and
 * invitations are pushed with c.k.receive. The room that results is read from c.m.room. The main
 * looper is idled after each action, so posted work runs before any assertion.
 */
package com.pelvono.passthebomb.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toolbar;

import com.google.android.gms.games.c;
import com.google.android.gms.games.multiplayer.Invitation;
import com.google.android.gms.games.multiplayer.Participant;
import com.google.android.gms.games.multiplayer.realtime.Room;
import com.pelvono.passthebomb.app.R;
import com.pelvono.passthebomb.app.message.GameState;
import com.pelvono.passthebomb.app.message.PlayerInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Kept so a test can take the activity through pause, stop, restart and start again.
     */
    ActivityController<MainActivity> controller;
    MainActivity activity;

    @Before
    public void start() {
        // GameState is static; clearing the pending invitation keeps one test's invitation from
        // reaching the next.
        GameState.pendingInvitationId = null;
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    /**
     * Static so GameFragmentTest can reuse it. It runs the main-looper work that is due now
     * without moving the clock.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    boolean showing(int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    // Answers the last activity started for a result, as the Play Games screens would.
    void answer(int resultCode, Intent data) {
        // getNextStartedActivityForResult takes the next pending start, so each call answers one
        // start and throws when none is pending.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent,
                resultCode, data);
        idle();
    }

    static Invitation invitationFrom(String name) {
        // The id is "inv_" plus the name, the form that c.k.remove is given in the popup test.
        Invitation invitation = new Invitation("inv_" + name, new Participant("x", "player_" + name, name));
        c.k.receive(invitation);
        idle();
        return invitation;
    }

    static ArrayList<String> names(Room room) {
        ArrayList<String> names = new ArrayList<>();
        // Keeps the order of room.l(), so tests compare the names as ordered lists.
        for (Participant participant : room.l()) {
            names.add(participant.f());
        }
        return names;
    }

    @Test
    public void startSignsInAndShowsTheMainScreenWithItsMenu() {
        assertTrue(showing(R.id.screen_main));
        assertTrue(!showing(R.id.screen_sign_in) && !showing(R.id.screen_wait));
        // A Toolbar supplies a Menu for onCreateOptionsMenu to fill.
        Menu menu = new Toolbar(activity).getMenu();
        activity.onCreateOptionsMenu(menu);
        assertTrue(activity.onOptionsItemSelected(menu.findItem(R.id.action_settings)));
    }

    @Test
    public void signOutShowsTheSignInScreenUntilSignInIsPressed() {
        click(R.id.button_sign_out);
        assertTrue(showing(R.id.screen_sign_in));
        // The full restart runs onStart again, and the stored signed-out flag keeps the sign-in
        // screen showing.
        controller.pause().stop().restart().start().resume();
        assertTrue(showing(R.id.screen_sign_in));

        // An invitation sent meanwhile comes with the connection and is accepted: the wait screen stays.
        invitationFrom("Cy");
        // The invitation that arrived while signed out is joined at sign-in: the room is Cy, then
        // You, and the wait screen shows.
        click(R.id.button_sign_in);
        assertTrue(showing(R.id.screen_wait) && !showing(R.id.screen_main));
        assertEquals(Arrays.asList("Cy", "You"), names(c.m.room));
    }

    @Test
    public void signInResultErrorsShowTheirDialog() {
        // 10002 and 10004 are the values of SignInHelper's RESULT_SIGN_IN_FAILED and
        // RESULT_APP_MISCONFIGURED. 42 matches neither and must show the signin_other_error text.
        activity.onActivityResult(MainActivity.RC_SIGN_IN, 10002, null);
        assertEquals(activity.getString(R.string.gamehelper_sign_in_failed),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        activity.onActivityResult(MainActivity.RC_SIGN_IN, 10004, null);
        assertEquals(activity.getString(R.string.gamehelper_app_misconfigured),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        activity.onActivityResult(MainActivity.RC_SIGN_IN, 42, null);
        assertEquals(activity.getString(R.string.signin_other_error),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void quickGameOpensTheWaitingRoomThenTheGame() {
        click(R.id.button_quick_game);
        // The opponents field defaults to 1, so the room holds 2 participants.
        assertEquals("1", ((EditText) activity.findViewById(R.id.opponents)).getText().toString());
        assertEquals(2, c.m.room.l().size());
        assertTrue(showing(R.id.screen_wait));
        // The wait screen sets FLAG_KEEP_SCREEN_ON on the window; the waiting-room leave test
        // checks that it is cleared again.
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);

        answer(Activity.RESULT_OK, null);
        assertTrue(!showing(R.id.screen_wait));
        assertTrue(activity.f().a(R.id.container) instanceof GameFragment);
    }

    @Test
    public void quickGameAutomatchesTheEnteredNumberOfOpponents() {
        ((EditText) activity.findViewById(R.id.opponents)).setText("2");
        click(R.id.button_quick_game);
        // With 2 opponents, both the minimum and the maximum automatch counts are 2.
        assertEquals(2, c.m.config.autoMatchCriteria.getInt("min_automatch_players"));
        assertEquals(2, c.m.config.autoMatchCriteria.getInt("max_automatch_players"));
        assertEquals(Arrays.asList("You", "Opponent 1", "Opponent 2"), names(c.m.room));
    }

    @Test
    public void invitePlayersCreatesARoomWithTheInvitees() {
        click(R.id.button_invite_players);
        assertTrue(showing(R.id.screen_wait));
        // Cancelling the player picker leaves the wait screen for the main screen.
        answer(Activity.RESULT_CANCELED, null);
        assertTrue(showing(R.id.screen_main));

        click(R.id.button_invite_players);
        // The picked ids go under the "players" extra; the room lists You first, then ann and bob.
        answer(Activity.RESULT_OK, new Intent().putStringArrayListExtra("players",
                new ArrayList<>(Arrays.asList("ann", "bob"))));
        assertEquals(Arrays.asList("You", "ann", "bob"), names(c.m.room));
    }

    @Test
    public void invitationInboxJoinsTheChosenRoom() {
        Invitation invitation = invitationFrom("Ann");
        click(R.id.button_see_invitations);
        answer(Activity.RESULT_CANCELED, null);
        assertTrue(showing(R.id.screen_main));

        click(R.id.button_see_invitations);
        answer(Activity.RESULT_OK, new Intent().putExtra("invitation", invitation));
        assertEquals(Arrays.asList("Ann", "You"), names(c.m.room));
        // Ann comes first in the room, so this phone sits at index 1.
        assertEquals(1, GameState.myParticipantIndex);
    }

    @Test
    public void invitationPopupShowsOnTheMainScreenOnly() {
        invitationFrom("Bob");
        assertTrue(showing(R.id.invitation_popup));
        // Once its invitation is removed, the popup hides again.
        c.k.remove("inv_Bob");
        idle();
        assertTrue(!showing(R.id.invitation_popup));

        invitationFrom("Dee");
        assertEquals("Dee is inviting you",
                ((TextView) activity.findViewById(R.id.incoming_invitation_text)).getText().toString());
        // Opening another screen hides the popup, and cancelling back to the main screen shows it
        // again for the still-pending Dee invitation.
        click(R.id.button_invite_players);
        assertTrue(!showing(R.id.invitation_popup));
        answer(Activity.RESULT_CANCELED, null);
        assertTrue(showing(R.id.invitation_popup));

        click(R.id.button_accept_popup_invitation);
        assertEquals(Arrays.asList("Dee", "You"), names(c.m.room));
        // Accepting from the popup clears GameState.pendingInvitationId.
        assertEquals(null, GameState.pendingInvitationId);
    }

    @Test
    public void roomErrorsShowTheProblemAndTheMainScreen() {
        // A room with nobody else in it can't be created.
        click(R.id.button_invite_players);
        // An empty players list makes room creation fail, giving a game_problem toast and the main
        // screen.
        answer(Activity.RESULT_OK, new Intent().putStringArrayListExtra("players", new ArrayList<String>()));
        assertEquals(activity.getString(R.string.game_problem), ShadowToast.getTextOfLatestToast());
        assertTrue(showing(R.id.screen_main));

        // An invitation the server does not know can't be joined.
        ShadowToast.reset();
        activity.acceptInvitation("unknown");
        // The wait screen shows at once; the failure for the unknown id appears only after the
        // looper is idled.
        assertTrue(showing(R.id.screen_wait));
        idle();
        assertEquals(activity.getString(R.string.game_problem), ShadowToast.getTextOfLatestToast());
        assertTrue(showing(R.id.screen_main));
    }

    @Test
    public void connectedToRoomFillsTheGameStateInIdOrder() {
        ArrayList<Participant> participants = new ArrayList<>(Arrays.asList(
                new Participant("p2", "zed", "Zed"), new Participant("p0", "amy", "Amy"),
                new Participant("p1", c.o.LOCAL_PLAYER_ID, "You")));
        // The participants are given out of id order: p2, p0, p1.
        activity.c(new Room("room_x", participants));

        assertEquals("room_x", GameState.roomId);
        // The participant built with c.o.LOCAL_PLAYER_ID becomes this phone: p1, at index 1 once
        // the list is sorted by id.
        assertEquals("p1", GameState.myParticipantId);
        assertEquals(1, GameState.myParticipantIndex);
        assertEquals("p0", ((Participant) GameState.participants.get(0)).k());
        assertEquals("Amy", ((PlayerInfo) GameState.playerStates.get(0)).getName());
        // After sorting to p0, p1, p2, Amy is first and Zed third in both GameState lists.
        assertEquals("Zed", ((PlayerInfo) GameState.playerStates.get(2)).getName());
    }

    @Test
    public void leavingTheWaitingRoomReturnsToTheMainScreen() {
        click(R.id.button_quick_game);
        // The start is answered with result code 10005 and no idle, so the wait screen still shows
        // while GameState.roomId is already null.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, 10005, null);
        assertTrue(showing(R.id.screen_wait));
        assertEquals(null, GameState.roomId);
        idle();
        // After idling, the main screen returns and the keep-screen-on flag is cleared.
        assertTrue(showing(R.id.screen_main));
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) == 0);

        click(R.id.button_quick_game);
        // Cancelling the waiting room also returns to the main screen.
        answer(Activity.RESULT_CANCELED, null);
        assertTrue(showing(R.id.screen_main));
    }
}
