/*
 * Lists the entries of the category passed in as CategoryNumber, as buttons paged 50 at a time.
 * Previous and next move a window of indexes over the verses array. currentPage, startIndex and
 * pageEnd are shared state that nextPage and previousPage update before renderVerses redraws the
 * window. Tapping an entry opens DetailScreen with the category and that entry's index in the
 * whole category.
 */
package nornedor.ShriGuruGranthSahibJi;

import app.menu.BaseMenuActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Bundle;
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
import android.widget.ScrollView;
import android.widget.TextView;

@SuppressLint("Recycle")
public class PauriList extends BaseMenuActivity implements OnClickListener {

    Typeface font;
    Typeface altFont;
    TextView titleView;
    TextView pageLabel;
    LinearLayout verseContainer;

    // fields
    Bundle incomingExtras;
    Intent detailIntent;
    Bundle detailExtras;
    ImageButton menuButton;
    ImageButton nextButton;
    ImageButton previousButton;
    Resources resources;
    int[] categoryArrayIds;

    // counts
    int categoryTotal;
    String[] categoryNames;
    String[] verses;
    int verseCount;
    /**
     * pageTotal is verseCount divided by versesPerPage, rounded up.
     */
    int pageTotal;
    int categoryIndex;

    // states
    int pageSize = 80;
    /**
     * currentPage is one-based. The verses shown run from startIndex up to, but not including,
     * pageEnd.
     */
    int currentPage = 1, pageEnd, versesPerPage = 50;
    int startIndex = 0;
    ScrollView scrollView;

    /**
     * Builds a banner and loads a request into the adViewThree container; the lifecycle methods
     * check it for null.
     */
    private void setupAds() {
	// Setup ads
	// Ad view
	mAdView = new AdView(this);
	mAdView.setAdSize(AdSize.BANNER);
	mAdView.setAdUnitId("ca-app-pub-0000000000000000/0000000001");

	LinearLayout adLayout = (LinearLayout) findViewById(R.id.adViewThree);
	adLayout.addView(mAdView);

	AdRequest adRequest = new AdRequest.Builder().build();
	mAdView.loadAd(adRequest);

    }

    /**
     * Moves the window forward by versesPerPage and clamps pageEnd to verseCount; on the last page
     * it only pins currentPage. With 120 verses, page 1 shows 0 to 49, page 2 shows 50 to 99 and
     * page 3 shows 100 to 119.
     */
    private void nextPage() {
	if (currentPage >= pageTotal) {
	    currentPage = pageTotal;
	} else {
	    currentPage += 1;
	    startIndex = pageEnd;
	    pageEnd = startIndex + versesPerPage;

	    if (pageEnd > verseCount) {
		pageEnd = verseCount;
	    }

	    renderVerses();
	}
    }

    /**
     * The old start becomes the new end, and the start drops by versesPerPage with a floor of 0.
     * From page 3 of 120 verses this gives 50 to 99, because the end comes from the old start
     * rather than the clamped end.
     */
    private void previousPage() {
	if (currentPage <= 1) {
	    currentPage = 1;
	} else {
	    currentPage -= 1;
	    pageEnd = startIndex;
	    startIndex = pageEnd - versesPerPage;

	    if (startIndex < 0) {
		startIndex = 0;
	    }

	    renderVerses();
	}
    }

    /**
     * Rebuilds the list for the current window, clearing the previous buttons first so pages do
     * not pile up. The page label is filled in but kept hidden.
     */
    private void renderVerses() {

	int backgroundCounter = 1;
	LayoutParams tLayoutParams;
	Button tButton;

	if (verseContainer.getChildCount() > 0) {
	    verseContainer.removeAllViews();
	}

	// render label for pagination
	pageLabel.setText("paoja " + currentPage + " / " + pageTotal);
	pageLabel.setTypeface(font);
	pageLabel.setVisibility(View.GONE);

	for (int i = startIndex; i < pageEnd; i++) {

	    tButton = new Button(this);

	    tButton.setText(" " + verses[i]);

	    // Alternate background color for each level1 button
	    if (backgroundCounter == 1) {
		tButton.setBackgroundResource(R.drawable.menubutton_drawable_blue);
		backgroundCounter = 0;
	    } else {
		tButton.setBackgroundResource(R.drawable.menubutton_drawable_green);
		backgroundCounter = 1;
	    }

	    tButton.setTextAppearance(this, R.style.menuBtnStyle);
	    tButton.setGravity(Gravity.CENTER_VERTICAL);
	    tButton.setCompoundDrawablesWithIntrinsicBounds(
		    R.drawable.listbullet, 0, 0, 0);
	    // The id is the verse's index in the whole category, not within the page, so the first
	    // button on page 2 sends 50.
	    tButton.setId(i);
	    tButton.setTypeface(font);
	    tButton.setSingleLine(true);
	    tButton.setEllipsize(TruncateAt.END);
	    // Needs to point to Destination Activity
	    tButton.setOnClickListener(new OnClickListener() {
		@Override
		public void onClick(View v) {
		    int detailId = v.getId();
		    detailExtras.putInt("CategoryNumber", categoryIndex);
		    detailExtras.putInt("KahaniNumber", detailId);
		    detailIntent.putExtras(detailExtras);
		    startActivity(detailIntent);
		}
	    });

	    tLayoutParams = new LinearLayout.LayoutParams(
		    LinearLayout.LayoutParams.FILL_PARENT,
		    LinearLayout.LayoutParams.WRAP_CONTENT);
	    tLayoutParams.setMargins(0, 2, 0, 0);
	    tButton.setPadding(10, 8, 5, 8);

	    tButton.setLayoutParams(tLayoutParams);

	    verseContainer.addView(tButton);
	    // Scrolls to the top so the new page is seen from its first entry.
	    scrollView.scrollTo(0, 0);
	}

    }

