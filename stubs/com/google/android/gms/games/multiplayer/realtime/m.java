// Stand-in for Play Games' RoomUpdateListener (shrunk name m).
package com.google.android.gms.games.multiplayer.realtime;

public interface m {
    // onRoomCreated
    void a(int statusCode, Room room);

    // onJoinedRoom
    void b(int statusCode, Room room);

    // onLeftRoom
    void a(int statusCode, String roomId);

    // onRoomConnected
    void c(int statusCode, Room room);
}
