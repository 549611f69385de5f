/*
 * Prepares each test by writing the vaniTrackerInfo preferences that MainActivity reads at start,
 * then builds the activity through Robolectric. It also offers small helpers to read its views,
 * click them and answer the latest AlertDialog. A test must call launch first, since every view
 * helper reads the activity field that launch assigns.
 */
package com.galvinix.ssyrishivani;

import static android.content.Context.MODE_PRIVATE;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** Launches the real MainActivity with the vaniTrackerInfo preferences a test sets, and drives it. */
@RunWith(RobolectricTestRunner.class)
public abstract class VaniTestBase {
    /**
     * A date far in the past, so that launch treats the run as a new day and moves the stored
     * index up by one.
     */
    static final String OLD_DATE = "01/01/2000";
    static final String ENGLISH_1 = "Vani 1 in English: Begin each day with a quiet mind.";
    static final String ENGLISH_2 = "Vani 2 in English: Listen more than you speak.";
    static final String ENGLISH_3 = "Vani 3 in English: Kindness is the shortest road home.";
    static final String ENGLISH_4 = "Vani 4 in English: Breathe slowly and see clearly.";

    ActivityController<MainActivity> controller;
    MainActivity activity;

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("vaniTrackerInfo", MODE_PRIVATE);
    }

    static String today() {
        // Uses the same dd/MM/yyyy form as the lastUsedDate the activity saves, which lets the
        // same-date and destroy tests compare against it.
        return new SimpleDateFormat("dd/MM/yyyy").format(new Date());
    }

    /** Stores a last-used date and index, as an earlier launch would have, then launches. */
    MainActivity launch(String lastUsedDate, int storedIndex) {
        // commit writes synchronously, so the values are in place before setup creates the
        // activity and reads them.
        prefs().edit().putString("lastUsedDate", lastUsedDate)
                .putString("todaysMaxVaniIndex", String.valueOf(storedIndex)).commit();
        return launch();
    }

    MainActivity launch() {
        // setup takes the activity through create, start, resume and becoming visible, so its
        // views are ready to query.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        return activity = controller.get();
    }

    String vaniText() {
        return ((TextView) activity.findViewById(R.id.vaniTextbox)).getText().toString();
    }

    String language() {
        return ((TextView) activity.findViewById(R.id.txtLanguage)).getText().toString();
    }

    int visibility(int id) {
        return activity.findViewById(id).getVisibility();
    }

    void click(int id) {
        activity.findViewById(id).performClick();
    }

    static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Types into the latest dialog's text box and presses one of its buttons. */
    static void answer(String entry, int button) {
        AlertDialog dialog = dialog();
        ((EditText) shadowOf(dialog).getView()).setText(entry);
        press(dialog, button);
    }

    static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Idling the main looper runs work posted by the button handler, such as dismissals or
        // toasts, before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
