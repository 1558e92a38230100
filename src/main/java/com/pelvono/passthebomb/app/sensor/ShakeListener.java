/*
 * Notified once for each reading that the detector counts as a shake.
 */
package com.pelvono.passthebomb.app.sensor;

public interface ShakeListener {

    public void onShake();

}
