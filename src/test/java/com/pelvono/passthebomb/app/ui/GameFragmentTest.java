/*
 * Drives MainActivity into a GameFragment as the first or second player and plays rounds against
 * other phones. Their moves are imitated by feeding serialized GameMessages to c.m.receive, and
 * what this phone sends is read back per participant id from c.m.room.sent. Time moves by idling
 * the main looper, and sensor readings go through the shadow SensorManager. GameState is static
 * and shared with the other test classes.
 */
package com.pelvono.passthebomb.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.pelvono.passthebomb.app.ui.MainActivityTest.idle;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.games.c;
import com.google.android.gms.games.multiplayer.Invitation;
import com.google.android.gms.games.multiplayer.Participant;
import com.pelvono.passthebomb.app.R;
import com.pelvono.passthebomb.app.message.GameMessage;
import com.pelvono.passthebomb.app.message.GameState;
import com.pelvono.passthebomb.app.message.MessageSerializer;
import com.pelvono.passthebomb.app.message.MessageType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/**
 * A round between this phone and one other, played through the Play Games stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class GameFragmentTest {
    MainActivity activity;
    SensorManager sensorManager;

    @Before
    public void start() {
        // Cleared before the activity is built, so no pending invitation from an earlier test
        // carries over.
        GameState.pendingInvitationId = null;
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        // Without this registered accelerometer, getDefaultSensor in the shake test would find no
        // sensor.
        shadowOf(sensorManager).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
    }

    // Into the game screen, as the room's first player (quick game) or second (invited).
    GameFragment enterGame(boolean first) {
        if (first) {
            activity.findViewById(R.id.button_quick_game).performClick();
        } else {
            c.k.receive(new Invitation("inv", new Participant("x", "ann", "Ann")));
            idle();
            // The popup appears only after the idle above, which is why the accept button is
            // clicked only now.
            activity.findViewById(R.id.button_accept_popup_invitation).performClick();
        }
        idle();
        // Answers the activity started for a result with RESULT_OK, which moves from the waiting
        // room into the game.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, null);
        idle();
        // Returns whatever activity.f().a finds at R.id.container; the cast throws if that is not
        // a GameFragment.
        return (GameFragment) activity.f().a(R.id.container);
    }

    void pickFuse(String seconds) {
        AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
        // indexOf gives -1 when seconds is not among the items, so callers must pass one of the
        // offered fuse lengths.
        int item = Arrays.asList(shadowOf(chooser).getItems()).indexOf(seconds);
        shadowOf(chooser).clickOnItem(item);
        idle();
    }

    static void fromOtherPhone(MessageType type, String payload) {
        // The sender is always a different id from this phone's: p1 when this phone is p0,
        // otherwise p0, so p2 never sends in these tests.
        String sender = GameState.myParticipantId.equals("p0") ? "p1" : "p0";
        c.m.receive(sender, MessageSerializer.serialize(new GameMessage(type, payload)));
        idle();
    }

    static GameMessage lastSentTo(String participantId) {
        // The map gives null when nothing was sent to that id; callers that expect silence query
        // c.m.room.sent.get themselves.
        List<byte[]> sent = c.m.room.sent.get(participantId);
        return MessageSerializer.deserialize(sent.get(sent.size() - 1));
    }

    String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    boolean hasBomb(int row) {
        ViewGroup list = activity.findViewById(R.id.participant_recycler_view);
        // The row index is the player's position in the list, and only rows already laid out can
        // be checked.
        return list.getChildAt(row).findViewById(R.id.bomb_image).getVisibility() == View.VISIBLE;
    }

    void back(View view) {
        // Only the key-up event is sent, which is enough for the fragment's back handling in these
        // tests.
        view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
    }

    @Test
    public void firstPlayerPicksTheFuseAndStartsTheRound() {
        enterGame(true);
        assertEquals(Arrays.asList("10", "20", "30", "60"),
                Arrays.asList(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems()));
        pickFuse("10");

        GameMessage begin = lastSentTo("p1");
        assertEquals(MessageType.BEGIN, begin.getType());
        // The 10-second fuse is sent in milliseconds: 10 × 1000 = 10000.
        assertEquals("10000", begin.getPayload());
        // Nothing goes to p0, which is this phone's own id.
        assertNull(c.m.room.sent.get("p0"));
        assertEquals(activity.getString(R.string.your_turn_shake_a_device), ShadowToast.getTextOfLatestToast());

        // After 1.5 of the 10 seconds, about 8.5 remain, so the countdown must read 00:08 with any
        // hundredths, for example 00:08:50.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(text(R.id.countdown).matches("00:08:\\d\\d"));
        assertEquals("You", text(R.id.profile_name));
        assertNotNull(((ImageView) activity.findViewById(R.id.profile_image)).getDrawable());
        // Row 0 is this first player, who starts the round holding the bomb.
        assertTrue(hasBomb(0) && !hasBomb(1));
    }

    @Test
    public void secondPlayerStartsOnTheOtherPhonesBegin() {
        enterGame(false);
        assertTrue(activity.findViewById(R.id.wait_message).getVisibility() == View.VISIBLE);
        // Data that is no game message is dropped.
        c.m.receive("p0", new byte[]{1, 2, 3});
        idle();
        fromOtherPhone(MessageType.BEGIN, "10000");
        assertTrue(activity.findViewById(R.id.wait_message).getVisibility() == View.GONE);
        // Here row 0 is p0, the other phone, so the bomb is not in this phone's hands.
        assertTrue(hasBomb(0) && !hasBomb(1));

        // The other phone holds the bomb at zero: this one does not die.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertTrue(activity.findViewById(R.id.dead_image).getVisibility() == View.GONE);
        // Nothing was sent to p0, so this phone did not report a defeat of its own.
        assertNull(c.m.room.sent.get("p0"));
    }

    @Test
    public void backOnTheFuseChooserStopsTheGame() {
        enterGame(true);
        // Back on the fuse chooser, before any fuse is picked, must remove the fragment and bring
        // back the main screen.
        ShadowAlertDialog.getLatestAlertDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
        assertNull(activity.f().a(R.id.container));
        assertTrue(activity.findViewById(R.id.screen_main).getVisibility() == View.VISIBLE);
    }

    @Test
    public void twentyShakesPassTheBombAndOnlyItsHolderTakesTheTurn() throws InterruptedException {
        ((EditText) activity.findViewById(R.id.opponents)).setText("2");
        enterGame(true);
        pickFuse("60");
        Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // Sends 21 readings, 110 ms apart, that flip between +50 and -50 on x, so each change is
        // 100. The test expects the bomb to have been passed after them.
        for (int i = 0; i <= 20; i++) {
            Thread.sleep(110);
            shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer,
                    new float[]{i % 2 == 0 ? 50f : -50f, 0f, 0f}).build());
        }
        idle();
        GameMessage pass = lastSentTo("p1");
        assertEquals(MessageType.PASS_TURN, pass.getType());
        assertEquals("1", pass.getPayload());
        // The pass goes to every other player, each getting payload 1, the next index after this
        // phone's 0.
        assertEquals("1", lastSentTo("p2").getPayload());
        assertTrue(!hasBomb(0) && hasBomb(1));

        // Every phone hears the next pass; this one does not take a turn that is not its own.
        ShadowToast.reset();
        // After a pass to index 2, the bomb shows on row 2 and no your-turn toast appears. The
        // sensor listener also stays unregistered, because this phone does not hold the bomb.
        fromOtherPhone(MessageType.PASS_TURN, "2");
        assertTrue(hasBomb(2) && ShadowToast.shownToastCount() == 0);
        assertTrue(shadowOf(sensorManager).getListeners().isEmpty());

        // A player leaving while the last place holds the bomb keeps the turn within the shorter list.
        fromOtherPhone(MessageType.EXIT, "p1");
        // p1 left while index 2 held the bomb; the list shrinks from 3 to 2, so that holder now
        // sits at index 1.
        assertEquals(2, GameState.playerStates.size());

        // Passing to index 0 gives this phone the bomb again, and its accelerometer listener is
        // registered again.
        fromOtherPhone(MessageType.PASS_TURN, "0");
        assertTrue(hasBomb(0) && !hasBomb(1));
        assertTrue(!shadowOf(sensorManager).getListeners().isEmpty());
    }

    @Test
    public void holderDiesWhenTheCountdownEnds() {
        enterGame(true);
        pickFuse("10");
        // Eleven seconds runs past the 10-second fuse while this phone, at index 0, still holds
        // the bomb.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertEquals("YOU ARE DEAD", text(R.id.countdown));
        assertTrue(activity.findViewById(R.id.dead_image).getVisibility() == View.VISIBLE);
        GameMessage defeat = lastSentTo("p1");
        assertEquals(MessageType.DEFEAT_GAME, defeat.getType());
        // The defeat payload is the dying player's own id, p0.
        assertEquals("p0", defeat.getPayload());

        // After the round, Back leaves at once.
        back(activity.findViewById(R.id.fragment_game));
        // Once the round is over, Back needs no confirmation and the fragment is gone at once.
        assertNull(activity.f().a(R.id.container));
    }

    @Test
    public void otherPlayersDefeatLeavesThisOneAlive() {
        enterGame(false);
        fromOtherPhone(MessageType.BEGIN, "10000");
        // This phone is p1. After the other phone's defeat under a 10-second fuse, the countdown
        // must read YOU ARE ALIVE once 11 seconds have passed.
        fromOtherPhone(MessageType.DEFEAT_GAME, "p0");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertEquals("YOU ARE ALIVE", text(R.id.countdown));
    }

    @Test
    public void backDuringTheRoundAsksThenLeaves() {
        enterGame(true);
        pickFuse("60");
        back(activity.findViewById(R.id.fragment_game));
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure?", shadowOf(confirm).getMessage().toString());
        // Confirming sends EXIT with this phone's id p0, unregisters the sensor listener, removes
        // the fragment and shows the main screen.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        GameMessage exit = lastSentTo("p1");
        assertEquals(MessageType.EXIT, exit.getType());
        assertEquals("p0", exit.getPayload());
        assertTrue(shadowOf(sensorManager).getListeners().isEmpty());
        assertNull(activity.f().a(R.id.container));
        assertTrue(activity.findViewById(R.id.screen_main).getVisibility() == View.VISIBLE);
    }

    @Test
    public void otherPlayersExitEndsTheGame() {
        enterGame(true);
        pickFuse("60");
        // With only two players, the other player's exit leaves one in the list and ends the game
        // with the end_game toast.
        fromOtherPhone(MessageType.EXIT, "p1");
        assertEquals(1, GameState.playerStates.size());
        assertEquals(activity.getString(R.string.end_game), ShadowToast.getTextOfLatestToast());
        assertNull(activity.f().a(R.id.container));
        assertTrue(activity.findViewById(R.id.screen_main).getVisibility() == View.VISIBLE);
    }
}
