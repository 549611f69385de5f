/*
 * Shows one saying per day, read from a spreadsheet asset, in a chosen language, and lets the user
 * move between the sayings unlocked so far. On each new calendar day, onCreate raises a persisted
 * index by one, capped by the number of sayings loaded. loadVani clamps every navigation request
 * (buttons, swipes, goto dialog) to the range from startVani to todaysMaxVaniIndex, and redraws
 * the text and buttons. A password dialog switches to "All" mode, which lifts the cap to every
 * loaded saying without changing the saved daily progress. saveVani writes the date, the daily
 * index and the language to shared preferences on destroy or confirmed exit.
 */
package com.galvinix.ssyrishivani;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;

import jxl.Sheet;
import jxl.Workbook;

/**
 * Everything runs on the UI thread, so the excel reload in each handler happens before the
 * following loadVani call reads oAllRishiVanis.
 */
public class MainActivity extends AppCompatActivity {

    private Button btnPrevious, btnGoto, btnNext;
    private ConstraintLayout layout;
    private TextView txtLanguage;
    private EditText vaniTextBox =null;
    private Properties oAllRishiVanis=null;
    /**
     * Count of non-empty cells read by get_Vanis_from_excel, reset on every reload; it caps
     * todaysMaxVaniIndex.
     */
    private int maxVanis=0;
    /**
     * Lowest vani number the navigation allows; keys come from spreadsheet row numbers, and row 0
     * is skipped as a header.
     */
    private int startVani=1;
    private int currentVani=1;
    private String lastUsedDate="";
    /**
     * "Daily" or "All"; decides both the navigation cap and whether the last vani is headed as
     * today's.
     */
    private String vaniMode="Daily";
    private String currentDate="";
    /**
     * Upper bound for navigation in the current mode; in "All" mode it equals maxVanis.
     */
    private int todaysMaxVaniIndex=1;
    /**
     * Daily progress as computed at startup; this, not todaysMaxVaniIndex, is what gets persisted,
     * so "All" mode never advances the stored day count.
     */
    private int todaysMaxVaniIndex_Saving=1;
    /**
     * Holds the number parsed by the goto dialog; reset to 0 each time the dialog opens.
     */
    private int gotoVaniIndex=0;
    private int vaniTextBoxWidth=0;
    private String vaniLanguage="";
    private String sharedPreferenceName="vaniTrackerInfo";

