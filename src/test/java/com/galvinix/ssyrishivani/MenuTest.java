/*
 * Exercises MainActivity's options menu, the language popup and the exit confirmation, checking
 * the language label, vani text, started intents, dialogs and toasts that result. Menu items are
 * fired with Robolectric's clickMenuItem, and dialogs are answered through VaniTestBase, which
 * idles the main looper so the activity has reacted before each assertion. Tests that browse seed
 * an old date with index 2, so today's vani is 3.
 */
package com.galvinix.ssyrishivani;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupMenu;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

/** Languages, modes, share, help, about and exit. */
public class MenuTest extends VaniTestBase {

    @Test
    public void eachLanguageOfTheOptionsMenuShowsTheCurrentVaniInThatColumn() {
        launch(OLD_DATE, 2);
        int[] items = {R.id.menu_lang_kan, R.id.menu_lang_tel, R.id.menu_lang_hin,
                R.id.menu_lang_guj, R.id.menu_lang_marathi, R.id.menu_lang_eng};
        String[] labels = {"Kannada", "Telugu", "Hindi", "Gujarati", "Marathi", "English"};
        // The non-English entries hold only the leading number and language of vani 3, which is
        // why the check below uses startsWith rather than equality.
        String[] texts = {"ವಾಣಿ 3 - ಕನ್ನಡ", "వాణి 3 - తెలుగు", "वाणी 3 - हिन्दी", "વાણી 3 - ગુજરાતી",
                "वाणी 3 - मराठी", ENGLISH_3};

        for (int i = 0; i < items.length; i++) {
            shadowOf(activity).clickMenuItem(items[i]);
            assertEquals(labels[i], language());
            assertTrue(vaniText(), vaniText().startsWith("Today's Rishi Vani\n\n" + texts[i]));
        }
    }

    @Test
    public void theLanguageLabelsPopupChangesTheLanguage() {
        launch();
        click(R.id.txtLanguage);
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();

        // Calling the popup's registered listener with the Gujarati item stands in for choosing
        // that entry, and the test expects the same effect as the options-menu item with that id.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.menu_lang_guj));
        assertEquals("Gujarati", language());
        assertEquals("Today's Rishi Vani\n\nવાણી 1 - ગુજરાતી: શાંત મન સુખ આપે છે.", vaniText());
    }

    @Test
    public void allModeWithTheTeachersPasswordOpensEveryVaniAndDailyRestoresTheLimit() {
        launch(OLD_DATE, 2);
        shadowOf(activity).clickMenuItem(R.id.menu_mode_all);
        answer("JaiGurudev", AlertDialog.BUTTON_POSITIVE);

        // All mode keeps the current position, 3, but counts against all seven vanis, so Next can
        // pass today's limit and reach 4.
        assertEquals("Vani: 3 / 7\n\n" + ENGLISH_3, vaniText());
        click(R.id.btnNextVani);
        assertEquals("Vani: 4 / 7\n\n" + ENGLISH_4, vaniText());

        shadowOf(activity).clickMenuItem(R.id.menu_mode_daily);
        // Back in daily mode the view returns to today's vani 3 even though 4 was shown, and Next
        // is hidden again.
        assertEquals("Today's Rishi Vani\n\n" + ENGLISH_3, vaniText());
        assertEquals(View.INVISIBLE, visibility(R.id.btnNextVani));
    }

    @Test
    public void aWrongPasswordOrCancelStaysInDailyMode() {
        launch(OLD_DATE, 2);
        shadowOf(activity).clickMenuItem(R.id.menu_mode_all);
        // A password that differs only in letter case is rejected, so the check is case-sensitive.
        answer("jaigurudev", AlertDialog.BUTTON_POSITIVE);

        assertEquals("Invalid Password.  Try again...", ShadowToast.getTextOfLatestToast());
        assertEquals("Today's Rishi Vani\n\n" + ENGLISH_3, vaniText());
        shadowOf(activity).clickMenuItem(R.id.menu_mode_all);
        answer("JaiGurudev", AlertDialog.BUTTON_NEGATIVE);
        assertEquals("Today's Rishi Vani\n\n" + ENGLISH_3, vaniText());
        assertEquals(View.INVISIBLE, visibility(R.id.btnNextVani));
    }

    @Test
    public void shareStartsAChooserForTheVaniText() {
        launch();
        shadowOf(activity).clickMenuItem(R.id.menu_share_vani);

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent as its EXTRA_INTENT. The shared text is exactly
        // what vaniText shows, header included.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("Rishi Vani", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Today's Rishi Vani\n\n" + ENGLISH_1, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void helpAndAboutOpenTheirDialogsUnderTheAppsTitle() {
        launch();
        shadowOf(activity).clickMenuItem(R.id.menu_help_app);
        ShadowAlertDialog help = shadowOf(dialog());
        assertEquals("Rishi Vani", help.getTitle().toString());
        assertTrue(help.getMessage().toString().contains("only one Rishi Vani per day"));

        shadowOf(activity).clickMenuItem(R.id.menu_about_app);
        ShadowAlertDialog about = shadowOf(dialog());
        assertEquals("Rishi Vani", about.getTitle().toString());
        assertTrue(about.getMessage().toString().contains("App Developed By:"));
    }

    @Test
    public void theMenuTheExitButtonAndTheBackKeyAskBeforeExitingAndNoKeepsTheAppOpen() {
        launch();
        // The menu item, the exit button and a full back-key press (down then up) must each raise
        // the same confirmation.
        Runnable[] ways = {
            () -> shadowOf(activity).clickMenuItem(R.id.menu_exit_app),
            () -> click(R.id.btnExit),
            () -> {
                activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            }};

        for (Runnable way : ways) {
            // Clearing the last recorded dialog makes dialog() return only what this way opened,
            // so a way that opens nothing fails instead of reusing the previous dialog.
            ShadowAlertDialog.reset();
            way.run();
            AlertDialog exit = dialog();
            assertEquals("\nAre you sure you want to exit?", shadowOf(exit).getMessage().toString());
            // Answering No must dismiss the dialog and leave the activity running.
            press(exit, AlertDialog.BUTTON_NEGATIVE);
            assertFalse(exit.isShowing());
            assertFalse(activity.isFinishing());
        }
    }
}
