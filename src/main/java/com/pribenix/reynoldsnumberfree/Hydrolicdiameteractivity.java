/*
 * Computes the hydraulic diameter of a rectangular duct from two side lengths and rounds it to
 * four significant figures. The calculate button stores the rounded value in diameter and shows
 * it. When diameter is non-zero, the return button passes it through the static ourtext into
 * Mainactivity's diameter input and closes the screen. A banner ad is loaded when preference
 * "pref6" equals 1 and released in onDestroy.
 */
package com.pribenix.reynoldsnumberfree;

import android.app.ActionBar;
import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class Hydrolicdiameteractivity extends Activity {

	
	private EditText sideainput;
	private EditText sidebinput;

	
		private TextView output;
	
	/**
	 * Set only by the calculate button; the return button tests it for zero.
	 */
	private double diameter;
	private AdView adView;
	
	/**
	 * Static, so it outlives this instance; it holds the last returned diameter text and is read
	 * back through getResultText.
	 */
	private static String ourtext; 
	static String getResultText(){
		return ourtext;
	}
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SharedPreferences _prefs = PreferenceManager.getDefaultSharedPreferences(this);
		int _showad = _prefs.getInt("pref6", 0);
		
		final ActionBar actionBar = getActionBar();
		if(actionBar != null){
			actionBar.setDisplayHomeAsUpEnabled(true);
			
		}
		
		setContentView (R.layout.hydrolicdiameter);
		
		sideainput = (EditText) findViewById (R.id.editText1);
		sidebinput = (EditText) findViewById (R.id.editText2);
		output = (TextView) findViewById (R.id.textView4);

		//show ad
		if (_showad == 1){
			adView = new AdView(this);
			adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
			adView.setAdSize(AdSize.BANNER);
			LinearLayout layout =(LinearLayout) findViewById(R.id.bannerad_main);
			layout.addView(adView);
		
		AdRequest adRequest = new AdRequest.Builder()
		.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
		.addTestDevice("BA568D86FCF9CDB91BF6B575A6C999A5")
		.addTestDevice("DC79C728F838D503AA404B43B81F96B9")
		.addTestDevice("889DE019F0D80CD6BC9E17AF25CAF2BA")
		.addTestDevice("59B7AA690E0FB89E0DF4499E1B7DBDC8")
		.build();
		adView.loadAd(adRequest);
		}
		
		((Button) findViewById (R.id.button1)).setOnClickListener(new View.OnClickListener(){	

			// Both fields must be non-empty and contain a digit; the text is then read with
			// Double.valueOf, which expects a dot as decimal separator. Example: sides 2 and 3
			// give 2 * 2 * 3 / (2 + 3) = 2.4.
			public void onClick(View v) {
				//check to see if enter anything
				if (sideainput.getText().length() ==0 ||!sideainput.getText().toString().matches(".*\\d.*") || sidebinput.getText().length() ==0 ||!sidebinput.getText().toString().matches(".*\\d.*"))
				{
					return;
				}
				else 
				{
					//hydraulic diameter of a rectangular duct: 2ab/(a+b)
					double computed = Double.valueOf(sideainput.getText().toString())*2.0*Double.valueOf(sidebinput.getText().toString())/(Double.valueOf(sideainput.getText().toString()) + Double.valueOf(sidebinput.getText().toString()));					
					
				
				// Zero is not rounded because log10(0) is negative infinity.
				if (computed !=0 ) {
					double magnitude;
					if ( computed <0) {
						magnitude =  computed*-1;
					}
					else {
						magnitude = computed;
					}
					// For 2.4, order is ceil(0.38) = 1 and divisor is 10^3 = 1000, so
					// round(2400.0) / 1000 gives 2.4.
					int _order = (int) Math.ceil(Math.log10(magnitude));
					double divisor = Math.pow(10,4-_order);
				// gives you 4 significant figures
					long actual = Math.round(computed*divisor);
					diameter = 	actual/divisor;
				}
				else {
					diameter = 0;
				}
				
				
				
				
				output.setText(Double.toString(diameter));
				}
			}
		});
		((Button) findViewById (R.id.button2)).setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				// Zero means there is no diameter to return.
				if (diameter == 0) {
					return;
				}
				else {
					// diameter keeps the last calculated result, so this sends that value even if
					// the fields were edited after calculating.
					ourtext = Double.toString(diameter);
					Mainactivity.diameterInput.setText(Hydrolicdiameteractivity.getResultText());
					Hydrolicdiameteractivity.this.finish();
				}
			}
		});
	}//oncreate

	/**
	 * Destroys the ad view only when the preference caused one to be created.
	 */
	public void onDestroy() {
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}

}//class
