/*
 * The four kinds of game message, each of which the receiver handles in its own way.
 */
package com.pelvono.passthebomb.app.message;

public enum MessageType {
    BEGIN ,

    PASS_TURN,

    DEFEAT_GAME,

    EXIT
}
