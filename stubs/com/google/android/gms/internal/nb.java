// Stand-in for the Play services creator of hl$b (shrunk name nb): writes and reads version, status and list.
package com.google.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

public class nb implements Parcelable.Creator<hl$b> {

    static void a(hl$b result, Parcel parcel, int flags) {
        parcel.writeInt(result.c);
        result.a.writeToParcel(parcel, flags);
        parcel.writeList(result.b);
    }

    @Override
    public hl$b createFromParcel(Parcel parcel) {
        return new hl$b(parcel.readInt(), new Status(parcel.readInt()),
                parcel.readArrayList(hl$b.class.getClassLoader()));
    }

    @Override
    public hl$b[] newArray(int size) {
        return new hl$b[size];
    }
}
