/*
 * Drives MainActivity's Previous, Next, swipe and Go to controls through the VaniTestBase helpers,
 * then checks the header and text left in vaniTextbox. Each test seeds an old last-used date, so
 * the stored index moves up by one at launch and becomes today's limit: a stored 2 gives 3 of 3,
 * and a stored 3 gives 4 of 4. Browsing below the limit shows "Vani: n / limit", while being at
 * the limit shows the daily header.
 */
package com.galvinix.ssyrishivani;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Previous, Next, swipes on the vani text, and the Go to dialog. */
public class BrowseTest extends VaniTestBase {

    @Test
    public void previousAndNextStepOneVaniAndStopAtOneAndAtTodaysLimit() {
        launch(OLD_DATE, 2);

        click(R.id.btnPreviousVani);
        assertEquals("Vani: 2 / 3\n\n" + ENGLISH_2, vaniText());
        assertEquals(View.VISIBLE, visibility(R.id.btnNextVani));
        click(R.id.btnPreviousVani);
        // The first of these clicks reaches vani 1 and hides Previous. The second finds vani 1
        // already shown, so the text must stay on vani 1.
        click(R.id.btnPreviousVani);
        assertEquals("Vani: 1 / 3\n\n" + ENGLISH_1, vaniText());
        assertEquals(View.INVISIBLE, visibility(R.id.btnPreviousVani));

        click(R.id.btnNextVani);
        click(R.id.btnNextVani);
        // From vani 1 the first two clicks reach 3, today's limit, and this third click checks
        // that Next goes no further.
        click(R.id.btnNextVani);
        assertEquals("Today's Rishi Vani\n\n" + ENGLISH_3, vaniText());
    }

    @Test
    public void swipesOfMoreThanFiftyPixelsStepThroughTheVanis() {
        launch(OLD_DATE, 2);

        // A rightward drag of 100 pixels steps back to vani 2.
        swipe(200, 300);
        assertEquals("Vani: 2 / 3\n\n" + ENGLISH_2, vaniText());
        // A leftward drag of exactly 50 pixels is not more than fifty, so nothing changes.
        swipe(250, 200);
        assertEquals("Vani: 2 / 3\n\n" + ENGLISH_2, vaniText());
        swipe(300, 200);
        assertEquals("Today's Rishi Vani\n\n" + ENGLISH_3, vaniText());
    }

    @Test
    public void gotoShowsTheVaniEnteredWithinTheRange() {
        launch(OLD_DATE, 3);
        click(R.id.btnGoto);

        assertEquals("Enter Vani number between 1 to 4 ", shadowOf(dialog()).getTitle().toString());
        answer("2", AlertDialog.BUTTON_POSITIVE);
        assertEquals("Vani: 2 / 4\n\n" + ENGLISH_2, vaniText());
    }

    @Test
    public void gotoRejectsNumbersOutOfRangeAndEntriesThatAreNotNumbers() {
        launch(OLD_DATE, 3);

        click(R.id.btnGoto);
        answer("5", AlertDialog.BUTTON_POSITIVE);
        assertEquals("Enter Vani number between 1 to 4 only...", ShadowToast.getTextOfLatestToast());
        click(R.id.btnGoto);
        answer("", AlertDialog.BUTTON_POSITIVE);
        assertEquals("Please enter only number...", ShadowToast.getTextOfLatestToast());
        assertEquals("Today's Rishi Vani\n\n" + ENGLISH_4, vaniText());
    }

    @Test
    public void gotoTheCurrentNumberOrCancelChangesNothing() {
        launch(OLD_DATE, 3);

        click(R.id.btnGoto);
        // Entering 4, the number already shown, must neither move nor raise a toast. The
        // null-toast check below covers both this step and the cancel.
        answer("4", AlertDialog.BUTTON_POSITIVE);
        click(R.id.btnGoto);
        answer("1", AlertDialog.BUTTON_NEGATIVE);
        assertFalse(dialog().isShowing());
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals("Today's Rishi Vani\n\n" + ENGLISH_4, vaniText());
    }

    private void swipe(float fromX, float toX) {
        View text = activity.findViewById(R.id.vaniTextbox);
        long now = SystemClock.uptimeMillis();
        // Only a down and an up event are sent, 100 ms apart at a fixed y of 20, so the step
        // depends on the x distance between them alone.
        text.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, 20, 0));
        text.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, toX, 20, 0));
    }
}
