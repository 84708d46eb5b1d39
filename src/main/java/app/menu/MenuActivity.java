/*
 * An abstract activity on top of BaseMenuActivity that replaces its options menu: it inflates a
 * different menu resource without calling the parent's menu method and handles every selection
 * itself. Items map to intents as in the parent, plus a privacy-policy web page and a quit item
 * that just finishes the activity. Here the jump item opens the bookmark screen without finishing
 * this one. onCreate calls the parent's onCreate, which already hides the title and keeps the
 * screen on, and then repeats both steps.
 */
package app.menu;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import nornedor.ShriGuruGranthSahibJi.JumptoBookmark;
import nornedor.ShriGuruGranthSahibJi.R;

public abstract class MenuActivity extends BaseMenuActivity {

	
	 /**
	  * The parent's copy is private and not visible here, so this class keeps its own with the
	  * same behavior.
	  */
	 private boolean tryStartActivity(Intent intent) {
	    try {
	      startActivity(intent);
	      return true;
	    } catch (ActivityNotFoundException e) {
	      return false;
	    }
	  }
	 
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs after super.onCreate already requested the same feature, and still before any
		// content view is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		Window window = this.getWindow();
		window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater menuInflater = getMenuInflater();
		// super is not called, so only this resource's items appear and the parent's menu resource
		// is never inflated.
		menuInflater.inflate(R.menu.history_menu, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Intent activities;
 
		switch (item.getItemId()) {
		case R.id.shareapp:
			activities = new Intent(Intent.ACTION_SEND);
			activities.setType("text/plain");
			activities.putExtra(Intent.EXTRA_SUBJECT,
					"Sri Guru Granth Sahib Ji");
			activities
			.putExtra(
					Intent.EXTRA_TEXT,
			"Download Sri Guru Granth with Hindi, Gurmukhi and English Translation for Android. Download Now Free!!!" +
					"" +
					" https://play.google.com/store/apps/details?id=nornedor.ShriGuruGranthSahibJi");
			activities = Intent.createChooser(activities, "Share App via");
			break;
		case R.id.rateapp:
			 Intent intent = new Intent(Intent.ACTION_VIEW);
		      
		      intent.setData(
		        Uri.parse("market://details?id=nornedor.ShriGuruGranthSahibJi"));
		      // If no store app handles the market scheme, the same intent is retried with the web
		      // URL; the toast shows only when both fail.
		      if(!tryStartActivity(intent)) {
		        //MarketがなかったらWebへ
		        intent.setData(Uri.parse(
		          "https://play.google.com/store/apps/details?id=nornedor.ShriGuruGranthSahibJi"));
		        if(!tryStartActivity(intent)) {
		          //失敗
		          Toast.makeText(
		            this, 
		            "Could not open Android market, please install the market app.",
		            Toast.LENGTH_SHORT).show();
		        }
		      }
		      // Returns here because the intent was already started, skipping the shared
		      // startActivity below.
		      return false;
			
				
		case R.id.settngs:
			activities = new Intent(
					"nornedor.ShriGuruGranthSahibJi.PREFS");
			break;
		case R.id.privacypolicy:
			// Opens the policy page through whichever app handles a view intent for an http URI.
			activities = new Intent(Intent.ACTION_VIEW, Uri.parse("http://privacy.example/privacypolicy.html"));
			break;
		case R.id.settngscolour:
			
			activities = new Intent("nornedor.ShriGuruGranthSahibJi.PREFSCOLOUR");
			break;
			
		case R.id.settnghidemode:
			activities = new Intent("nornedor.ShriGuruGranthSahibJi.PREFSNIGHTMODE");
			break;
			
		
		case R.id.quit:
			// Closes this screen without starting anything, so it returns before the shared
			// startActivity.
			this.finish();
			return false;
			
		case R.id.aboutus:
			activities = new Intent(
					"nornedor.ShriGuruGranthSahibJi.ABOUT");
			break;
			
		case R.id.jumpto:
			// Unlike the parent, this screen stays open behind the bookmark screen.
			activities = new Intent(this, JumptoBookmark.class);
			
			break;
			
		default:
			return false;
		}
		// Every case that breaks reaches this line with an intent assigned; this start is not
		// wrapped by tryStartActivity.
		startActivity(activities);
		return false;
	}
}
