// Stand-in for AdMob's InterstitialAd (shrunk name f): no ad network, so no ad ever loads.
package com.google.android.gms.ads;

import android.content.Context;

public class f {

    public f(Context context) {
    }

    // setAdUnitId
    public void a(String adUnitId) {
    }

    // loadAd
    public void a(b_2 request) {
    }

    // isLoaded
    public boolean a() {
        return false;
    }

    // show
    public void b() {
    }
}
