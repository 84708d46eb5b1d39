/*
 * Shows the preference screen from R.xml.prefscolorpicker and adds a Save button as the list
 * footer. The button only closes the activity.
 */
package nornedor.ShriGuruGranthSahibJi;

import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ListView;

public class PrefsColor extends PreferenceActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        addPreferencesFromResource(R.xml.prefscolorpicker);

        ListView v=getListView();
        Button btn = new Button(this);
        btn.setText("Save");
        btn.setGravity(Gravity.CENTER_HORIZONTAL);
        btn.setTextAppearance(this,R.style.menuBtnStyle);
        btn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
        v.addFooterView(btn);
    }

    @Override
    protected void onPause(){
        super.onPause();
        // Finishing on pause means leaving this screen in any way closes it, rather than leaving
        // it in the back stack.
        finish();
    }

}
