/*
 * Shows an about screen whose title uses a bundled asset font and whose title and background
 * colors follow the stored night-mode preference. onCreate must find titleView and background
 * before it calls applyTheme, because applyTheme writes to both views.
 */
package nornedor.ShriGuruGranthSahibJi;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AboutUs extends Activity {
	
	
	
		TextView titleView;
		SharedPreferences preferences;
		String nightMode;
		String fontColorName;
		LinearLayout background;
		
		
		/**
		 * Rereads the mode preference on each call and defaults to Normal Mode; a stored value
		 * matching none of the three strings leaves the layout's own colors unchanged.
		 */
		private void applyTheme() {
			
			preferences = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
			nightMode = preferences.getString("nightmodetogglelist", "Normal Mode");
			fontColorName = preferences.getString("shlokafontcolorlist", "#0018ac");
			
			
			if(nightMode.equals("Normal Mode"))
			{
				titleView.setTextColor(Color.parseColor("#0018ac"));
				background.setBackgroundColor(Color.parseColor("#ffe7ac"));
			}
			
			else if(nightMode.equals("Night Mode"))
			{
				titleView.setTextColor(Color.parseColor("#ffffff"));
				background.setBackgroundColor(Color.parseColor("#000000"));
			}
			
			else if(nightMode.equals("No Background"))
			{
				titleView.setTextColor(Color.parseColor("#0018ac"));
				background.setBackgroundColor(Color.parseColor("#ffffff"));
			}
			}
		
		
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			
			super.onCreate(savedInstanceState);
			setContentView(R.layout.aboutus);
			
	        Typeface tiltleTypeface = Typeface.createFromAsset(getAssets(), "headings.TTF");
		      
		      titleView = (TextView) findViewById(R.id.languagetitle);
		      
		      titleView.setTypeface(tiltleTypeface);
		      background = (LinearLayout) this.findViewById(R.id.listbackground);
		      // Runs last, once both views that it colors have been found.
		      applyTheme();
		      
	}
		
		
}
