/*
 * Starts Flurry with logging on when the application object is created, using the key from the
 * string resources, and keeps a static reference to the application.
 */
package com.pelvono.passthebomb.app.ui;

import com.flurry.android.FlurryAgent;
import com.pelvono.passthebomb.app.R;

public class Application extends android.app.Application {

    private static Application instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        FlurryAgent.setLogEnabled(true);
        FlurryAgent.init(this, getString(R.string.flurry_api_key));
    }
}
