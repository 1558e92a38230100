/*
 * Switches which of the three top-level screens is visible and remembers the last one, so
 * showCurrentScreen can redraw it. Every switch also decides the invitation popup: it shows only
 * on the main screen while GameState.pendingInvitationId is set. The keep-screen-on window flag is
 * added and cleared here as well.
 */
package com.pelvono.passthebomb.app.ui;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

import com.pelvono.passthebomb.app.R;
import com.pelvono.passthebomb.app.message.GameState;

public class ScreenManager {

    private final Activity activity;

    /**
     * Stays -1 until the first showScreen. Calling showCurrentScreen before that hides all three
     * screens and the popup, since -1 matches no id.
     */
    int currentScreen = -1;

    // All the possible screens
    final static int[] screenIds = new int[]{
            R.id.screen_main, R.id.screen_sign_in,
            R.id.screen_wait
    };

    public ScreenManager(Activity activity) {
        this.activity = activity;
    }

    public void showMainScreen() {
        showScreen(R.id.screen_main);
    }

    public void hideView(int id) {
        // Hides one view without touching currentScreen or the popup; MainActivity uses it on the
        // wait screen when a game begins.
        activity.findViewById(id).setVisibility(View.GONE);
    }

    public void showCurrentScreen() {
        showScreen(currentScreen);
    }

    // Sets the flag to keep this screen on.
    public void keepScreenOn() {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    // Clears the flag that keeps the screen on.
    public void allowScreenOff() {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    public void showScreen(int screenId) {
        // An id outside screenIds hides all three screens but is still stored as currentScreen.
        for (int id : screenIds) {
            activity.findViewById(id).setVisibility(screenId == id ? View.VISIBLE : View.GONE);
        }

        currentScreen = screenId;

        // Should we show the invitation popup?
        boolean showInvPopup = (GameState.pendingInvitationId == null ? false : (currentScreen == R.id.screen_main));
        // With an invitation pending, showScreen(screen_main) shows the popup and
        // showScreen(screen_wait) hides it; with none pending, it stays hidden.
        activity.findViewById(R.id.invitation_popup).setVisibility(showInvPopup ? View.VISIBLE : View.GONE);
    }
}
