/*
 * Runs the lobby and the room lifecycle. The buttons start sign-in, sign-out, a quick automatch,
 * player selection or the invitation inbox, and the picker results come back through
 * onActivityResult, routed by request code. Every room it creates or joins is built by
 * createRoomBuilder, which passes a new RealTimeMessageRouter and this activity into the builder.
 * The methods taking a Room then record the room id, the sorted participants, the player states
 * and the local index in static GameState, and refresh the GameFragment's participant list.
 * ScreenManager switches between the main, sign-in and wait screens, and
 * GameState.pendingInvitationId decides whether the invitation popup shows.
 */
package com.pelvono.passthebomb.app.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ah;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.b_2;
import com.google.android.gms.ads.d_2;
import com.google.android.gms.common.api.p;
import com.google.android.gms.games.multiplayer.Invitation;
import com.google.android.gms.games.multiplayer.Participant;
import com.google.android.gms.games.multiplayer.realtime.Room;
import com.google.common.collect.Iterators;
import com.google.common.collect.Lists;
import com.pelvono.games.base.BaseGameActivity;
import com.pelvono.games.base.SignInHelper;
import com.pelvono.passthebomb.app.R;
import com.pelvono.passthebomb.app.message.GameState;
import com.pelvono.passthebomb.app.message.MessageListener;
import com.pelvono.passthebomb.app.message.RealTimeMessageRouter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MainActivity extends BaseGameActivity implements com.google.android.gms.games.multiplayer.f,
        com.google.android.gms.games.multiplayer.realtime.l,
        com.google.android.gms.games.multiplayer.realtime.m, InterstitialListener {
    final static String TAG = "MainActivity";

    /**
     * Request codes matched in onActivityResult to route each result; the last three are also the
     * codes passed to startActivityForResult here, so they must stay distinct.
     */
    final static int RC_SIGN_IN = 9001;
    final static int RC_SELECT_PLAYERS = 10000;
    final static int RC_INVITATION_INBOX = 10001;
    final static int RC_WAITING_ROOM = 10002;

    /**
     * Created in onCreate; every method that uses it must run after onCreate.
     */
    private ScreenManager screens;
    /**
     * Null until the first createRoomBuilder call and replaced on every later one, which is why
     * setMessageListener checks it for null.
     */
    private RealTimeMessageRouter mMessageRouter;
    /**
     * Both flags are only ever reset to false, when the RC_SIGN_IN result arrives.
     */
    private boolean mSignInClicked = false;
    private boolean mAutoStartSignInFlow = false;

    /**
     * Opponent count typed by the user; it is bound by ButterKnife.inject in onCreate and read by
     * startQuickGame.
     */
    @InjectView(R.id.opponents)
    EditText opponents;

    /**
     * Built once in onCreate; the same request loads both the banner and the interstitial.
     */
    b_2 adRequest;
    /**
     * Loaded in onCreate; onAdClosed checks a() before calling b() on it.
     */
    com.google.android.gms.ads.f interstitialAd;

    /**
     * Linear search comparing id with each participant's k(). It returns the first matching
     * position, or -1 when nothing matches or the list is empty. id must be non-null, because
     * equals is called on it.
     */
    private int findParticipantIndex(String id, List<Participant> participants) {
        for (int i = 0; i < participants.size(); i++) {
            if (id.equals(participants.get(i).k())) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Any response other than RESULT_OK goes back to the main screen. On success it reads the
     * invitees and the automatch bounds from the extras, passes both to a fresh builder, switches
     * to the wait screen with the screen kept on, and submits the built config.
     */
    private void onSelectPlayersResult(int response, Intent data) {
        if (response != Activity.RESULT_OK) {
            Log.w(TAG, "*** select players UI cancelled, " + response);
            screens.showMainScreen();
            return;
        }

        Log.d(TAG, "Select players UI succeeded.");

        // get the invitee list
        final ArrayList<String> invitees = data
                .getStringArrayListExtra("players");
        // invitees is used without a null check, so the result intent must carry the "players"
        // extra.
        Log.d(TAG, "Invitee count: " + invitees.size());

        // get the automatch criteria
        Bundle autoMatchCriteria = null;
        // Missing extras default to 0. Criteria are built only when either bound is positive: min
        // 1, max 3 gives a bundle, while min 0, max 0 leaves autoMatchCriteria null and the
        // builder gets only the invitees.
        int minAutoMatchPlayers = data.getIntExtra(
                "min_automatch_players", 0);
        int maxAutoMatchPlayers = data.getIntExtra(
                "max_automatch_players", 0);

        if (minAutoMatchPlayers > 0 || maxAutoMatchPlayers > 0) {
            autoMatchCriteria = com.google.android.gms.games.multiplayer.realtime.f
                    .a(minAutoMatchPlayers, maxAutoMatchPlayers,
                            0L);
            Log.d(TAG, "Automatch criteria: " + autoMatchCriteria);
        }

        // create the room
        Log.d(TAG, "Creating room...");
        // Creating the builder replaces mMessageRouter, so any message listener must be set after
        // this call.
        com.google.android.gms.games.multiplayer.realtime.h rtmConfigBuilder = createRoomBuilder();
        rtmConfigBuilder.a(invitees);
        if (autoMatchCriteria != null) {
            rtmConfigBuilder.a(autoMatchCriteria);
        }
        screens.showScreen(R.id.screen_wait);
        // The keep-on flag set here is cleared only by leaveRoom.
        screens.keepScreenOn();
        com.google.android.gms.games.c.m.a(getGoogleApiClient(), rtmConfigBuilder.a());
        Log.d(TAG, "Room created, waiting for it to be ready...");
    }

    /**
     * Works like onSelectPlayersResult. A cancel returns to the main screen; on RESULT_OK the
     * parcelable under "invitation" is read and its e() is passed to acceptInvitation.
     */
    private void onInvitationInboxResult(int response, Intent data) {
        if (response != Activity.RESULT_OK) {
            Log.w(TAG, "*** invitation inbox UI cancelled, " + response);
            screens.showMainScreen();
            return;
        }

        Log.d(TAG, "Invitation inbox UI succeeded.");
        Invitation inv = data.getExtras().getParcelable("invitation");

        // accept invitation
        acceptInvitation(inv.e());
    }

    /**
     * Every call installs a fresh RealTimeMessageRouter, so a listener set through
     * setMessageListener applies only to the latest room.
     */
    private com.google.android.gms.games.multiplayer.realtime.h createRoomBuilder() {
        mMessageRouter = new RealTimeMessageRouter();
        // Both room-creation paths and acceptInvitation all build their configs through here, so
        // each one gets its own router.
        return com.google.android.gms.games.multiplayer.realtime.f.a(this)
                .a(mMessageRouter)
                .a(this);
    }

    @Override
    public void a(int statusCode, Room room) {
        Log.d(TAG, "onRoomCreated(" + statusCode + ", " + room + ")");
        // A non-zero status shows the room-error toast and the main screen; status 0 opens the
        // waiting room.
        if (statusCode != 0) {
            Log.e(TAG, "*** Error: onRoomCreated, status " + statusCode);
            showRoomError();
            return;
        }

        showWaitingRoom(room);
    }

    @Override
    public void a(int statusCode, String roomId) {
        Log.d(TAG, "onLeftRoom, code " + statusCode);
        // The main screen is shown whatever the status code.
        screens.showMainScreen();
    }

    @Override
    public void a(Invitation invitation) {
        // The id is stored before showCurrentScreen, so the popup appears at once if the current
        // screen is the main one. On any other screen it stays hidden until the main screen is
        // shown again.
        GameState.pendingInvitationId = invitation.e();

        ((TextView) findViewById(R.id.incoming_invitation_text)).setText(
                invitation.f().f() + " " + getString(R.string.is_inviting_you));
        screens.showCurrentScreen();
    }

    @Override
    public void a(Room room) {
        // Only the participant list is reloaded into the GameFragment.
        refreshGameFragment(room);
    }

    @Override
    public void a(Room room, List<String> peers) {
        refreshGameFragment(room);
    }

    /**
     * Has no effect before the first room is built, and a listener set earlier is dropped once
     * createRoomBuilder replaces the router.
     */
    public void setMessageListener(MessageListener messageListener) {
        if (mMessageRouter != null) {
            mMessageRouter.setListener(messageListener);
        }
    }

    @OnClick(R.id.button_accept_popup_invitation)
    void acceptPopupInvitation() {
        acceptInvitation(GameState.pendingInvitationId);
        // Clearing the id after accepting keeps the popup hidden on later showScreen calls.
        GameState.pendingInvitationId = null;
        FlurryAgent.logEvent("AcceptPopupInvitation");
    }

    @Override
    public void b(int statusCode, Room room) {
        Log.d(TAG, "onJoinedRoom(" + statusCode + ", " + room + ")");
        // Same status handling as a(int, Room): the error toast on non-zero, otherwise the waiting
        // room.
        if (statusCode != 0) {
            Log.e(TAG, "*** Error: onRoomConnected, status " + statusCode);
            showRoomError();
            return;
        }

        showWaitingRoom(room);
    }

    @Override
    public void b(Room room) {
        refreshGameFragment(room);
    }

    @Override
    public void b(Room room, List<String> peers) {
        refreshGameFragment(room);
    }

    @Override
    public void b(String roomId) {
    }

    @Override
    public void onAdClosed() {
        if (interstitialAd.a()) {
            interstitialAd.b();
        }
        // The main screen is shown whether or not b() ran.
        screens.showMainScreen();
    }

    @Override
    public void c(int statusCode, Room room) {
        Log.d(TAG, "onRoomConnected(" + statusCode + ", " + room + ")");
        if (statusCode != 0) {
            Log.e(TAG, "*** Error: onRoomConnected, status " + statusCode);
            showRoomError();
            return;
        }
        // On success this path refreshes the participants, unlike the other two status callbacks,
        // which open the waiting room.
        refreshGameFragment(room);
    }

    @Override
    public void c(Room room) {
        Log.d(TAG, "onConnectedToRoom.");

        // get room ID, participants and my ID:
        GameState.roomId = room.r_();
        GameState.participants = room.l();
        // The sort runs in place on the list stored in GameState, before playerStates and the
        // local index are derived from it. This keeps index i the same player in participants and
        // in playerStates, and GameCountdownTimer compares myParticipantIndex with the fragment's
        // currentTurnIndex.
        Collections.sort(GameState.participants, new ParticipantComparator(this));
        // Lists.newArrayList copies the transformed entries into a new list, so playerStates does
        // not follow later changes to participants.
        GameState.playerStates = Lists.newArrayList(Iterators.transform(
                GameState.participants.iterator(), new ParticipantToInfoFunction(this)));
        GameState.myParticipantId = room.a_(
                com.google.android.gms.games.c.o.a(getGoogleApiClient()));
        // Set to -1 when myParticipantId is not among the participants.
        GameState.myParticipantIndex = findParticipantIndex(GameState.myParticipantId,
                GameState.participants);

        Log.d(TAG, "Room ID: " + GameState.roomId);
        Log.d(TAG, "My ID " + GameState.myParticipantId);

        Log.d(TAG, "<< CONNECTED TO ROOM>>");
    }

    @Override
    public void c(Room room, List<String> peers) {
        refreshGameFragment(room);
    }

    @Override
    public void c(String roomId) {
    }

    @Override
    public void c_(String invitationId) {
        // The pending invitation is cleared only when its id equals invitationId, and the current
        // screen is then redrawn so the popup hides. When nothing is pending, or the id differs,
        // nothing changes.
        if (GameState.pendingInvitationId != null && GameState.pendingInvitationId.equals(invitationId)) {
            GameState.pendingInvitationId = null;
            screens.showCurrentScreen();
        }
    }

    @Override
    public void d(Room room) {
        // With roomId null, a later leaveRoom goes straight to the main screen without calling
        // leave.
        GameState.roomId = null;
    }

    @Override
    public void d(Room room, List<String> peers) {
        refreshGameFragment(room);
    }

    /**
     * Shows the wait screen with the screen kept on, then submits a config from a fresh builder
     * carrying invId. invId comes from the popup, the inbox result or the sign-in invitation.
     */
    void acceptInvitation(String invId) {
        // accept the invitation
        Log.d(TAG, "Accepting invitation: " + invId);
        screens.showScreen(R.id.screen_wait);
        screens.keepScreenOn();
        com.google.android.gms.games.c.m.b(getGoogleApiClient(), createRoomBuilder()
                .a(invId).a());
    }

    @OnClick(R.id.button_sign_in)
    void doSignIn() {
        Log.d(TAG, "Sign-in button clicked");
        // A failed setup check only logs a warning; sign-in still goes ahead.
        if (!SignInHelper.checkSetup(this,
                new int[]{R.string.app_id})) {
            Log.w(TAG, "*** Warning: setup problems detected. Sign in may not work!");
        }

        // b() on the client is called only when the helper reports the user is not signed in; the
        // analytics event is logged in both cases.
        if (!getHelper().isSignedIn()) {
            getGoogleApiClient().b();
        }
        FlurryAgent.logEvent("SignIn");
    }

    @OnClick(R.id.button_sign_out)
    void doSignOut() {
        Log.d(TAG, "Sign-out button clicked");
        signOut();
        // The sign-in screen is shown right after signOut returns.
        screens.showScreen(R.id.screen_sign_in);
        FlurryAgent.logEvent("SignOut");
    }

    void showWaitingRoom(Room room) {
        // Integer.MAX_VALUE is passed unchanged as the third argument, and the result returns
        // under RC_WAITING_ROOM.
        final int MIN_PLAYERS = Integer.MAX_VALUE;
        Intent i = com.google.android.gms.games.c.m.a(getGoogleApiClient(), room, MIN_PLAYERS);

        // show waiting room UI
        startActivityForResult(i, RC_WAITING_ROOM);
    }

    @Override
    public void e(Room room, List<String> peers) {
        refreshGameFragment(room);
    }

    void refreshGameFragment(Room room) {
        // A null room keeps the previous participant list. A list taken from the room is stored as
        // returned, without the sort applied in c(Room).
        if (room != null) {
            GameState.participants = room.l();
        }
        if (GameState.participants != null) {
            // The refresh is skipped when the lookup for R.id.fragment_game yields null.
            GameFragment gameFragment = (GameFragment) f().a(R.id.fragment_game);
            if (gameFragment != null) {
                gameFragment.refreshParticipants();
            }
        }
    }

    @Override
    public void f(Room room, List<String> peers) {
        refreshGameFragment(room);
    }

    @OnClick(R.id.button_invite_players)
    void invitePlayers() {
        // show list of invitable players
        Intent intent = com.google.android.gms.games.c.m.a(getGoogleApiClient(), 1,
                3);
        // The wait screen is shown before the picker opens; a cancelled pick then returns through
        // onSelectPlayersResult to the main screen.
        screens.showScreen(R.id.screen_wait);
        startActivityForResult(intent, RC_SELECT_PLAYERS);
        FlurryAgent.logEvent("InvitePlayers");
    }


    /**
     * Exposes the client to other classes; onActivityResult also uses it on a successful sign-in
     * result.
     */
    public p getApiClient() {
        return getGoogleApiClient();
    }

    void showRoomError() {
        Toast.makeText(this, getString(R.string.game_problem), Toast.LENGTH_SHORT).show();
        // Every room failure ends on the main screen after a short toast.
        screens.showMainScreen();
    }

    // Leave the room.
    void leaveRoom() {
        // The keep-on flag is cleared on both branches. With a room id, it calls leave with this
        // activity as listener, clears roomId and waits on the wait screen; this activity's a(int,
        // String) shows the main screen. With no room id, it goes straight to the main screen.
        Log.d(TAG, "Leaving room.");
        screens.allowScreenOff();
        if (GameState.roomId != null) {
            com.google.android.gms.games.c.m.a(getGoogleApiClient(), this, GameState.roomId);
            GameState.roomId = null;
            screens.showScreen(R.id.screen_wait);
        } else {
            screens.showMainScreen();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int responseCode,
                                 Intent intent) {
        // super runs first, so the base class sees every result, including RC_SIGN_IN.
        super.onActivityResult(requestCode, responseCode, intent);

        switch (requestCode) {
            case RC_SIGN_IN:
                Log.d(TAG, "onActivityResult with requestCode == RC_SIGN_IN, responseCode="
                        + responseCode + ", intent=" + intent);
                // Both flags are reset whatever the response. RESULT_OK calls b() on the client
                // again; any other code is reported through SignInHelper with signin_other_error.
                mAutoStartSignInFlow = false;
                mSignInClicked = false;
                if (responseCode == Activity.RESULT_OK) {
                    getApiClient().b();
                } else {
                    SignInHelper.showActivityResultError(this, requestCode, responseCode,
                            R.string.signin_other_error);
                }
                break;
            case RC_SELECT_PLAYERS:
                // we got the result from the "select players" UI -- ready to create the room
                onSelectPlayersResult(responseCode, intent);
                break;
            case RC_INVITATION_INBOX:
                // we got the result from the "select invitation" UI (invitation inbox). We're
                // ready to accept the selected invitation:
                onInvitationInboxResult(responseCode, intent);
                break;
            case RC_WAITING_ROOM:
                // we got the result from the "waiting room" UI.
                if (responseCode == Activity.RESULT_OK) {
                    // ready to start playing
                    Log.d(TAG, "Starting game (waiting room returned OK).");
                    // The wait view is hidden, and GameFragment.newInstance() is passed with
                    // R.id.container to the transaction, which is then committed. A response other
                    // than the three handled below leaves the screen unchanged.
                    screens.hideView(R.id.screen_wait);
                    ah transaction = f().a();
                    transaction.a(R.id.container, GameFragment.newInstance());
                    transaction.a(null);
                    transaction.a();
                } else if (responseCode == 10005) {
                    // player indicated that they want to leave the room
                    leaveRoom();
                } else if (responseCode == Activity.RESULT_CANCELED) {
                    // Dialog was cancelled (user pressed back key, for instance).
                    // In our game, this means leaving the room too.
                    leaveRoom();
                }
                break;
            // Unknown request codes are ignored after super has seen them.
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.inject must come after setContentView so the bound views exist, and
        // ScreenManager is created before any showScreen call, including the one in onStart.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        invalidateOptionsMenu();
        ButterKnife.inject(this);

        screens = new ScreenManager(this);

        AdView adView = (AdView) findViewById(R.id.adView);
        adRequest = new d_2().a();
        // The banner and the interstitial load from the same adRequest built here.
        adView.a(adRequest);

        interstitialAd = new com.google.android.gms.ads.f(this);
        interstitialAd.a(getString(R.string.interstitial_ad_unit_id));
        interstitialAd.a(adRequest);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_game, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // The settings item is consumed and does nothing.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSignInFailed() {
        // Failure leaves the user on the sign-in screen.
        screens.showScreen(R.id.screen_sign_in);
    }

    @Override
    public void onSignInSucceeded() {
        Log.d(TAG, "Sign-in succeeded.");

        // register listener so we are notified if we receive an invitation to play
        // while we are in the game
        com.google.android.gms.games.c.k.a(getGoogleApiClient(), this);

        // get the invitation from the connection hint
        Invitation inv = getHelper().getInvitation();

        // An invitation from the helper with a non-null e() is accepted at once and the main
        // screen is skipped; otherwise the main screen is shown.
        if (inv != null && inv.e() != null) {
            // accept invitation
            acceptInvitation(inv.e());
            return;
        }

        screens.showMainScreen();
    }

    @Override
    public void onStart() {
        // The wait screen stays up until a later showScreen replaces it, for example the one in
        // onSignInSucceeded or onSignInFailed.
        screens.showScreen(R.id.screen_wait);
        super.onStart();
        FlurryAgent.onStartSession(this, getString(R.string.flurry_api_key));
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Ends the analytics session opened in onStart.
        FlurryAgent.onEndSession(this);
    }

    @OnClick(R.id.button_see_invitations)
    void seeInvitations() {
        // Show invitation inbox
        Intent intent = com.google.android.gms.games.c.k.a(getGoogleApiClient());
        // The result returns under RC_INVITATION_INBOX to onInvitationInboxResult.
        screens.showScreen(R.id.screen_wait);
        startActivityForResult(intent, RC_INVITATION_INBOX);
        FlurryAgent.logEvent("SeeInvitations");
    }

    @OnClick(R.id.button_quick_game)
    void startQuickGame() {
        // An empty field is set to "1" so the parse below has a number. Text that is not a number
        // makes Integer.valueOf throw NumberFormatException.
        if (opponents.getText().length() == 0) {
            opponents.setText("1");
        }
        // Quick-play automatch
        final Bundle autoMatchCriteria = com.google.android.gms.games.multiplayer
                .realtime.f.a(Integer
                                .valueOf(opponents.getText().toString()),
                        Integer.valueOf(opponents.getText()
                                .toString()), 0L);

        // The count fills both the first and second arguments, the positions onSelectPlayersResult
        // fills with min and max. For example, "2" asks for exactly 2, with no invitees.
        com.google.android.gms.games.multiplayer.realtime.h rtmConfigBuilder = createRoomBuilder();
        rtmConfigBuilder.a(autoMatchCriteria);
        screens.showScreen(R.id.screen_wait);
        screens.keepScreenOn();

        com.google.android.gms.games.c.m.a(getGoogleApiClient(), rtmConfigBuilder.a());
        FlurryAgent.logEvent("QuickGame");
    }
}
