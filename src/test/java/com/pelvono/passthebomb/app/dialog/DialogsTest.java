/*
 * Checks TimeFormatter's text for millisecond durations, and that the confirm and choice dialogs
 * from Dialogs reach their listener or DialogCallback. Every callback appends to one calls list,
 * so each test asserts both what was called and in which order.
 */
package com.pelvono.passthebomb.app.dialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    /**
     * JUnit makes a new test instance for each test, so calls and the activity start fresh every
     * time.
     */
    final List<String> calls = new ArrayList<>();
    final Activity activity = Robolectric.setupActivity(Activity.class);

    final DialogCallback callback = new DialogCallback() {
        @Override
        public void onItemSelected(String selectedItem) {
            calls.add(selectedItem);
        }

        @Override
        public void onBackPressed() {
            calls.add("back");
        }
    };

    @Test
    public void timeIsMinutesSecondsAndHundredths() {
        // 61234 ms is 1 minute, 1 second and 234 ms, shown as 23 hundredths; 99 ms gives 09, so
        // the remainder is cut off, not rounded.
        assertEquals("01:01:23", TimeFormatter.formatDuration(61234));
        assertEquals("00:00:09", TimeFormatter.formatDuration(99));
    }

    @Test
    public void confirmOkCallsTheListenerAndCancelDoesNot() {
        Dialogs.showConfirmDialog(activity, (dialog, which) -> calls.add("ok"));
        // Cancelling the first dialog must add nothing; only the positive button of the second
        // dialog should add "ok".
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Dialogs.showConfirmDialog(activity, (dialog, which) -> calls.add("ok"));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // AlertDialog passes button clicks to their listeners through a handler message, so the
        // main looper is idled before checking.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("ok"), calls);
    }

    @Test
    public void choiceHandsOnThePickedItemAndBack() {
        Dialogs.showChoiceDialog(activity, "Fuse", new String[]{"10", "20"}, callback);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Back is sent as key down and then key up, like a real press. The list must hold "back"
        // before "20", the item at index 1.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(dialog).clickOnItem(1);
        assertEquals(List.of("back", "20"), calls);
    }
}
