// Stand-in for Play Games' Invitation: its id and the inviting participant.
package com.google.android.gms.games.multiplayer;

import android.os.Parcel;
import android.os.Parcelable;

public class Invitation implements Parcelable {
    private final String invitationId;
    private final Participant inviter;

    public Invitation(String invitationId, Participant inviter) {
        this.invitationId = invitationId;
        this.inviter = inviter;
    }

    // getInvitationId
    public String e() {
        return invitationId;
    }

    // getInviter
    public Participant f() {
        return inviter;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // With no CREATOR, this cannot be read back from a Parcel, unlike Play Games' Invitation.
        parcel.writeString(invitationId);
        parcel.writeString(inviter.k());
        parcel.writeString(inviter.playerId);
        parcel.writeString(inviter.f());
    }
}
