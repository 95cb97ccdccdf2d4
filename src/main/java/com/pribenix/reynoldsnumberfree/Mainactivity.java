/*
 * Shows the density and diameter inputs with a density-unit spinner, and starts the density and
 * hydraulic-diameter calculators from its two buttons. The spinner position is restored from the
 * default shared preferences and saved back to them under pref1. The calculators send their
 * results back by writing into the static view fields, not through onActivityResult. Each onCreate
 * points those fields at the newest instance's views.
 */
package com.pribenix.reynoldsnumberfree;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

/**
 * The start screen. It opens the two calculators, which hand their results back into its fields.
 */
@SuppressWarnings("deprecation")
public class Mainactivity extends Activity {

	/**
	 * Every onCreate overwrites these, so they refer to the last main screen created, and a
	 * calculator writing here changes that screen's views.
	 */
	static EditText densityInput;
	static EditText diameterInput;
	static Spinner densityUnitSpinner;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final SharedPreferences _prefs = PreferenceManager.getDefaultSharedPreferences(this);

		setContentView (R.layout.main);

		densityInput = (EditText) findViewById (R.id.editText1);
		diameterInput = (EditText) findViewById (R.id.editText3);
		densityUnitSpinner = (Spinner) findViewById (R.id.spinner1);

		// Positions 0, 1 and 2 are kg/m^3, lbm/ft^3 and lbm/in^3, the values of pref1.
		ArrayAdapter<CharSequence> densityadapt = ArrayAdapter.createFromResource(this, R.array.unit_array1, R.layout.spinner_layout);
		densityadapt.setDropDownViewResource(R.layout.spinner_layout_exp);
		densityUnitSpinner.setAdapter(densityadapt);
		// With nothing saved the default 0 selects kg/m^3.
		densityUnitSpinner.setSelection(_prefs.getInt("pref1", 0));
		// The density calculator reads its unit from pref1 when it opens.
		densityUnitSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// commit() writes before returning, so the unit is saved by the time a later click
				// starts the density calculator.
				_prefs.edit().putInt("pref1", position).commit();
			}

			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		((Button) findViewById (R.id.button1)).setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				startActivity(new Intent(Mainactivity.this, Densitycalculatoractivity.class));
			}
		});
		((Button) findViewById (R.id.button2)).setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				startActivity(new Intent(Mainactivity.this, Hydrolicdiameteractivity.class));
			}
		});
	}//oncreate
}//class
