/*
 * Keeps the room, its participants and each player's PlayerInfo in static fields that the whole
 * app shares. The order of playerStates is the turn order. setCurrentTurn leaves exactly one
 * player marked, and removeParticipant shrinks the list, so callers must keep their turn index in
 * range.
 */
package com.pelvono.passthebomb.app.message;

import com.google.android.gms.games.multiplayer.Participant;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GameState {

    public static String roomId = null;

    public static ArrayList participants = null;

    public static List playerStates;

    public static String myParticipantId = null;

    public static String pendingInvitationId = null;

    /**
     * Stays -1 until set; the player at index 0 chooses the turn time and takes the first turn.
     */
    public static int myParticipantIndex = -1;

    public static Participant findParticipantById(String id) {
        Participant participant;
        // Scans the list in order and returns null when no entry's k() equals id; participants
        // must be set first.
        for (Iterator iterator = participants.iterator(); iterator.hasNext(); ) {
            participant = (Participant) iterator.next();
            if (id.equals(participant.k())) {
                return participant;
            }
        }

        return null;
    }

    public static void setCurrentTurn(int turnIndex) {
        // Clears every flag first so that only turnIndex ends up marked; turnIndex must be below
        // the list size.
        for (int i = 0; i < playerStates.size(); i++) {
            setPlayerTurn(i, false);
        }

        setPlayerTurn(turnIndex, true);
    }

    private static void setPlayerTurn(int i, boolean value) {
        PlayerInfo player = (PlayerInfo) playerStates.get(i);
        player.setTurn(value);
        playerStates.set(i, player);
    }

    public static void removeParticipant(String id) {
        for (int i = 0; i < playerStates.size(); i++) {
            if (id.equals(((PlayerInfo) playerStates.get(i)).getParticipantId())) {
                playerStates.remove(i);
            }
        }
    }
}
