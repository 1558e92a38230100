/*
 * Checks under Robolectric which parts of activity_main stay visible as ScreenManager switches
 * screens, and as GameState's pending invitation id is set and then cleared.
 */
package com.pelvono.passthebomb.app.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.pelvono.passthebomb.app.R;
import com.pelvono.passthebomb.app.message.GameState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScreenManagerTest {

    @Test
    public void oneScreenShowsAndThePopupOnlyOnTheMainOne() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        activity.setContentView(R.layout.activity_main);
        ScreenManager screens = new ScreenManager(activity);
        // Set before any switch, so the wait screen must still show alone and the popup may appear
        // only with the main screen.
        GameState.pendingInvitationId = "inv";

        screens.showScreen(R.id.screen_wait);
        assertEquals("wait", visible(activity));
        screens.showMainScreen();
        assertEquals("main popup", visible(activity));
        GameState.pendingInvitationId = null;
        // With the id cleared, redrawing the current screen must hide the popup and keep the main
        // screen.
        screens.showCurrentScreen();
        assertEquals("main", visible(activity));
    }

    /**
     * Joins the names of visible views in array order, so main and popup both visible give "main
     * popup", and none gives an empty string.
     */
    static String visible(Activity activity) {
        String shown = "";
        int[] ids = {R.id.screen_main, R.id.screen_sign_in, R.id.screen_wait, R.id.invitation_popup};
        String[] names = {"main", "sign-in", "wait", "popup"};
        for (int i = 0; i < ids.length; i++) {
            if (activity.findViewById(ids[i]).getVisibility() == View.VISIBLE) {
                shown += (shown.isEmpty() ? "" : " ") + names[i];
            }
        }
        return shown;
    }
}
