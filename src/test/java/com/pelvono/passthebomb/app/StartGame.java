/*
 * Builds MainActivity through its full setup and, for each of the sign-in, main and wait screens,
 * prints whether it is visible. It also lists each screen's buttons with their text and whether a
 * click listener is set. Nothing is asserted, so the run fails only if a lookup or cast throws.
 */
package com.pelvono.passthebomb.app;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.pelvono.passthebomb.app.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The game's start under Robolectric, its host here (not a test): launches ui.Application and
 * ui.MainActivity with the stand-ins and prints the screen that shows and its button words.
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {

    @Test
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[] screens = {R.id.screen_sign_in, R.id.screen_main, R.id.screen_wait};
        for (int id : screens) {
            // Each id must exist in the activity's layout and name a ViewGroup, or the cast below
            // throws.
            View screen = activity.findViewById(id);
            System.out.println((screen.getVisibility() == View.VISIBLE ? "Showing: " : "Hidden:  ")
                    + activity.getResources().getResourceEntryName(id));
            printButtons((ViewGroup) screen);
        }
    }

    private static void printButtons(ViewGroup group) {
        // Only direct children are checked; a button nested in an inner layout is not printed.
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof Button) {
                System.out.println("  [" + ((Button) child).getText() + "]"
                        + (child.hasOnClickListeners() ? " bound" : " not bound"));
            }
        }
    }
}
