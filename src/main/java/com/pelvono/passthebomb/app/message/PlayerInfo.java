/*
 * Holds one player's id, image url and name, fixed at construction, plus a turn flag that starts
 * false and is the only part that changes. hasBomb reports that flag.
 */
package com.pelvono.passthebomb.app.message;

/**
 * One row of the game's player list: who the player is and whether the bomb is in their hands.
 */
public class PlayerInfo {

    private String participantId;

    private String imageUrl;

    private String name;

    private boolean turn = false;

    //constructor

    public PlayerInfo(String participantId, String imageUrl, String name) {
        this.participantId = participantId;
        this.imageUrl = imageUrl;
        this.name = name;
    }

    //getters

    public String getParticipantId() {
        return participantId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getName() {
        return name;
    }

    // The player whose turn it is holds the bomb.
    public boolean hasBomb() {
        return turn;
    }

    /**
     * Touches only this player; it does not clear the flag on any other PlayerInfo.
     */
    public void setTurn(boolean turn) {
        this.turn = turn;
    }
}
