/*
 * Shows the reader's saved bookmark and reopens the reading screen at it. onCreate calls
 * loadBookmark to read two small private files into strings: the category number and the
 * zero-based page index. showBookmarkDetails then fills the labels, treating category "10" as no
 * bookmark saved. The open button passes both values as integers to DetailScreen, under the same
 * CategoryNumber and KahaniNumber keys that the list screens use. The Day/Night preference is
 * applied on create and on each resume, and the activity finishes itself whenever it is paused.
 */
package nornedor.ShriGuruGranthSahibJi;

import app.menu.BaseMenuActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class JumptoBookmark extends BaseMenuActivity implements OnClickListener {
    LinearLayout layout;
    SharedPreferences prefs;
    Button openButton;
    TextView pageLabel;
    TextView headingView;
    TextView titleView;
    TextView messageView;
    /**
     * Category index of the bookmark as text. "0", "1" and "2" pick the language line, and "10"
     * means no bookmark has been saved.
     */
    String chapterNumber;
    /**
     * Zero-based page index read from the chaptertitle file. It is shown plus one and sent to
     * DetailScreen as KahaniNumber.
     */
    String pageNumber;
    String bookmarkTitle = "Sri Guru Granth Sahib Ji";
    StringBuffer buffer;
    byte[] readBuffer;
    Typeface headingFont;
    Typeface titleFont;
    ImageButton shareButton;
    ImageButton menuButton;
    ImageButton aboutButton;

    // day,night mode variables
    String nightMode;
    String backgroundColor;

    /**
     * chapternumber and chaptertitle are the two files loadBookmark reads. MainActivity writes
     * "10" and "0" into them when they do not exist yet.
     */
    String chapterNumberFileName = "chapternumber";
    String chapterTitleFileName = "chaptertitle";
    String shlokaNumberFileName = "shlokanum";
	String shlokaNameFileName = "shlokaname";

    FileInputStream chapterNumberStream = null;
    FileInputStream chapterTitleStream = null;
    FileInputStream shlokaNumberStream = null;
    FileInputStream shlokaNameStream = null;

    // GENERAL METHODS
	private void loadBookmark(){
		try {
			//	bookmark props
			chapterNumberStream = openFileInput(chapterNumberFileName);
			chapterTitleStream = openFileInput(chapterTitleFileName);
	
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		
		buffer = new StringBuffer("");
		readBuffer = new byte[1024];
		
		try {
			while ( chapterNumberStream.read(readBuffer) != -1 ){
				// The whole 1024-byte array becomes text, so a short file leaves zero bytes in the
				// tail. The trim() below strips them, because it removes every char up to U+0020.
				// For example, a file holding "12" gives "12" plus 1022 NUL chars, which trims to
				// "12".
				String readString = new String(readBuffer);
				buffer.append(readString);
			}
			chapterNumberStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		chapterNumber = buffer.toString().trim();
		// Fresh buffer and array, so the second file starts from empty.
		buffer = new StringBuffer("");
		readBuffer = new byte[1024];
		
		try {
			while ( chapterTitleStream.read(readBuffer) != -1 ){
				String readString = new String(readBuffer);
				buffer.append(readString);
			}
			chapterTitleStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		// The second file's contents become the page index.
		pageNumber = buffer.toString().trim();
		buffer = new StringBuffer("");
	}
	
	/**
	 * Reads nightmodetogglelist, defaulting to "Normal Mode", and sets the screen background.
	 * Night Mode also dims the three toolbar icons to alpha 170 of 255. Any other value leaves the
	 * background as the layout set it and the icons fully opaque. layout and the three image
	 * buttons must be assigned before this runs.
	 */
	private void applyBackgroundMode(){
		// Apply Day/Night Mode
		prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		nightMode = prefs.getString("nightmodetogglelist", "Normal Mode");
		int alpha = 255;
	     if (nightMode.equals("Normal Mode")){
	         backgroundColor = "#ffffff";
	         layout.setBackgroundResource(R.drawable.normalbgimage);
	     }
	     else if (nightMode.equals("Night Mode")){
	         backgroundColor = "#ffffff" ;
	         layout.setBackgroundResource(R.drawable.bg_pattern);
	         alpha = 170;
	     }
	     else if (nightMode.equals("No Background")){
	         backgroundColor = "#000000";
	         layout.setBackgroundResource(R.drawable.nobgimage);
	     }
	     shareButton.setImageAlpha(alpha);
	     menuButton.setImageAlpha(alpha);
	     aboutButton.setImageAlpha(alpha);
	}
	
	/**
	 * Needs loadBookmark to have run first. For "10" it hides the page label and open button and
	 * explains how to save a bookmark. Otherwise it shows both again and picks the language line
	 * from the category. A category outside 0 to 2 keeps the layout's message text.
	 */
	private void showBookmarkDetails(){
		// Check if bookmark exists
		if (chapterNumber.equals("10")){
			pageLabel.setVisibility(View.GONE);
			openButton.setVisibility(View.GONE);
			titleView.setText("Bookmark not found.");
			messageView.setText("Please save bookmark by pressing star icon at the bottom of the Reading Page.");
		} 
		else {
	    	pageLabel.setVisibility(View.VISIBLE);
	    	openButton.setVisibility(View.VISIBLE);
			titleView.setText(bookmarkTitle);
			if (chapterNumber.equals("0")){
				messageView.setText("Language: Punjabi");
			}
			if (chapterNumber.equals("1")){
				messageView.setText("Language: Hindi");
			}
			if (chapterNumber.equals("2")){
				messageView.setText("Language: English");
			}
			// The page is numbered from one, so a stored "4" shows "Ang 5". parseInt throws if the
			// file holds anything but an integer.
			pageLabel.setText("Ang " + (Integer.parseInt(pageNumber)+1));
		}
	}
	
	/**
	 * Sizes the content layout to the display height minus the status bar; for example, 1920 px
	 * less a 72 px bar gives 1848 px. When the platform has no status_bar_height dimension, the
	 * lookup returns 0 and the full height is used.
	 */
	public void adjustLayoutHeight() {
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
	 
		//Screen's total height
		int mScreenHeight = displaymetrics.heightPixels;
		
		//Finding the status bar height
		int statusBarHeight = 0;
		//Lets get the resource identifier
		int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
		//Now if status bars resource id is more than 0, we are getting the status bar height 
		if (resourceId > 0) {
			statusBarHeight = getResources().getDimensionPixelSize(resourceId);
		}
		
		LinearLayout contentLayout = (LinearLayout) findViewById(R.id.screencontent);
		ViewGroup.LayoutParams params = contentLayout.getLayoutParams();
		params.height = mScreenHeight - statusBarHeight;
		contentLayout.setLayoutParams(params);
	}
    
    @Override
    public void onClick(View v) {
        switch(v.getId()) {
        case R.id.openBookChapter:
        	
        	// With no bookmark saved, a toast explains how to save one instead of opening
        	// DetailScreen.
        	if (chapterNumber.equals("10")){
        		Toast.makeText(this,"Bookmark not found. \nPlease save bookmark by pressing star icon at the bottom of the reading page.",Toast.LENGTH_SHORT).show();
        	}
        	else {
            Intent chapterScreen = new Intent(this, DetailScreen.class);

            Bundle bundle = new Bundle();
	        // Both strings must parse as integers here; they reach DetailScreen as the category
	        // and page index.
	        bundle.putInt("CategoryNumber", Integer.parseInt(chapterNumber));
	        bundle.putInt("KahaniNumber", Integer.parseInt(pageNumber));
	        chapterScreen.putExtras(bundle);
	        startActivity(chapterScreen);
        	}
            break;
        case R.id.about:
            // Starts whichever activity is registered for this action string, not a named class.
            Intent aboutActivity = new Intent("nornedor.ShriGuruGranthSahibJi.ABOUT");
            startActivity(aboutActivity);
            break;
        case R.id.share:
            // Hands a plain-text message to the system chooser, so the user picks the app that
            // sends it.
            Intent share = new Intent(android.content.Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(android.content.Intent.EXTRA_SUBJECT, "Sri Guru Granth Sahib Ji ");
            share.putExtra(android.content.Intent.EXTRA_TEXT, 
             "Download Sri Guru Granth with Hindi, Gurmukhi and English Translation for Android. Download Now Free!!! https://play.google.com/store/apps/details?id=nornedor.ShriGuruGranthSahibJi");
            startActivity(Intent.createChooser(share, "Share via"));
            break;
        case R.id.menu:
            // Invalidating first makes the options menu rebuild before openOptionsMenu shows it.
            invalidateOptionsMenu();
            openOptionsMenu();
            break;
        }
    }

    // LifeCyle methods
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jumptobookmark);
        
        openButton = (Button) findViewById(R.id.openBookChapter);
        pageLabel = (TextView) findViewById(R.id.pageLabel);
        headingView = (TextView) findViewById(R.id.pageHeading);
        titleView = (TextView) findViewById(R.id.bookmarkTitle);
        messageView = (TextView) findViewById(R.id.bookMessage);

        // Font
        headingFont = Typeface.createFromAsset(getAssets(), "headings.TTF");
        titleFont = Typeface.createFromAsset(getAssets(), "headings.TTF");
        pageLabel.setTypeface(titleFont);
        headingView.setTypeface(headingFont);
        titleView.setTypeface(headingFont);
        messageView.setTypeface(headingFont);
        openButton.setTypeface(headingFont);
        
        // Must run before showBookmarkDetails, which reads the strings it sets.
        loadBookmark();
        showBookmarkDetails();
        
        // Assigned before applyBackgroundMode, which sets this layout's background.
        layout = (LinearLayout) findViewById(R.id.screencontent);

        openButton.setOnClickListener(this);

        // Ad view
        mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId("ca-app-pub-0000000000000000/0000000001");

        LinearLayout adLayout = (LinearLayout) findViewById(R.id.adViewThree);
        adLayout.addView(mAdView);
        AdRequest adRequest =new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        shareButton = (ImageButton) findViewById(R.id.share);
        menuButton = (ImageButton) findViewById(R.id.menu);
        aboutButton = (ImageButton) findViewById(R.id.about);
        shareButton.setOnClickListener(this);
        menuButton.setOnClickListener(this);
        aboutButton.setOnClickListener(this);

        // Runs only after the share, menu and about buttons are found, since it sets their alpha.
        applyBackgroundMode();
        adjustLayoutHeight();
    }

    @Override
    public void onDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
        // Finishing on every pause means leaving this screen, for example to open DetailScreen,
        // removes it.
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
        applyBackgroundMode();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Stays null until onCreate builds the banner, which is why each lifecycle method checks it
     * first.
     */
    private AdView mAdView;
}