    /**
     * Resolves the chosen category's section array through categorySectionsArrayIds, sets the
     * title and shows the first page. categoryIndex must be set and in range before this runs.
     */
    private void loadCategory() {
	// Group 1: Category Name Set, Category Total (and render)

	resources = this.getResources();
	categoryNames = resources.getStringArray(R.array.categoryNameArray);
	categoryTotal = categoryNames.length;

	// Group 2: Shloka Array and Shloka Total (and render)
	// Put all the shloka arrays inside an string array, then put the ids
	// of the arrays inside a integer array

	categoryArrayIds = new int[categoryTotal];
	TypedArray tA = resources
		.obtainTypedArray(R.array.categorySectionsArrayIds);
	for (int i = 0; i < categoryTotal; i++) {
	    categoryArrayIds[i] = tA.getResourceId(i, 0);
	}
	tA.recycle();

	// List of Shlokas in Chapter
	verses = resources.getStringArray(categoryArrayIds[categoryIndex]);
	verseCount = verses.length;
	// For example, 120 entries at 50 per page gives ceil(2.4) = 3. The double cast keeps integer
	// division from rounding down first.
	pageTotal = (int) Math.ceil(verseCount / (double) versesPerPage);

	titleView = (TextView) findViewById(R.id.pageHeading);

	// Index 2 and any other index fall through to the English title.
	switch (categoryIndex) {
	case 0:
	    titleView.setText("jpujI swihb"); // punjabi
	    break;
	case 1:
	    titleView.setText("\u091c\u092a\ufffd?\u091c\u0940 \u0938\u093e\u0939\u093f\u092c"); // hindi
	    break;
	case 2:
	default:
	    titleView.setText("Japji Sahib"); // English
	    break;

	}

	titleView.setTypeface(font);

	pageLabel = (TextView) findViewById(R.id.pageTitle);

	// The first page starts at 0 and is clamped, so a category of 30 entries shows 0 to 29.
	startIndex = 0;
	pageEnd = versesPerPage;

	if (pageEnd > verseCount) {
	    pageEnd = verseCount;
	}

	renderVerses();
    }
    
    /**
     * Same height rule as the other screens: the display height minus the status bar, or the full
     * height when that dimension is not found.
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

    // Group 5: Lifecycle and Onclick Methods
    @Override
    public void onClick(View v) {
	// previous and next page through the list; menu rebuilds the options menu before showing it.
	switch (v.getId()) {
	case R.id.previous:
	    previousPage();
	    break;
	case R.id.menu:
	    invalidateOptionsMenu();
	    openOptionsMenu();
	    break;
	case R.id.next:
	    nextPage();
	    break;
	}
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);

	setContentView(R.layout.screen2);

	// exta details for particular page
	incomingExtras = getIntent().getExtras();

	// getInt returns 0 when the key is absent, which selects the first category. The intent must
	// still carry extras, since getExtras returns null without them.
	categoryIndex = incomingExtras.getInt("CategoryNumber");

	// Fonts
	String fontName;
	// Category 0 gets the Gurmukhi font and every other category the Hindi one; font and altFont
	// load the same file.
	if (categoryIndex == 0) { // Gurmukhi
	    fontName = "GurbaniAkharLight.ttf";

	} else { // Hindi
	    fontName = "hindifont.ttf";
	}
	font = Typeface.createFromAsset(getAssets(), fontName);
	altFont = Typeface.createFromAsset(getAssets(), fontName);

	// Ads
	setupAds();

	// Reusable views
	previousButton = (ImageButton) findViewById(R.id.previous);
	menuButton = (ImageButton) findViewById(R.id.menu);
	nextButton = (ImageButton) findViewById(R.id.next);

	// Setup for both initial render and click
	previousButton.setOnClickListener(this);
	menuButton.setOnClickListener(this);
	nextButton.setOnClickListener(this);

	// Both views are needed before loadCategory renders into them.
	verseContainer = (LinearLayout) findViewById(R.id.chapterListView);
	scrollView = (ScrollView) findViewById(R.id.bookScroller);

	// metadata for kahaniList
	detailIntent = new Intent(this, DetailScreen.class);
	detailExtras = new Bundle();
	detailIntent.putExtra("clearCache", true);
	detailIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

	loadCategory();
	
	adjustLayoutHeight();
    }

    // Group 6: Lifecycle methods and Properties used throughout the class
    @Override
    public void onResume() {
	super.onResume();
	if (mAdView != null) {
	    mAdView.resume();
	}
	 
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
    }

    /**
     * Null until setupAds runs in onCreate.
     */
    private AdView mAdView;

}
