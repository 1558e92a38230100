/*
 * Orders participants by comparing their k() values with compareTo. MainActivity sorts
 * GameState.participants with it, so the order does not depend on the order the room reports.
 */
package com.pelvono.passthebomb.app.ui;

import com.google.android.gms.games.multiplayer.Participant;

import java.util.Comparator;

class ParticipantComparator implements Comparator<Participant> {
    final MainActivity activity;

    ParticipantComparator(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(Participant participantA, Participant participantB) {
        return participantA.k().compareTo(participantB.k());
    }
}
