/*
 * Handles the turn-length choice. Backing out stops the game. Picking an item sets the fragment's
 * turn length, sends a BEGIN message carrying it, then starts the game locally.
 */
package com.pelvono.passthebomb.app.ui;

import com.pelvono.passthebomb.app.dialog.DialogCallback;
import com.pelvono.passthebomb.app.message.GameMessage;
import com.pelvono.passthebomb.app.message.MessageType;

class TimerSetupListener implements DialogCallback {
    final GameFragment fragment;

    TimerSetupListener(GameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBackPressed() {
        fragment.stopGame();
    }

    @Override
    public void onItemSelected(String item) {
        // item is a count of seconds, so "30" gives 30000 ms. A non-numeric item throws
        // NumberFormatException before anything is sent.
        fragment.turnDurationMillis = Integer.valueOf(item) * 1000;

        // The message carries the millisecond value as text, the same value the local game uses.
        GameMessage bombStart = new GameMessage(MessageType.BEGIN,
                String.valueOf(fragment.turnDurationMillis));
        fragment.sendMessage(bombStart);
        fragment.startGame();
    }
}
