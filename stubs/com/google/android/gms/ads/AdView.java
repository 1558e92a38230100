// Stand-in for AdMob's banner view: a plain view, as no ad network is reached here.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // loadAd: no ad network, so the banner stays empty
    public void a(b_2 request) {
    }
}
