/*
 * A paged reader that builds one flat array of text pages from string-array resources chosen by
 * the CategoryNumber extra, then shows one page at a time starting at the KahaniNumber extra.
 * onCreate picks a font and an index array for the category, resolves each entry to a string
 * array, joins them into shlokas and sets pageCount from the result. currentPage is the shared
 * cursor: previousPage, nextPage and gotopage move it, showPage renders it and updateNavButtons
 * hides the arrow at either end. Theme and font size come from default shared preferences and are
 * reapplied on every resume, and setbookmark writes the category and page to two private files.
 */
package nornedor.ShriGuruGranthSahibJi;

import app.menu.BaseMenuActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.FileOutputStream;

public class DetailScreen extends BaseMenuActivity implements View.OnClickListener {
	/**
	 * A value of 0 selects the Gurmukhi resources and font, 1 the Hindi ones, and any other value
	 * the English ones.
	 */
	int categoryNumber;
	/**
	 * Zero-based index into shlokas; the shown Ang number is this value plus one.
	 */
	int currentPage;
	int shlokaTotal = 0;
	int sectionCount;
	/**
	 * Holds 1 while the header, footer and ad bar are hidden and 0 while they show; only
	 * toggleBars flips it.
	 */
	int pageCount, barsHidden = 0;
	/**
	 * Resource id of each section's string array, in the order the category's index array lists
	 * them.
	 */
	int[] resourceIds;
	int pageOffset = 0;
	/**
	 * Holds every section's pages joined in order; its length becomes pageCount.
	 */
	String[] titles, shlokas;
	String[] sectionTexts;

	float fontSize;
	String nightMode;
	String fontColorName;

	LinearLayout mainLayout, adContainer, headerLayout, footerLayout,
			contentLayout;
	/**
	 * Private file names; setbookmark writes the category to the first and the page index to the
	 * second.
	 */
	String chapterNumberFile = "chapternumber";
	String chapterTitleFile = "chaptertitle";
	String shlokaNumFile = "shlokanum";
	String shlokaNameFile = "shlokaname";
	Resources resources;
	ImageButton btnPrevious, btnMenu, btnNext, btnToggle;
	Typeface typeface, tiltleTypeface;
	TextView titleView, angView, shlokaView, translationView, angBottomView;
	SharedPreferences preferences;
	ScrollView scrollView;
	FileOutputStream outputStream;
	int animationDuration = 200;
	private static final String AD_UNIT_ID = "YOUR_INTERSTITIAL_AD_UNIT_ID";
	private static final String BANNER_AD_UNIT_ID = "YOUR_BANNER_AD_UNIT_ID";
	private AdView adView;
	private InterstitialAd interstitialAd;
	private AdRequest adRequest;

	/**
	 * Returns a new array with a's elements followed by b's, leaving both inputs unchanged; for
	 * lengths 3 and 2 the result has 5 elements, with b starting at index 3.
	 */
	private String[] concatArrays(String[] a, String[] b) {
		int aLen = a.length;
		int bLen = b.length;
		String[] c = new String[aLen + bLen];
		System.arraycopy(a, 0, c, 0, aLen);
		System.arraycopy(b, 0, c, aLen, bLen);
		return c;
	}

	private void setupReserved() {

	}

	/**
	 * Must run after adContainer is looked up, because the new banner view is added to it before
	 * its request is sent.
	 */
	private void setupAds() {
		adView = new AdView(this);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId(BANNER_AD_UNIT_ID);
		adContainer.addView(adView);
		// This local request shadows the adRequest field, which loadAd builds separately for the
		// interstitial.
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

	}

	
	/**
	 * Builds the shared request field before loadInterstitial reads it, so these two steps must
	 * stay in this order.
	 */
	private void loadAd() {
        adRequest = new AdRequest.Builder().build();
        loadInterstitial();
    }
	
	
	
