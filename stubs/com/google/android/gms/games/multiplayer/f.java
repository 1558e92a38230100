// Stand-in for Play Games' OnInvitationReceivedListener (shrunk name f).
package com.google.android.gms.games.multiplayer;

public interface f {
    // onInvitationReceived
    void a(Invitation invitation);

    // onInvitationRemoved
    void c_(String invitationId);
}
