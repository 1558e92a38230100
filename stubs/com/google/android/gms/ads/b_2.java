// Stand-in for AdMob's AdRequest (shrunk name b_2).
package com.google.android.gms.ads;

public class b_2 {
}
