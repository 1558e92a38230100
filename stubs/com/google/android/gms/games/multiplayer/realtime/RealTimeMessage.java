// Stand-in for Play Games' RealTimeMessage: the data and its sender.
package com.google.android.gms.games.multiplayer.realtime;

public class RealTimeMessage {
    private final String senderParticipantId;
    private final byte[] messageData;

    public RealTimeMessage(String senderParticipantId, byte[] messageData) {
        this.senderParticipantId = senderParticipantId;
        this.messageData = messageData;
    }

    public byte[] getMessageData() {
        return messageData;
    }

    // getSenderParticipantId
    public String a() {
        return senderParticipantId;
    }
}
