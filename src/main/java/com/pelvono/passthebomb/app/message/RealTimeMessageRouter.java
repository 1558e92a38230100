/*
 * Forwards every incoming real-time message to a single MessageListener; calling setListener
 * replaces any earlier listener.
 */
package com.pelvono.passthebomb.app.message;

import com.google.android.gms.games.multiplayer.realtime.RealTimeMessage;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessageReceivedListener;

public class RealTimeMessageRouter implements RealTimeMessageReceivedListener {

    private MessageListener listener;

    @Override
    public void onRealTimeMessageReceived(RealTimeMessage realTimeMessage) {
        // A listener must be set before the first message arrives, because there is no null check
        // here.
        listener.onMessageReceived(realTimeMessage);
    }

    public void setListener(MessageListener listener) {
        this.listener = listener;
    }
}