	/**
	 * Loading is asynchronous. interstitialAd stays null until onAdLoaded runs and is set back to
	 * null on failure.
	 */
	private void loadInterstitial() {

        InterstitialAd.load(this, AD_UNIT_ID, adRequest,
            new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(InterstitialAd ad) {
                    setAd(ad);
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    interstitialAd = null;
                }

                public void setAd(InterstitialAd ad) {
                    interstitialAd = ad;
                }
            });

	}
	
	/**
	 * Decrements first; from index 0 the value would reach -1, so it is set back to 0 without
	 * redrawing. The view scrolls to the top in both cases.
	 */
	private void previousPage() {
		if ((--currentPage) >= 0)
			showPage();
		else
			currentPage = 0;
		updateNavButtons();
		scrollView.scrollTo(0, 0);
	}

	/**
	 * Increments first; stepping past the last page sets currentPage to pageCount, one beyond the
	 * last valid index, without redrawing.
	 */
	private void nextPage() {
		if (++currentPage < pageCount)
			showPage();
		else
			currentPage = pageCount;
		updateNavButtons();
		scrollView.scrollTo(0, 0);
	}

	/**
	 * Hiding the bars raises the content's layout weight from 80 to 92 and shows the bottom Ang
	 * label so the page number stays visible.
	 */
	private void toggleBars() {
		if (barsHidden == 0) {

			headerLayout.setVisibility(View.GONE);
			footerLayout.setVisibility(View.GONE);
			adContainer.setVisibility(View.GONE);
			contentLayout.setLayoutParams(new LinearLayout.LayoutParams(
					android.widget.LinearLayout.LayoutParams.FILL_PARENT, 0,
					92));
			btnToggle.setImageResource(R.drawable.ic_show_menu2);
			angBottomView.setVisibility(View.VISIBLE);
			barsHidden = 1;

		} else {
			headerLayout.setVisibility(View.VISIBLE);
			footerLayout.setVisibility(View.VISIBLE);
			adContainer.setVisibility(View.VISIBLE);
			contentLayout.setLayoutParams(new LinearLayout.LayoutParams(
					android.widget.LinearLayout.LayoutParams.FILL_PARENT, 0,
					80));
			btnToggle.setImageResource(R.drawable.ic_hide_menu2);
			angBottomView.setVisibility(View.GONE);
			barsHidden = 0;

		}
	}

	/**
	 * Night Mode ignores the chosen font color, uses fixed grey text and dims every button image
	 * to alpha 170 of 255, while the other two modes keep full alpha. An unknown mode string
	 * changes no colors but still resets the buttons to 255.
	 */
	private void applyTheme() {

		preferences = PreferenceManager
				.getDefaultSharedPreferences(getBaseContext());
		nightMode = preferences.getString("nightmodetogglelist",
				"Normal Mode");
		fontColorName = preferences.getString("shlokafontcolorlist",
				"#0018ac");
		int buttonAlpha = 255;
		if (nightMode.equals("Normal Mode")) {
			titleView.setTextColor(Color.parseColor(fontColorName));
			translationView.setTextColor(Color.parseColor(fontColorName));
			shlokaView.setTextColor(Color.parseColor(fontColorName));
			angBottomView.setTextColor(Color.rgb(51, 51, 51));
			mainLayout.setBackgroundResource(R.drawable.background2);

		} else if (nightMode.equals("Night Mode")) {

			titleView.setTextColor(Color.rgb(0, 0, 0));
			translationView.setTextColor(Color.rgb(202, 202, 202));
			shlokaView.setTextColor(Color.rgb(202, 202, 202));
			angBottomView.setTextColor(Color.rgb(202, 202, 202));

			mainLayout.setBackgroundResource(R.drawable.background_night);
			buttonAlpha = 170;

		} else if (nightMode.equals("No Background")) {
			titleView.setTextColor(Color.parseColor(fontColorName));
			translationView.setTextColor(Color.parseColor(fontColorName));
			shlokaView.setTextColor(Color.parseColor(fontColorName));
			angBottomView.setTextColor(Color.rgb(51, 51, 51));
			mainLayout.setBackgroundResource(R.drawable.nobackground2);

		}
		btnPrevious.setImageAlpha(buttonAlpha);
		btnMenu.setImageAlpha(buttonAlpha);
		btnNext.setImageAlpha(buttonAlpha);
		btnToggle.setImageAlpha(buttonAlpha);
		// The bookmark button has no field, so it is looked up again on every call.
		ImageButton actionButton = (ImageButton) findViewById(R.id.btnBookmark);
		actionButton.setImageAlpha(buttonAlpha);
	}

	/**
	 * Callers must keep currentPage between 0 and pageCount - 1 before calling; both labels show
	 * the same one-based count, e.g. index 0 of 1430 pages gives "Ang 1 / 1430".
	 */
	private void showPage() {

		shlokaView.setText(shlokas[currentPage]);

		shlokaView.setTypeface(typeface);
		angView.setText("Ang " + (currentPage + 1) + " / " + pageCount);
		angBottomView.setText("Ang " + (currentPage + 1) + " / " + pageCount);
	}

	/**
	 * At index 0 the previous button hides and the next button shows.
	 */
	private void updateNavButtons() {
		// The <= test also covers a negative index, so the last-page branch is reached only when
		// the index is above 0.
		if (currentPage <= 0) {
			btnPrevious.setVisibility(View.INVISIBLE);
			btnNext.setVisibility(View.VISIBLE);
		} else if (currentPage == pageCount - 1) {
			btnNext.setVisibility(View.INVISIBLE);
			btnPrevious.setVisibility(View.VISIBLE);
		} else {
			btnPrevious.setVisibility(View.VISIBLE);
			btnNext.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * The size preference is stored as text and parsed as a float in scaled pixels; a non-numeric
	 * value throws NumberFormatException.
	 */
	private void applyFontSettings() {

		preferences = PreferenceManager
				.getDefaultSharedPreferences(getBaseContext());
		fontSize = Float.parseFloat(preferences.getString(
				"shlokafontsizelist", "25"));
		translationView.setTextSize(fontSize);
		shlokaView.setTextSize(fontSize);
		fontColorName = preferences.getString("shlokafontcolorlist",
				"#0018ac");
		translationView.setTextColor(Color.parseColor(fontColorName));
		shlokaView.setTextColor(Color.parseColor(fontColorName));

	}

	/**
	 * Sets the root layout's height to the display height minus the status bar height, which is
	 * looked up by its framework dimen name and stays 0 if that id is not found; e.g. a 1920 px
	 * display with a 63 px bar gives 1857 px.
	 */
	public void fitContentHeight() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenHeight = dm.heightPixels;
		int statusBarHeight = 0;
		int resourceId = getResources().getIdentifier("status_bar_height",
				"dimen", "android");
		if (resourceId > 0)
			statusBarHeight = getResources().getDimensionPixelSize(resourceId);

		LinearLayout Layout = (LinearLayout) findViewById(R.id.listbackground);
		ViewGroup.LayoutParams params = Layout.getLayoutParams();
		params.height = screenHeight - statusBarHeight;

		Layout.setLayoutParams(params);
	}

	/**
	 * Accepts digits only; a page p from 1 to 1430 sets currentPage to p - 2, so that nextPage
	 * increments it to the zero-based index p - 1 and redraws. For example, 5 becomes 3, then 4,
	 * and shows as Ang 5. The 1430 bound is fixed here and does not depend on pageCount.
	 */
	public void gotopage(View view) {

		EditText editText = (EditText) findViewById(R.id.editPage);
		String address = editText.getText().toString().trim();
		{

			if (address.matches("")) {
				Toast.makeText(this, "Please enter Ang", Toast.LENGTH_SHORT)
						.show();
				editText.requestFocus();

			} else if (address.matches("^[0-9]*$")) {
				// The text is parsed as a double first, so a very long digit string is rejected
				// here before Integer.parseInt could overflow on it.
				if (Double.parseDouble(address) > 1430) {
					Toast.makeText(this, "Ang can't be greater than 1430.",
							Toast.LENGTH_LONG).show();
				} else if (Integer.parseInt(address) < 1) {
					Toast.makeText(this, "Ang can't be less than 1.",
							Toast.LENGTH_LONG).show();
				} else if (Integer.parseInt(address) < 1431
						&& Integer.parseInt(address) > 0) {

					currentPage = Integer.parseInt(address) - 2;
					
					nextPage();

				} else

					return;

			}

			else {
				Toast.makeText(this, "Please enter correct page number.",
						Toast.LENGTH_SHORT).show();
				editText.requestFocus();

			}

		}
		return;
	}

	@Override
	public void onClick(View view) {

		// Only the four buttons registered in onCreate reach this switch, and any other view id is
		// ignored.
		switch (view.getId()) {
		case R.id.btnPrevious:
			previousPage();
			break;
		case R.id.btnNext:
			nextPage();
			break;
		case R.id.fitnessBtn:

			// The menu is invalidated first so it is rebuilt before openOptionsMenu shows the
			// parent's menu.
			invalidateOptionsMenu();
			openOptionsMenu();

			
			break;
		case R.id.btnToggle:
			toggleBars();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detail_screen);

		// The container must be found before setupAds, which adds the banner to it.
		adContainer = (LinearLayout) findViewById(R.id.adContainer);
		
		setupAds();
		loadAd();
		setupReserved();
		
		mainLayout = (LinearLayout) this.findViewById(R.id.listbackground);
		// Both extras are read with no null check, so this screen must be started with an extras
		// bundle.
		Bundle extras = getIntent().getExtras();
		resources = getResources();
		categoryNumber = extras.getInt("CategoryNumber");
		currentPage = extras.getInt("KahaniNumber");

		TypedArray imgs;
		if (categoryNumber == 0) {
			typeface = Typeface.createFromAsset(getAssets(),
					"gurakh_h.ttf");
			tiltleTypeface = Typeface.createFromAsset(getAssets(),
					"gurakh_h.ttf");
			imgs = resources.obtainTypedArray(R.array.icons);
			titles = resources.getStringArray(R.array.icons);
		}

		else if (categoryNumber == 1) {
			typeface = Typeface.createFromAsset(getAssets(),
					"GuruDevan.ttf");
			tiltleTypeface = Typeface.createFromAsset(getAssets(),
					"GuruDevan.ttf");
			imgs = resources.obtainTypedArray(R.array.iconsHin);
			titles = resources.getStringArray(R.array.iconsHin);
		}

		else {
			typeface = Typeface.createFromAsset(getAssets(),
					"headings.TTF");
			tiltleTypeface = Typeface.createFromAsset(getAssets(),
					"headings.TTF");
			imgs = resources.obtainTypedArray(R.array.iconsEng);
			titles = resources.getStringArray(R.array.iconsEng);
		}

		shlokaTotal = imgs.length();
		sectionCount = titles.length;

		resourceIds = new int[sectionCount];

		// Each entry of the index array refers to another string array; getResourceId returns 0
		// for an entry that is not a resource reference.
		for (int i = 0; i < sectionCount; i++) {
			resourceIds[i] = imgs.getResourceId(i, 0);
		}
		// TypedArray must be recycled once read, so this runs only after all ids are copied out.
		imgs.recycle();

		// Starts from the first section, so at least one section is required; each later section
		// is appended in order, e.g. sections of 4 and 6 pages give 10, with the second starting
		// at index 4.
		shlokas = resources.getStringArray(resourceIds[0]);

		for (int i = 1; i < sectionCount; i++) {
			sectionTexts = resources.getStringArray(resourceIds[i]);
			shlokas = this.concatArrays(shlokas, sectionTexts);

		}
		pageCount = shlokas.length;

		titleView = (TextView) findViewById(R.id.title);
		angView = (TextView) findViewById(R.id.ang);
		translationView = (TextView) findViewById(R.id.translation);
		shlokaView = (TextView) findViewById(R.id.shloka);
		angBottomView = (TextView) findViewById(R.id.angBottom);

		titleView.setTypeface(typeface);
		translationView.setTypeface(typeface);
		shlokaView.setTypeface(typeface);
		translationView.setVisibility(View.GONE);
		btnPrevious = (ImageButton) findViewById(R.id.btnPrevious);
		btnNext = (ImageButton) findViewById(R.id.btnNext);
		btnMenu = (ImageButton) findViewById(R.id.fitnessBtn);
		btnToggle = (ImageButton) findViewById(R.id.btnToggle);

		btnPrevious.setOnClickListener(this);
		btnNext.setOnClickListener(this);
		btnMenu.setOnClickListener(this);
		btnToggle.setOnClickListener(this);
		if (categoryNumber == 0) {

			titleView.setText("ਸ੍ਰੀ ਗੁਰੂ ਗ੍ਰੰਥ ਸਾਹਿਬ ਜੀ");
		}

		else if (categoryNumber == 1) {
			titleView.setText("श्री गुरु ग्रंथ साहिब जी");
		}

		else {

			titleView.setText("Sri Guru granth Sahib");
		}

		scrollView = (ScrollView) findViewById(R.id.scrollView);

		headerLayout = (LinearLayout) findViewById(R.id.headerLayout);
		footerLayout = (LinearLayout) findViewById(R.id.footerLayout);
		contentLayout = (LinearLayout) findViewById(R.id.contentLayout);

		showPage();

		// With a start at index 0, the buttons keep their visibility from the layout, since
		// updateNavButtons runs only for a non-zero start.
		if (currentPage != 0)
			updateNavButtons();

		// applyTheme needs every text view and button found above; onResume runs it again.
		applyTheme();
		fitContentHeight();

	}

	@Override
	public void onDestroy() {
        // Releases the banner before the activity is torn down; the null check covers a destroy
        // that comes before setupAds has run.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }
	@Override
	protected void onResume() {

		super.onResume();
		if (adView != null) {
            adView.resume();
        }
		// applyTheme runs after applyFontSettings, so Night Mode's fixed colors override the
		// chosen font color; both run on every return, e.g. after a settings screen opened from
		// the menu.
		applyFontSettings();
		applyTheme();

	}


	/**
	 * Writes the category and the zero-based page index as decimal text, replacing earlier
	 * contents of each private file. Each write can fail on its own and only prints a stack trace,
	 * and the confirmation toast shows either way.
	 */
	public void setbookmark(View view) {

		try {
			outputStream = openFileOutput(chapterNumberFile, MODE_PRIVATE);
			outputStream
					.write(Integer.toString(categoryNumber).getBytes());
			outputStream.close();
		} catch (Exception e) {
			e.printStackTrace();

		}

		try {
			outputStream = openFileOutput(chapterTitleFile, MODE_PRIVATE);
			outputStream.write(Integer.toString(currentPage).getBytes());
			outputStream.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		Toast.makeText(
				this,
				"Bookmark Saved. \nPlease access bookmark from the Options Menu ",
				Toast.LENGTH_LONG).show();

	}

}