    private String appTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_main);

        // Initialize variables
        appTitle=getString(R.string.app_name);


        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorAppBarBack)));


        setTitle(appTitle);

        SharedPreferences prefs = getSharedPreferences(sharedPreferenceName, MODE_PRIVATE);
        this.lastUsedDate = prefs.getString("lastUsedDate", "");
        // The index is stored as a string, so it is parsed back here; on a first launch the "0"
        // default combined with an empty stored date yields index 1 below.
        this.todaysMaxVaniIndex=Integer.parseInt(prefs.getString("todaysMaxVaniIndex", "0"));
        this.vaniLanguage=prefs.getString("vaniLanguage", "English");


        // Uses the same dd/MM/yyyy text that saveVani stores, so the comparison below is an exact
        // string match per calendar day.
        this.currentDate=getTodaysDate();

        // Reading all Rishi Vanis from Excel file.
        this.oAllRishiVanis = get_Vanis_from_excel("ssyvani.xls", vaniLanguage);

        // Advances by one per day the app is opened, not per calendar day passed. Example: stored
        // 5 on an earlier date gives 6; reopening on the same date keeps 5.
        if (!this.currentDate.equals(this.lastUsedDate)) todaysMaxVaniIndex++;
        // Keeps the index within the loaded count once every vani has been reached.
        if (todaysMaxVaniIndex>maxVanis)  todaysMaxVaniIndex=maxVanis;
        currentVani=todaysMaxVaniIndex;
        // Snapshot of the daily index, later restored when leaving "All" mode and written by
        // saveVani.
        todaysMaxVaniIndex_Saving=todaysMaxVaniIndex;

        btnPrevious=findViewById(R.id.btnPreviousVani);
        btnGoto=findViewById(R.id.btnGoto);
        btnNext=findViewById(R.id.btnNextVani);
        txtLanguage=findViewById(R.id.txtLanguage);

        this.vaniTextBox = findViewById(R.id.vaniTextbox);
        this.vaniTextBox.setEnabled(true);

        // Horizontal swipe on the vani text navigates between vanis
        this.vaniTextBox.setOnTouchListener(new View.OnTouchListener() {
            // Per-gesture coordinates kept in the listener between the down and up events.
            private int downX, upX, downY, upY;

            public boolean onTouch(View v, MotionEvent m) {
                switch (m.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        this.downX = Math.round(m.getX());
                        this.downY = Math.round(m.getY());
                        break;
                    case MotionEvent.ACTION_UP:
                        this.upX = Math.round(m.getX());
                        this.upY = Math.round(m.getY());
                        // Finger moved left by more than 50 pixels: advance. Moves of 50 pixels or
                        // less, or vertical moves, trigger nothing.
                        if (upX < downX && downX - upX > 50) {
                            MainActivity.this.loadNextVani();
                        }
                        if (upX > downX && upX - downX > 50) {
                            MainActivity.this.loadPreviousVani();
                        }
                }
                // Returning false leaves the event unconsumed, so the text box still gets its
                // normal touch handling.
                return false;
            }
        });

        // Only updates the label; the vanis were already loaded for this language above.
        selectLanguage(vaniLanguage);

        // currentVani is already at the cap, so this increment gets clamped back, and the shown
        // vani is today's one. Example: cap 6, currentVani 7 clamped to 6.
        loadNextVani();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_options, menu);

        return true;
    }

    /**
     * Sets the language label only; the caller reloads the vani text.
     */
    private void selectLanguage(String language){
        txtLanguage.setText(language);

    }

    /**
     * Language items and "Daily" break out of the switch so the shared reload code after it runs;
     * "All" returns early because the password dialog does its own reload.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        switch (item.getItemId()) {
            case R.id.menu_share_vani:
                // The null View is fine because these handlers do not use their argument.
                shareButtonClick(null);
                return true;
            case R.id.menu_help_app:
                showHelp(null);
                return true;
            case R.id.menu_about_app:
                showAbout(null);
                return true;
            case R.id.menu_exit_app:
                // Goes through the exit confirmation dialog instead of closing directly.
                onBackPressed();
                return true;

            // Language menu items
            case R.id.menu_lang_eng:
                this.vaniLanguage="English";
                break;
            case R.id.menu_lang_kan:
                this.vaniLanguage = "Kannada";
                break;
            case R.id.menu_lang_hin:
                this.vaniLanguage = "Hindi";
                break;
            case R.id.menu_lang_tel:
                this.vaniLanguage = "Telugu";
                break;
            case R.id.menu_lang_guj:
                this.vaniLanguage = "Gujarati";
                break;
            case R.id.menu_lang_marathi:
                this.vaniLanguage = "Marathi";
                break;

            case R.id.menu_mode_daily:
                this.vaniMode="Daily";
                // Restores the daily cap saved at startup, undoing any "All" mode cap.
                vaniModeSelection("Daily");
                break;
            case R.id.menu_mode_all:
                vaniModeSelection("All");
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
        // Reload for the chosen language and mode; the mode check re-lifts the cap, because
        // reloading resets maxVanis.
        selectLanguage(this.vaniLanguage);
        // Reading all Rishi Vanis from Excel file.
        this.oAllRishiVanis = get_Vanis_from_excel("ssyvani.xls", this.vaniLanguage);
        if (this.vaniMode.equals("All")){
            this.todaysMaxVaniIndex=maxVanis;
        }
        // Re-renders the same vani number in the new language; loadVani clamps it if the cap
        // shrank.
        this.loadVani(this.currentVani);
        return true;
    }

    /**
     * Any value other than "daily", ignoring case, asks for the password instead of switching
     * directly.
     */
    private void vaniModeSelection(String vaniMode){
        if (vaniMode.equalsIgnoreCase("daily")){
            this.todaysMaxVaniIndex=this.todaysMaxVaniIndex_Saving;
        }else{
            acceptPassword();
        }
    }

    /**
     * The dialog cannot be dismissed by tapping outside it, so every exit goes through OK or
     * Cancel, and each of them reloads and redraws.
     */
    private void acceptPassword() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Enter password to view all Vanis (Only for teachers):");
        final EditText input = new EditText(this);

        input.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
        input.setHint("Enter password here...");
        input.setTextColor(Color.BLUE);

        builder.setView(input);
        builder.setCancelable(false);

        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String enteredPassword=input.getText().toString().trim();
                // On a match, the cap becomes every loaded vani; otherwise both branches below
                // fall back to daily mode and its saved cap.
                if (enteredPassword.equals("JaiGurudev")) {
                    MainActivity.this.vaniMode = "All";
                    selectLanguage(vaniLanguage);
                    MainActivity.this.oAllRishiVanis = get_Vanis_from_excel("ssyvani.xls", vaniLanguage);
                    MainActivity.this.todaysMaxVaniIndex = MainActivity.this.maxVanis;
                    loadVani(MainActivity.this.currentVani);
                }else {
                    Toast.makeText(MainActivity.this, "Invalid Password.  Try again...", Toast.LENGTH_LONG).show();
                    MainActivity.this.vaniMode="Daily";
                    vaniModeSelection("Daily");
                    selectLanguage(vaniLanguage);
                    MainActivity.this.oAllRishiVanis = get_Vanis_from_excel("ssyvani.xls", vaniLanguage);
                    loadVani(MainActivity.this.currentVani);
                }
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                MainActivity.this.vaniMode="Daily";
                vaniModeSelection("Daily");
                selectLanguage(vaniLanguage);
                MainActivity.this.oAllRishiVanis = get_Vanis_from_excel("ssyvani.xls", vaniLanguage);
                loadVani(MainActivity.this.currentVani);
            }
        });
        builder.show();
    }

    @Override
    protected void onDestroy() {
        // Persists the date, daily index and language whenever the activity is destroyed.
        saveVani();
        super.onDestroy();
    }

    public void nextVani(View v) {
        loadNextVani();
    }

    public void gotoVani(View v) {
        gotoVaniIndex=0;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Built when the dialog opens, so the range shown is the cap at that moment; the OK
        // handler reuses it in its error text.
        String message=String.format("Enter Vani number between %d to %d ",startVani,todaysMaxVaniIndex);
        builder.setTitle(message);
        final EditText input = new EditText(this);

        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        input.setHint("Enter Vani number here...");
        input.setTextColor(Color.BLUE);


        builder.setView(input);
        builder.setCancelable(false);

        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String gotoVaniIndexString=input.getText().toString().trim();
                try {
                    // Empty or non-numeric input throws NumberFormatException, which the catch
                    // turns into a toast.
                    gotoVaniIndex = Integer.parseInt(gotoVaniIndexString);
                    // Entering the vani already shown does nothing, and no message appears.
                    if (gotoVaniIndex == currentVani) {
                        return;
                    } else if (gotoVaniIndex < startVani || gotoVaniIndex > todaysMaxVaniIndex) {
                        Toast.makeText(MainActivity.this, message + "only...", Toast.LENGTH_LONG).show();
                        return;
                    } else {
                        loadVani(gotoVaniIndex);
                        return;
                    }
                } catch (Exception e) {
                    Toast.makeText(MainActivity.this, "Please enter only number...", Toast.LENGTH_LONG).show();
                }
                return;
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.show();
    }

    public void previousVani(View v) {
        loadPreviousVani();
    }

    /**
     * Increments then clamps, so at the cap the same vani is redrawn rather than moving past it.
     */
    public void loadNextVani(){
        this.currentVani++;
        if (this.currentVani > this.todaysMaxVaniIndex) this.currentVani = this.todaysMaxVaniIndex;
        loadVani(this.currentVani);
    }

    /**
     * Single rendering path: clamps the index, then sets the button visibility and the text for
     * the result.
     */
    public void loadVani(int vaniIndex){
        this.currentVani=vaniIndex;

        // The upper clamp runs first, then the lower one. If the cap were below startVani, the
        // lower clamp would win.
        if (this.currentVani > this.todaysMaxVaniIndex) this.currentVani = this.todaysMaxVaniIndex;
        if (this.currentVani < this.startVani) this.currentVani = this.startVani;

        String vaniKey = String.valueOf(this.currentVani);

        // With only one vani unlocked there is nowhere to go, so all three navigation buttons are
        // hidden.
        if (this.todaysMaxVaniIndex==1){
            btnPrevious.setVisibility(View.INVISIBLE);
            btnGoto.setVisibility(View.INVISIBLE);
            btnNext.setVisibility(View.INVISIBLE);
        }else{
            // At the first vani only Previous is hidden, and at the cap only Next; between them
            // all three are shown.
            if(this.currentVani==1){
                btnPrevious.setVisibility(View.INVISIBLE);
                btnGoto.setVisibility(View.VISIBLE);
                btnNext.setVisibility(View.VISIBLE);
            }else if (this.currentVani==this.todaysMaxVaniIndex){
                btnPrevious.setVisibility(View.VISIBLE);
                btnGoto.setVisibility(View.VISIBLE);
                btnNext.setVisibility(View.INVISIBLE);
            }else{
                btnPrevious.setVisibility(View.VISIBLE);
                btnGoto.setVisibility(View.VISIBLE);
                btnNext.setVisibility(View.VISIBLE);
            }
        }

        String vaniText="";

        // The newest vani in daily mode gets the "today" heading; any other vani, or any vani in
        // "All" mode, shows its position over the cap, e.g. "Vani: 3 / 6".
        if (this.currentVani ==this.todaysMaxVaniIndex && this.vaniMode.equalsIgnoreCase("daily")){
            vaniText=String.format("Today's Rishi Vani\n\n%s",this.oAllRishiVanis.getProperty(vaniKey));
        }else{
            vaniText=String.format("Vani: %d / %d\n\n%s",this.currentVani,this.todaysMaxVaniIndex,this.oAllRishiVanis.getProperty(vaniKey));
        }
        this.vaniTextBox.setText(vaniText);

    }

    /**
     * Decrements then clamps at startVani, so swiping right on the first vani redraws it.
     */
    public void loadPreviousVani(){
        this.currentVani--;
        if (this.currentVani < this.startVani) this.currentVani = this.startVani;
        loadVani(this.currentVani);
    }


    public void exitFromApp(View v) {
        onBackPressed();
    }

    public void showAbout(View v) {

        new AlertDialog.Builder(this)
                .setMessage("\nPresenting this app to the Lotus Feet Of Sri Rishi Prabhakar Guruji.\n\n\nDedicated to Guruji, Guruji's Family, Maha Acharya, All Acharyas, Sevakas, Meditators...\n\n\nAll Vanis collected with high respect from Rishi Vani magazine, Guruji's speech and GuruVani App.\n\n\nThanks to Maha Acharya Sri Anil Deshmukhji & Ramesh Patil Acharyaji for helping me in making this app.\n\n\nApp Developed By:\nVinod Sharma - Example City")
                .setCancelable(false)
                .setTitle(appTitle)
                .setPositiveButton("OK", null)
                .show();

    }


    /**
     * The confirmation appears on every back press. The two branches differ only in that API 24
     * and above also show the launcher icon in the dialog.
     */
    @Override
    public void onBackPressed() {


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        {

            new AlertDialog.Builder(this)
                    .setMessage("\nAre you sure you want to exit?")
                    .setCancelable(false)
                    .setIcon(R.drawable.ic_launcher)
                    .setTitle(appTitle)
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int which) {
                            // Saved here explicitly because System.exit ends the process without
                            // running the normal lifecycle, so onDestroy is not reached.
                            saveVani();
                            System.exit(0);
                        }
                    })
                    .setNegativeButton("No", null)
                    .show();

        }else {


            new AlertDialog.Builder(this)
                    .setMessage("\nAre you sure you want to exit?")
                    .setCancelable(false)
                    .setTitle(appTitle)
                    .setPositiveButton("Yes", new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int which) {
                            saveVani();
                            System.exit(0);
                        }
                    })
                    .setNegativeButton("No", null)
                    .show();
        }
    }

    /**
     * commit writes synchronously, so the values are stored before a following System.exit ends
     * the process.
     */
    private void saveVani(){
        SharedPreferences.Editor editor = getSharedPreferences(sharedPreferenceName, MODE_PRIVATE).edit();

        editor.putString("lastUsedDate", this.currentDate);

        editor.putString("todaysMaxVaniIndex", String.valueOf(this.todaysMaxVaniIndex_Saving));
        editor.putString("vaniLanguage", this.vaniLanguage);
        editor.commit();
    }

    /**
     * Maps the language name to a 1-based column (English and unrecognised names use 1) and
     * returns a map from row number to that row's text.
     */
    private Properties get_Vanis_from_excel(String filename, String whichLanguage){
        Properties vaniProperties = new Properties();
        int column = 1;

        if (whichLanguage.equalsIgnoreCase("kannada")) column =2;
        if (whichLanguage.equalsIgnoreCase("telugu")) column =3;
        if (whichLanguage.equalsIgnoreCase("hindi")) column =4;
        if (whichLanguage.equalsIgnoreCase("gujarati")) column =5;
        if (whichLanguage.equalsIgnoreCase("marathi")) column =6;

        Workbook workbook = null;
        // try-with-resources closes the asset stream; the finally block separately closes the jxl
        // workbook.
        try (InputStream vaniStream = getAssets().open(filename)) {

            workbook = Workbook.getWorkbook(vaniStream);
            Sheet sheet = workbook.getSheet("All_Vanis");


            int rows = sheet.getRows();

            // Starts at row 1, so row 0 is treated as a header. Keys are row numbers, e.g. the
            // Kannada text in row 3 is read from cell (1, 3) and stored under "3".
            for (int i = 1; i < rows; i++) {
                String rishiVani = sheet.getCell(column-1, i).getContents().trim();
                // Blank cells are left out, so maxVanis counts only rows with text in this
                // language's column.
                if (rishiVani.length() > 0) {
                    vaniProperties.put(String.valueOf(i), rishiVani);
                }
            }
        }
        catch(Exception ex){
            ex.printStackTrace();
            // On failure, the user sees the exception message and the method still returns
            // whatever rows were read before the error.
            Toast.makeText(this,"Exception: " + ex.getMessage(),Toast.LENGTH_LONG).show();
        }
        finally {
            if (workbook != null) workbook.close();
        }
        // Side effect every caller relies on: maxVanis is updated for the newly loaded language.
        this.maxVanis=vaniProperties.size();
        return vaniProperties;
    }

    /**
     * Non-cancelable OK dialog used by the screen-size diagnostics.
     */
    private void showMessage(String title, String message) {
            new AlertDialog.Builder(this)
                    .setMessage(message)
                    .setCancelable(false)
                    .setTitle(title)
                    .setPositiveButton("OK", null)
                    .show();
    }

    /**
     * Shows two dialogs of display metrics and layout heights. The threshold line is 16dp in
     * pixels, rounded, e.g. density 2.0 gives 32.
     */
    private void showscreensize(){
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;

        float density = getResources().getDisplayMetrics().density;
        showMessage("Screen size","Height = "+String.valueOf(height)+"\n\nWidth = "+String.valueOf(width)+"\n\nDensity = "+String.valueOf(density)+"\n\nThreashold value = "+String.valueOf((int) (16.0f * density + 0.5f))+"\n\nexit height = "+String.valueOf(findViewById(R.id.btnExit).getLayoutParams().height)+"\n\nphoto height = "+String.valueOf(findViewById(R.id.gurujiPhoto).getLayoutParams().height)+"\n\ngoto height = "+String.valueOf(findViewById(R.id.btnGoto).getLayoutParams().height)+"\n\nvaniTextbox height = "+String.valueOf(findViewById(R.id.vaniTextbox).getLayoutParams().height));
        showMessage("Density Info","xdpi = "+String.valueOf(Resources.getSystem().getDisplayMetrics().xdpi)+"\n"+"ydpi = "+String.valueOf(Resources.getSystem().getDisplayMetrics().ydpi)+"\n"+"densityDpi = "+String.valueOf(Resources.getSystem().getDisplayMetrics().densityDpi)+"\n"+"density = "+String.valueOf(Resources.getSystem().getDisplayMetrics().density)+"\n"+"heightPixels = "+String.valueOf(Resources.getSystem().getDisplayMetrics().heightPixels)+"\n"+"widthPixels = "+String.valueOf(Resources.getSystem().getDisplayMetrics().widthPixels)+"\n"+"scaledDensity = "+String.valueOf(Resources.getSystem().getDisplayMetrics().scaledDensity));
    }

    /**
     * Reads the height of the whole system display in pixels, not the window's.
     */
    private int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
    /**
     * Picks a text box height in dp from pixel-height buckets, then converts it to pixels for the
     * layout params.
     */
    private void setVaniTextBoxHeight(){
        int screenHeight=getScreenHeight();

        if (screenHeight<=800){
            vaniTextBox.getLayoutParams().height=dpToPx(160);
        }else if (screenHeight>800 && screenHeight <=1280){
            vaniTextBox.getLayoutParams().height=dpToPx(250);
        }else if (screenHeight>1280 && screenHeight <=1900){
            vaniTextBox.getLayoutParams().height=dpToPx(300);
        }else if (screenHeight>1900 && screenHeight <=2400){
            vaniTextBox.getLayoutParams().height=dpToPx(350);
        }else if (screenHeight>2800){
            vaniTextBox.getLayoutParams().height=dpToPx(400);
        }
    }

    /**
     * Truncates toward zero, e.g. 160dp at density 2.75 gives 440px.
     */
    private int dpToPx(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Inverse of dpToPx, also truncating, e.g. 441px at density 2.75 gives 160dp.
     */
    private int pxToDp(int px) {
        return (int) (px / Resources.getSystem().getDisplayMetrics().density);
    }


    /**
     * Date text in the default locale, compared by string equality with the stored last-used date.
     */
    private String getTodaysDate() {
        String format = "dd/MM/yyyy";
        return new SimpleDateFormat(format).format(new Date());
    }

    public void shareButtonClick(View v) {

        // Shares exactly what is on screen, including the "Today's" or "Vani: n / m" heading.
        String vaniText= ((EditText) findViewById(R.id.vaniTextbox)).getText().toString().trim();

        // create the send intent
        Intent shareIntent =
                new android.content.Intent(android.content.Intent.ACTION_SEND);

        // set the type
        shareIntent.setType("text/plain");

        // add a subject
        shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
                getString(R.string.app_name));

        // add the message
        shareIntent.putExtra(android.content.Intent.EXTRA_TEXT,
                vaniText);

        // start the chooser for sharing
        startActivity(android.content.Intent.createChooser(shareIntent,
                getString(R.string.app_name)));
    }

    /**
     * Describes the daily unlock behaviour implemented by onCreate and loadVani.
     */
    public void showHelp(View v) {
        new AlertDialog.Builder(this)
                .setMessage("\nThis app will give you only one Rishi Vani per day irrespective of number of times you open in a day.\n\nOn subsequent days you will receive respective day vani and also you will be able to view " +
                        "previous Rishi Vanis also. To view previsou vani use back button at bottom or slide to right on vani text.\n\nIf you miss opening this app on any day, it won't bypass any Vani instead " +
                        "it will continue with next Vani ignoring skipped days.\n\nYou can share currently visible vani with external apps like eMail, WhatsApp using share icon\n\nYou can change the language of the " +
                        "vani by selecting respective language option or from menu at top right-side.\n\nSlide on vani text to left or right to navigate.")
                .setCancelable(false)
                .setTitle(appTitle)
                .setPositiveButton("OK", null)
                .show();
    }

    /**
     * The popup's item clicks go through onOptionsItemSelected, so language changes from this view
     * and from the action bar menu follow one reload path.
     */
    public void languageClick(View v) {
        PopupMenu popup = new PopupMenu(this, v);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.language_options, popup.getMenu());
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {
                onOptionsItemSelected(item);
                return true;
            }
        });
        popup.show();
    }

}
