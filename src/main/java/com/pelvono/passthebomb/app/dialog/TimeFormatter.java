/*
 * Formats milliseconds as minutes:seconds:hundredths, so 65432 gives 1 minute, 65 - 60 = 5 seconds
 * and (65432 - 65000) / 10 = 43, printed as "01:05:43".
 */
package com.pelvono.passthebomb.app.dialog;

import java.util.concurrent.TimeUnit;

public class TimeFormatter {

    public static String formatDuration(long durationMillis) {
        // Minutes don't wrap at 60, so 3,600,000 ms prints "60:00:00".
        return String.format("%02d:%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(durationMillis),
                TimeUnit.MILLISECONDS.toSeconds(durationMillis) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(durationMillis)),
                (int) (TimeUnit.MILLISECONDS.toMillis(durationMillis) - TimeUnit.SECONDS.toMillis(TimeUnit.MILLISECONDS.toSeconds(durationMillis))) / 10);
    }
}
