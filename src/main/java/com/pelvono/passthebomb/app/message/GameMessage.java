/*
 * A serializable pair of a message type and a text payload, sent between players in a room.
 */
package com.pelvono.passthebomb.app.message;

import java.io.Serializable;

/**
 * class for message transfer between players
 */
public class GameMessage implements Serializable {


    private MessageType type;

    /**
     * Holds a turn time in milliseconds for BEGIN, a turn index for PASS_TURN, and a participant
     * id for DEFEAT_GAME and EXIT.
     */
    private String payload;

    //constructor

    public GameMessage(MessageType type, String payload) {
        this.type = type;
        this.payload = payload;
    }

    //getters

    public MessageType getType() {
        return type;
    }

    public String getPayload() {
        return payload;
    }
}
