/*
 * Counts one turn down for a GameFragment. Each tick writes the remaining time, formatted by
 * TimeFormatter, into the fragment's countdown view. When time runs out, the fragment's game is
 * marked as no longer in progress.
 */
package com.pelvono.passthebomb.app.ui;

import android.os.CountDownTimer;

import com.pelvono.passthebomb.app.dialog.TimeFormatter;
import com.pelvono.passthebomb.app.message.GameState;

class GameCountdownTimer extends CountDownTimer {
    final GameFragment fragment;

    GameCountdownTimer(GameFragment fragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
    }

    @Override
    public void onFinish() {
        // Only the device whose myParticipantIndex equals the current turn declares defeat. Every
        // device marks the game finished.
        if (GameState.myParticipantIndex == fragment.currentTurnIndex) {
            fragment.declareDefeat();
        }
        fragment.gameInProgress = false;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Runs at each countDownInterval given to the constructor and shows millisUntilFinished,
        // the time left rather than the time elapsed.
        fragment.mCountdown.setText(TimeFormatter.formatDuration(millisUntilFinished));
    }
}
