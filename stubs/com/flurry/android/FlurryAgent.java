// Stand-in for the Flurry analytics agent: no analytics service, it logs the events when enabled.
package com.flurry.android;

import android.content.Context;
import android.util.Log;

public class FlurryAgent {
    final static String TAG = "FlurryAgent";
    private static boolean logEnabled = false;

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void init(Context context, String apiKey) {
        log("init " + apiKey);
    }

    /**
     * Ignores both arguments and only writes a log line; no Flurry session is opened or tracked.
     */
    public static void onStartSession(Context context, String apiKey) {
        log("start session");
    }

    public static void onEndSession(Context context) {
        log("end session");
    }

    public static void logEvent(String eventId) {
        log("event " + eventId);
    }

    private static void log(String message) {
        if (logEnabled) {
            Log.i(TAG, message);
        }
    }
}
