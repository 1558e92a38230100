// Stand-in for Play Games' RoomConfig.Builder (shrunk name h).
package com.google.android.gms.games.multiplayer.realtime;

import android.os.Bundle;

import java.util.ArrayList;

public class h {
    private final f config = new f();

    h(m updateListener) {
        config.updateListener = updateListener;
    }

    public h a(RealTimeMessageReceivedListener listener) {
        config.messageListener = listener;
        return this;
    }

    public h a(l listener) {
        config.statusListener = listener;
        return this;
    }

    public h a(ArrayList<String> playerIds) {
        config.invitees.addAll(playerIds);
        return this;
    }

    public h a(Bundle autoMatchCriteria) {
        config.autoMatchCriteria = autoMatchCriteria;
        return this;
    }

    public h a(String invitationId) {
        config.invitationId = invitationId;
        return this;
    }

    // build
    public f a() {
        // Returns the same config on every call, unlike Play Games, whose build makes a new
        // RoomConfig.
        return config;
    }
}
