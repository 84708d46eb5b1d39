/*
 * Home screen that builds one button per category from string resources. Tapping a button opens
 * DetailScreen at the first entry of that category. Category names come from categoryNameArray,
 * and each category's section array comes from the resource ids in categorySectionsArrayIds; both
 * are indexed by category position. Share, about and menu are handled the same way as on the
 * bookmark screen, and the Day/Night preference is applied on create and on each resume. On first
 * launch it writes the default bookmark files that JumptoBookmark reads.
 */
package nornedor.ShriGuruGranthSahibJi;

import app.menu.MenuActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils.TruncateAt;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import java.io.FileOutputStream;

public class MainActivity extends MenuActivity implements OnClickListener {

    /**
     * Shared by every category button; each click overwrites the extras before starting it.
     */
    Intent detailIntent;
    Bundle detailExtras;
    Resources resources;
    String[] categoryNames;
    int[] sectionTotals;
    int[] sectionOffsets;
    /**
     * Resource id of each category's section array, in the same order as categoryNames.
     */
    int[] categoryArrayIds;
    String[] sectionNames;
    int categoryCount;
    int sectionCount;
    Typeface hindiFont;
    Typeface gurmukhiFont;
    Typeface headingFont;
    TextView titleView;
    LinearLayout backgroundLayout;
    SharedPreferences prefs;
    LinearLayout buttonContainer;
    ImageButton shareButton;
    ImageButton menuButton;
    ImageButton aboutButton;
    String nightMode;
    String backgroundColor;

