/*
 * Receives each real-time message that the router forwards.
 */
package com.pelvono.passthebomb.app.message;

import com.google.android.gms.games.multiplayer.realtime.RealTimeMessage;

public interface MessageListener {

    public void onMessageReceived(RealTimeMessage message);
}
