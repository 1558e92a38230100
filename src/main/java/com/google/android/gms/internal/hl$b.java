/*
 * Holds a Status and a result list as a parcelable value, handing parcel writing to nb, which is
 * also the CREATOR.
 */
package com.google.android.gms.internal;

import android.os.Parcel;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

import java.util.List;

public class hl$b implements com.google.android.gms.common.api.w, SafeParcelable {
    public static final nb CREATOR = new nb();
    /**
     * Version code: the no-argument constructor fixes it at 1, while the other constructor takes
     * it from its caller.
     */
    final int c;
    public Status a;
    public List b;

    public hl$b() {
        c = 1;
    }

    hl$b(int versionCode, Status status, List results) {
        this.c = versionCode;
        this.a = status;
        this.b = results;
    }

    @Override
    public Status a() {
        return a;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        nb.a(this, parcel, i);
    }
}
