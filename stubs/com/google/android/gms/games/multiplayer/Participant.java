// Stand-in for Play Games' Participant: a player's place in one room.
package com.google.android.gms.games.multiplayer;

public class Participant {
    private final String participantId;
    public final String playerId;
    private final String displayName;

    public Participant(String participantId, String playerId, String displayName) {
        this.participantId = participantId;
        this.playerId = playerId;
        this.displayName = displayName;
    }

    // getParticipantId
    public String k() {
        return participantId;
    }

    // getDisplayName
    public String f() {
        return displayName;
    }

    // getIconImageUrl: the stand-in's players have no image
    public String h() {
        return null;
    }
}
