/*
 * Checks what MainActivity shows at launch for each stored last-used date and index, and what it
 * writes to the vaniTrackerInfo preferences when destroyed. A new date moves the stored index up
 * by one, but never past the sheet's last vani, while the same date keeps it. The last test reads
 * the saved values back through a second launch.
 */
package com.galvinix.ssyrishivani;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;

import org.junit.Test;

/** Start, the daily index, and the state kept between launches. */
public class MainActivityTest extends VaniTestBase {

    @Test
    public void firstRunShowsTodaysFirstVaniInEnglishWithNavigationHidden() {
        // No preferences are seeded here, so the app starts at vani 1 with every navigation button
        // hidden.
        launch();

        assertEquals("Today's Rishi Vani\n\n" + ENGLISH_1, vaniText());
        assertEquals(activity.getString(R.string.app_name), activity.getTitle().toString());
        assertEquals("English", language());
        for (int id : new int[] {R.id.btnPreviousVani, R.id.btnGoto, R.id.btnNextVani}) {
            assertEquals(View.INVISIBLE, visibility(id));
        }
    }

    @Test
    public void aNewDateAdvancesTheIndexByOneAndShowsPreviousAndGotoOnly() {
        launch(OLD_DATE, 3);

        assertEquals("Today's Rishi Vani\n\n" + ENGLISH_4, vaniText());
        assertEquals(View.VISIBLE, visibility(R.id.btnPreviousVani));
        assertEquals(View.VISIBLE, visibility(R.id.btnGoto));
        assertEquals(View.INVISIBLE, visibility(R.id.btnNextVani));
    }

    @Test
    public void theSameDateKeepsTheIndex() {
        launch(today(), 3);

        assertEquals("Today's Rishi Vani\n\n" + ENGLISH_3, vaniText());
    }

    @Test
    public void theIndexNeverPassesTheLastVaniOfTheSheet() {
        // Stored 7 plus the new-date step would give 8, but the sheet holds seven vanis, so the
        // index stays at 7.
        launch(OLD_DATE, 7);

        assertEquals("Today's Rishi Vani\n\nVani 7 in English: Gratitude turns enough into plenty.", vaniText());
    }

    @Test
    public void destroySavesDateDailyIndexAndLanguageForTheNextLaunch() {
        launch(OLD_DATE, 2);
        shadowOf(activity).clickMenuItem(R.id.menu_lang_hin);
        shadowOf(activity).clickMenuItem(R.id.menu_mode_all);
        answer("JaiGurudev", AlertDialog.BUTTON_POSITIVE);
        controller.pause().stop().destroy();

        // The saved index is the daily one, 3, and the language stays Hindi. The relaunch on the
        // same date therefore reopens vani 3 in Hindi.
        assertEquals(today(), prefs().getString("lastUsedDate", ""));
        assertEquals("3", prefs().getString("todaysMaxVaniIndex", ""));
        assertEquals("Hindi", prefs().getString("vaniLanguage", ""));

        launch();
        assertEquals("Hindi", language());
        assertEquals("Today's Rishi Vani\n\nवाणी 3 - हिन्दी: शांत मन सुख देता है।", vaniText());
    }
}
