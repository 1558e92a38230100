// Stand-in for Play services' Result (shrunk name w): a result that carries a Status.
package com.google.android.gms.common.api;

public interface w {
    Status a();
}
