// Stand-in for Play Games' RoomConfig (shrunk name f): what a room is created or joined with.
package com.google.android.gms.games.multiplayer.realtime;

import android.os.Bundle;

import java.util.ArrayList;

public class f {
    public m updateListener;
    public l statusListener;
    public RealTimeMessageReceivedListener messageListener;
    public ArrayList<String> invitees = new ArrayList<>();
    public Bundle autoMatchCriteria;
    public String invitationId;

    // createAutoMatchCriteria
    public static Bundle a(int minAutoMatchPlayers, int maxAutoMatchPlayers, long exclusiveBitMask) {
        Bundle criteria = new Bundle();
        criteria.putInt("min_automatch_players", minAutoMatchPlayers);
        criteria.putInt("max_automatch_players", maxAutoMatchPlayers);
        criteria.putLong("exclusive_bit_mask", exclusiveBitMask);
        return criteria;
    }

    // builder
    public static h a(m updateListener) {
        return new h(updateListener);
    }
}
