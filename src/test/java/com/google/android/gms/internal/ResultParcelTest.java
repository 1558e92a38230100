/*
 * Round-trips an hl$b through a Parcel: it sets the a and b fields, writes the object, rewinds the
 * parcel and rebuilds it with CREATOR. It then expects the status code 7 and the list back, with c
 * equal to 1.
 */
package com.google.android.gms.internal;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import com.google.android.gms.common.api.Status;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ResultParcelTest {

    @Test
    public void resultIsReadBackFromItsParcel() {
        hl$b result = new hl$b();
        result.a = new Status(7);
        result.b = Arrays.asList("one", "two");

        Parcel parcel = Parcel.obtain();
        result.writeToParcel(parcel, 0);
        // Writing leaves the position at the end of the data; without rewinding, createFromParcel
        // would start reading from there.
        parcel.setDataPosition(0);
        hl$b read = hl$b.CREATOR.createFromParcel(parcel);

        assertEquals(1, read.c);
        assertEquals(7, read.a().getStatusCode());
        assertEquals(result.b, read.b);
    }
}
