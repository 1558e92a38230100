/*
 * Maps a participant to a PlayerInfo built from its k(), h() and f() values, in that order.
 * MainActivity applies it to the sorted participants, so GameState.playerStates keeps the same
 * order.
 */
package com.pelvono.passthebomb.app.ui;

import com.google.android.gms.games.multiplayer.Participant;
import com.google.common.base.Function;
import com.pelvono.passthebomb.app.message.PlayerInfo;

class ParticipantToInfoFunction implements Function<Participant, PlayerInfo> {
    final MainActivity activity;

    ParticipantToInfoFunction(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public PlayerInfo apply(Participant participant) {
        return new PlayerInfo(participant.k(), participant.h(),
                participant.f());
    }
}
