// Stand-in for Play Games (Games.*): the local player, invitations and real-time rooms, kept in this
// process with no server. Other phones are played through receive(...): a test's part.
package com.google.android.gms.games;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.p;
import com.google.android.gms.games.multiplayer.Invitation;
import com.google.android.gms.games.multiplayer.Participant;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessage;
import com.google.android.gms.games.multiplayer.realtime.Room;
import com.google.android.gms.games.multiplayer.realtime.f;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class c {
    final static int STATUS_OK = 0;
    final static int STATUS_ERROR = 1;

    // Callbacks come later on the main looper, as from the real service.
    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    // Players
    public static final class o {
        public final static String LOCAL_PLAYER_ID = "local_player";

        // getCurrentPlayerId
        public static String a(p client) {
            // Always the same id, whatever the client; Play Games gives the signed-in player's own
            // id.
            return LOCAL_PLAYER_ID;
        }
    }

    // Invitations
    public static final class k {
        static p client;
        static com.google.android.gms.games.multiplayer.f listener;
        static Invitation pending;
        static final Map<String, Invitation> received = new HashMap<>();

        // registerInvitationListener
        public static void a(p apiClient, com.google.android.gms.games.multiplayer.f invitationListener) {
            client = apiClient;
            listener = invitationListener;
        }

        // getInvitationInboxIntent
        public static Intent a(p apiClient) {
            return new Intent("com.google.android.gms.games.SHOW_INVITATIONS");
        }

        // Another player invites this one: the listener hears it, or the next connection's hint carries it.
        public static void receive(Invitation invitation) {
            received.put(invitation.e(), invitation);
            if (client != null && client.isConnected()) {
                post(() -> listener.a(invitation));
            } else {
                pending = invitation;
            }
        }

        // The inviter withdrew the invitation.
        public static void remove(String invitationId) {
            received.remove(invitationId);
            if (client != null && client.isConnected()) {
                post(() -> listener.c_(invitationId));
            }
        }

        public static Bundle takeConnectionHint() {
            Bundle hint = new Bundle();
            if (pending != null) {
                hint.putParcelable("invitation", pending);
                pending = null;
            }
            return hint;
        }
    }

    // Real-time multiplayer
    public static final class m {
        public static Room room;
        public static f config;
        static int roomCount = 0;

        // getSelectOpponentsIntent
        public static Intent a(p client, int minPlayers, int maxPlayers) {
            return new Intent("com.google.android.gms.games.SELECT_OPPONENTS");
        }

        // getWaitingRoomIntent
        public static Intent a(p client, Room room, int minParticipantsToStart) {
            return new Intent("com.google.android.gms.games.SHOW_REAL_TIME_WAITING_ROOM");
        }

        // create: the local player first, then the invitees, then the automatched opponents
        public static void a(p client, f roomConfig) {
            ArrayList<Participant> participants = new ArrayList<>();
            participants.add(new Participant("p0", o.LOCAL_PLAYER_ID, "You"));
            for (String playerId : roomConfig.invitees) {
                participants.add(new Participant("p" + participants.size(), playerId, playerId));
            }
            int autoMatched = roomConfig.autoMatchCriteria == null ? 0
                    : roomConfig.autoMatchCriteria.getInt("max_automatch_players");
            // Automatched opponents fill every slot up to max_automatch_players at once, where
            // Play Games finds them over time.
            for (int i = 1; i <= autoMatched; i++) {
                participants.add(new Participant("p" + participants.size(), "auto_player_" + i, "Opponent " + i));
            }
            if (participants.size() < 2) {
                post(() -> roomConfig.updateListener.a(STATUS_ERROR, (Room) null));
                return;
            }
            open(roomConfig, participants, true);
        }

        // join: the inviter first, then the local player
        public static void b(p client, f roomConfig) {
            Invitation invitation = k.received.remove(roomConfig.invitationId);
            if (invitation == null) {
                post(() -> roomConfig.updateListener.b(STATUS_ERROR, null));
                return;
            }
            ArrayList<Participant> participants = new ArrayList<>();
            participants.add(new Participant("p0", invitation.f().playerId, invitation.f().f()));
            participants.add(new Participant("p" + participants.size(), o.LOCAL_PLAYER_ID, "You"));
            open(roomConfig, participants, false);
        }

        static void open(f roomConfig, ArrayList<Participant> participants, boolean created) {
            config = roomConfig;
            room = new Room("room_" + (++roomCount), participants);
            Room opened = room;
            // The created or joined callback, the connected-to-room event and the room-connected
            // callback all arrive in this one post; Play Games delivers them separately as peers
            // join and connect.
            post(() -> {
                if (created) {
                    roomConfig.updateListener.a(STATUS_OK, opened);
                } else {
                    roomConfig.updateListener.b(STATUS_OK, opened);
                }
                roomConfig.statusListener.c(opened);
                roomConfig.updateListener.c(STATUS_OK, opened);
            });
        }

        // leave
        public static void a(p client, com.google.android.gms.games.multiplayer.realtime.m listener, String roomId) {
            post(() -> listener.a(STATUS_OK, roomId));
        }

        // sendUnreliableMessage: kept for a remote recipient, none to the sender itself
        public static int a(p client, byte[] messageData, String roomId, String recipientParticipantId) {
            if (room == null || !room.r_().equals(roomId)) {
                return -1;
            }
            if (!recipientParticipantId.equals(room.a_(o.LOCAL_PLAYER_ID))) {
                room.sent.computeIfAbsent(recipientParticipantId, id -> new ArrayList<>()).add(messageData);
            }
            return 0;
        }

        // A remote participant's message reaches the room's message listener.
        public static void receive(String senderParticipantId, byte[] messageData) {
            f target = config;
            post(() -> target.messageListener.onRealTimeMessageReceived(
                    new RealTimeMessage(senderParticipantId, messageData)));
        }
    }
}
