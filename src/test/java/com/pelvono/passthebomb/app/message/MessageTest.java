/*
 * Runs as plain JUnit with no Robolectric runner. It checks that MessageSerializer round-trips a
 * GameMessage and yields null for any other serialized object. It also exercises GameState's
 * static lists: lookup by participant id, turn changes and removal. Those fields persist between
 * tests, so the third test assigns them before using them.
 */
package com.pelvono.passthebomb.app.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.games.multiplayer.Participant;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

public class MessageTest {

    @Test
    public void messageSurvivesSerialization() {
        GameMessage message = MessageSerializer.deserialize(
                MessageSerializer.serialize(new GameMessage(MessageType.PASS_TURN, "2")));
        assertEquals(MessageType.PASS_TURN, message.getType());
        assertEquals("2", message.getPayload());
    }

    @Test
    public void onlyAGameMessageIsRead() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // A valid Java serialization stream holding an ArrayList, so deserialize can read an
        // object but must reject it by its type and return null.
        new ObjectOutputStream(bytes).writeObject(new ArrayList<>(Arrays.asList("2")));
        assertNull(MessageSerializer.deserialize(bytes.toByteArray()));
    }

    @Test
    public void participantsAreFoundTurnsSetAndPlayersRemoved() {
        GameState.participants = new ArrayList<>(Arrays.asList(
                new Participant("p0", "a", "Amy"), new Participant("p1", "b", "Bob")));
        assertEquals("Bob", GameState.findParticipantById("p1").f());
        assertNull(GameState.findParticipantById("p9"));

        GameState.playerStates = new ArrayList<>(Arrays.asList(new PlayerInfo("p0", null, "Amy"),
                new PlayerInfo("p1", null, "Bob"), new PlayerInfo("p2", null, "Cid")));
        // Setting turn 2 after turn 0 is expected to leave only player 2 with the bomb, so
        // setCurrentTurn must clear the earlier holder.
        GameState.setCurrentTurn(0);
        GameState.setCurrentTurn(2);
        assertTrue(!((PlayerInfo) GameState.playerStates.get(0)).hasBomb());
        assertTrue(((PlayerInfo) GameState.playerStates.get(2)).hasBomb());

        // Removing the middle player shifts Cid from index 2 to index 1.
        GameState.removeParticipant("p1");
        assertEquals(2, GameState.playerStates.size());
        assertEquals("Cid", ((PlayerInfo) GameState.playerStates.get(1)).getName());
    }
}
