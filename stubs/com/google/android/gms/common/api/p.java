// Stand-in for the Play services API client (shrunk name p): signs the local player in within this process.
package com.google.android.gms.common.api;

import android.os.Bundle;

import com.google.android.gms.games.c;

public class p {

    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);
    }

    private final ConnectionCallbacks callbacks;
    private boolean connected = false;

    public p(ConnectionCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    // connect: the hint carries an invitation that came while the player was not connected
    public void b() {
        // Connects and calls back at once; the Play services client connects asynchronously.
        connected = true;
        callbacks.onConnected(c.k.takeConnectionHint());
    }

    public void disconnect() {
        connected = false;
    }

    public boolean isConnected() {
        return connected;
    }
}
