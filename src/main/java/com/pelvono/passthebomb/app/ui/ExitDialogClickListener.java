package com.pelvono.passthebomb.app.ui;

import android.content.DialogInterface;

import com.pelvono.passthebomb.app.message.GameMessage;
import com.pelvono.passthebomb.app.message.GameState;
import com.pelvono.passthebomb.app.message.MessageType;

/**
 * On confirm, an EXIT message carrying GameState.myParticipantId is sent first, and only then is
 * the game stopped.
 */
class ExitDialogClickListener implements DialogInterface.OnClickListener {
    final GameFragment fragment;

    ExitDialogClickListener(GameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Notify others that we quit the game.
        GameMessage exitMessage = new GameMessage(MessageType.EXIT, GameState.myParticipantId);
        fragment.sendMessage(exitMessage);
        fragment.stopGame();
    }
}
