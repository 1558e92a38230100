// Stand-in for Play Games' Room: its id, its participants and the messages sent to each of them.
package com.google.android.gms.games.multiplayer.realtime;

import com.google.android.gms.games.multiplayer.Participant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Room {
    private final String roomId;
    private final ArrayList<Participant> participants;
    // What this phone sent, by recipient: the other phones' side of the room.
    public final Map<String, List<byte[]>> sent = new HashMap<>();

    public Room(String roomId, ArrayList<Participant> participants) {
        this.roomId = roomId;
        this.participants = participants;
    }

    // getRoomId
    public String r_() {
        return roomId;
    }

    // getParticipants
    public ArrayList<Participant> l() {
        return participants;
    }

    // getParticipantId of a player
    public String a_(String playerId) {
        for (Participant participant : participants) {
            if (participant.playerId.equals(playerId)) {
                return participant.k();
            }
        }
        return null;
    }
}
