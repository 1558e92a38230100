/*
 * A single callback that MainActivity implements to react when an ad is closed.
 */
package com.pelvono.passthebomb.app.ui;

public interface InterstitialListener {

    public void onAdClosed();
}