    // LifeCycle Methods
    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.main);
        
        // Setup ads
        // Ad view
        mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId("ca-app-pub-0000000000000000/0000000002");
        
        LinearLayout adLayout = (LinearLayout)findViewById(R.id.adViewThree);
        adLayout.addView(mAdView);
        AdRequest adRequest =new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
	    // Assigned before applyBackgroundMode, which sets its background. createCategoryButtons
	    // must also run first, because it finds the toolbar buttons that applyBackgroundMode dims.
	    backgroundLayout = (LinearLayout) findViewById(R.id.screencontent);
	    createCategoryButtons();
	    applyBackgroundMode();
	    adjustLayoutHeight();

	    // Until the reader saves a bookmark, JumptoBookmark reads chapternumber "10" as "none saved".
	    if (!getFileStreamPath("chapternumber").exists()) {
		// Runs only while chapternumber is missing, so a saved bookmark is not overwritten here.
		// chaptertitle gets page index "0", and a failed write is printed while the app carries
		// on.
		try {
		    FileOutputStream outputStream = openFileOutput("chapternumber", MODE_PRIVATE);
		    outputStream.write("10".getBytes());
		    outputStream.close();
		    outputStream = openFileOutput("chaptertitle", MODE_PRIVATE);
		    outputStream.write("0".getBytes());
		    outputStream.close();
		} catch (Exception e) {
		    e.printStackTrace();
		}
	    }
    }
    
    /**
     * Same sizing as in JumptoBookmark: the content height is the display height less the status
     * bar, or the full height when that dimension is not found.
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
    public void onDestroy() {
	if (mAdView != null) {
	    mAdView.destroy();
	}
	super.onDestroy();
    }

    @Override
    public void onPause() {
	// Unlike the bookmark screen, this activity stays alive when paused.
	if (mAdView != null) {
	    mAdView.pause();
	}
	super.onPause();
    }

    @Override
    public void onResume() {
	super.onResume();
	if (mAdView != null) {
	    mAdView.resume();
	}
	applyBackgroundMode();
    }

    // GERNERAL METHODS
    @SuppressWarnings("deprecation")
    private void createCategoryButtons() {

	// #### WORK ON CREATING CHAPPY BUTTON (BUTTON WITH CHAPTER NAME)###
	resources = this.getResources();

	// The number of names sets the size of every per-category array below and the number of
	// buttons built.
	categoryNames = resources.getStringArray(R.array.categoryNameArray); // Loads string array with chapter names

	// set fonts
	hindiFont = Typeface.createFromAsset(getAssets(), "hindifont.ttf");
	headingFont = Typeface.createFromAsset(getAssets(), "headings.TTF");
	gurmukhiFont = Typeface.createFromAsset(getAssets(), "gurakh_h.ttf");

	categoryCount = categoryNames.length; // Counts number of items in
					      // chapterNames string array

	// render Title

	titleView = (TextView) findViewById(R.id.pageTitle);
	titleView.setTypeface(headingFont);
	buttonContainer = (LinearLayout) findViewById(R.id.chapterListView);

	// Set up the intent outside the loop, will execute the same intent
	// for all buttons
	detailIntent = new Intent(this, DetailScreen.class);
	detailExtras = new Bundle();
	detailIntent.putExtra("clearCache", true);
	detailIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

	sectionTotals = new int[categoryCount];
	sectionOffsets = new int[categoryCount];

	// add internals

	TypedArray tA = resources
		.obtainTypedArray(R.array.categorySectionsArrayIds);
	// The typed array holds one resource id per category, and getResourceId returns 0 for an entry
	// without one. It is recycled as soon as the ids are copied out.
	categoryArrayIds = new int[categoryCount];

	for (int i = 0; i < categoryCount; i++) {
	    categoryArrayIds[i] = tA.getResourceId(i, 0);

	}
	tA.recycle();

	// Starts true, so the buttons go blue, green, blue, and so on down the list.
	boolean alternate=true;
	for (int i = 0; i < categoryCount; i++) {

	    Button tButton = new Button(this);
	    sectionNames = resources.getStringArray(categoryArrayIds[i]);

	    sectionCount = sectionNames.length;

	    tButton.setText("  " + categoryNames[i]);

	    tButton.setGravity(Gravity.CENTER_VERTICAL);
	    tButton.setCompoundDrawablesWithIntrinsicBounds(
		    R.drawable.greenbullet, 0, 0, 0);
	    
	    if(alternate){
		tButton.setBackgroundResource(R.drawable.menubutton_drawable_blue);
		alternate=false;
	    }else{
		tButton.setBackgroundResource(R.drawable.menubutton_drawable_green);
		alternate=true;
	    }
	    tButton.setTextAppearance(this, R.style.menuBtnStyle);
	    // The button id is its category position, which the listener sends as CategoryNumber; the
	    // third button, for example, has id 2.
	    tButton.setId(i);
	    if (i == 0) { // first category uses the Gurmukhi font
		tButton.setTypeface(gurmukhiFont);
	    } else {
		tButton.setTypeface(hindiFont); // Hindi Font for all other
						// categories
	    }
	    tButton.setSingleLine(true);
	    tButton.setEllipsize(TruncateAt.END);
	    tButton.setOnClickListener(new OnClickListener() {
		@Override
		public void onClick(View v) {
		    // Every category opens at entry 0. putExtras copies the bundle into the shared intent,
		    // replacing the previous click's values under the same keys.
		    int detailId = v.getId();
		    detailExtras.putInt("CategoryNumber", detailId);
		    detailExtras.putInt("KahaniNumber", 0);
		    detailIntent.putExtras(detailExtras);
		    startActivity(detailIntent);
		}
	    });
	    LayoutParams tLayoutParams = new LinearLayout.LayoutParams(
		    LinearLayout.LayoutParams.FILL_PARENT,
		    LinearLayout.LayoutParams.WRAP_CONTENT);
	    tLayoutParams.setMargins(0, 2, 0, 0);
	    tButton.setPadding(10, 8, 5, 8);
	    tButton.setLayoutParams(tLayoutParams);

	    buttonContainer.addView(tButton);

	}

	// Create Referneces to the 3 buttons on most interior layout

	
	shareButton = (ImageButton)findViewById(R.id.share);
    menuButton = (ImageButton)findViewById(R.id.menu);
    aboutButton = (ImageButton)findViewById(R.id.about);
    
    // All three toolbar buttons route to this activity's onClick, and they are found here so
    // applyBackgroundMode can dim them.
    shareButton.setOnClickListener(this);
    menuButton.setOnClickListener(this);
    aboutButton.setOnClickListener(this);
    
	
    }

    @Override
    public void onClick(View v) {
	// Category buttons have their own listeners, so only the three toolbar ids are handled here.
	switch(v.getId()) {
    case R.id.about:
        Intent aboutActivity = new Intent("nornedor.ShriGuruGranthSahibJi.ABOUT");
        startActivity(aboutActivity);
        break;
    case R.id.share:
        Intent share = new Intent(android.content.Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(android.content.Intent.EXTRA_SUBJECT, "Sri Guru Granth Sahib Ji ");
        share.putExtra(android.content.Intent.EXTRA_TEXT, 
         "Download Sri Guru Granth with Hindi, Gurmukhi and English Translation for Android. Download Now Free!!! https://play.google.com/store/apps/details?id=nornedor.ShriGuruGranthSahibJi");
        // Same message as the bookmark screen's share; only the chooser title differs.
        startActivity(Intent.createChooser(share, "Share App via"));
        break;
    case R.id.menu:
        invalidateOptionsMenu();
        openOptionsMenu();
        break;
    }
}
    
/**
 * Same mode handling as in JumptoBookmark, applied to backgroundLayout. The toolbar buttons must
 * already be found by createCategoryButtons.
 */
private void applyBackgroundMode() {
	
	// Apply Day/Night Mode
    prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
    nightMode = prefs.getString("nightmodetogglelist", "Normal Mode");
    int alpha = 255;
     if (nightMode.equals("Normal Mode")){
         backgroundColor = "#ffffff";
         backgroundLayout.setBackgroundResource(R.drawable.normalbgimage);
     }
     else if (nightMode.equals("Night Mode")){
         backgroundColor = "#ffffff" ;
         backgroundLayout.setBackgroundResource(R.drawable.bg_pattern);
         alpha = 170;
     }
     else if (nightMode.equals("No Background")){
         backgroundColor = "#000000";
         backgroundLayout.setBackgroundResource(R.drawable.nobgimage);
     }
     shareButton.setImageAlpha(alpha);
     menuButton.setImageAlpha(alpha);
     aboutButton.setImageAlpha(alpha);
}

    /**
     * Public, with a single View parameter, which is the shape Android requires for a handler
     * named in a layout's onClick attribute.
     */
    public void gotobookmark(View v) {
	Intent bookmarkIntent = new Intent(this, JumptoBookmark.class);
	startActivity(bookmarkIntent);
    }

    /**
     * Null until onCreate builds the banner; the lifecycle methods check it before use.
     */
    private AdView mAdView;

}
