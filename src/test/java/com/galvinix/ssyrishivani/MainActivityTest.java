package com.galvinix.ssyrishivani;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void firstRunShowsTodaysFirstVaniInEnglishWithNavigationHidden() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertEquals("Today's Rishi Vani\n\nVani 1 in English: Begin each day with a quiet mind.",
                ((TextView) activity.findViewById(R.id.vaniTextbox)).getText().toString());
        assertEquals(activity.getString(R.string.app_name), activity.getTitle().toString());
        assertEquals("English", ((TextView) activity.findViewById(R.id.txtLanguage)).getText().toString());
        for (int id : new int[] {R.id.btnPreviousVani, R.id.btnGoto, R.id.btnNextVani}) {
            assertEquals(View.INVISIBLE, activity.findViewById(id).getVisibility());
        }
    }
}
