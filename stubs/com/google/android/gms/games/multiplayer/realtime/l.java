// Stand-in for Play Games' RoomStatusUpdateListener (shrunk name l).
package com.google.android.gms.games.multiplayer.realtime;

import java.util.List;

public interface l {
    // onRoomConnecting, onRoomAutoMatching, onConnectedToRoom, onDisconnectedFromRoom
    void a(Room room);

    void b(Room room);

    void c(Room room);

    void d(Room room);

    // peers invited, declined, joined, left, connected, disconnected
    void a(Room room, List<String> participantIds);

    void b(Room room, List<String> participantIds);

    void c(Room room, List<String> participantIds);

    void d(Room room, List<String> participantIds);

    void e(Room room, List<String> participantIds);

    void f(Room room, List<String> participantIds);

    // onP2PConnected, onP2PDisconnected
    void b(String participantId);

    void c(String participantId);
}
