/*
 * Provides two density calculators that both start from a temperature: one uses a sixth-degree
 * polynomial in Celsius, the other a power law in kelvin. Each calculate button checks its input
 * and converts it to Celsius or kelvin according to its spinner. It then evaluates the fit,
 * converts the result to the density unit stored under "pref1", rounds to four significant
 * figures, shows the value and keeps it in first or second. The matching return button copies that
 * kept value into Mainactivity's density input, sets Mainactivity's unit spinner to the same index
 * and closes this screen, so it acts only after a successful calculation. Preferences are read
 * once in onCreate, so a unit change takes effect the next time this screen is created.
 */
package com.pribenix.reynoldsnumberfree;

import android.app.ActionBar;
import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

@SuppressWarnings("deprecation")
public class Densitycalculatoractivity extends Activity {

	private EditText firstInput;
	private EditText secondInput;

	
	private Spinner firstSpinner;
	private Spinner secondSpinner;
	private TextView firstOutput;
	private TextView secondOutput;
	
	/**
	 * Rounded results of the latest calculation on each side; zero, the initial value, means no
	 * result yet and makes the return buttons do nothing.
	 */
	private double first, second;
	private AdView adView;

	/**
	 * Text form of first and second, written just before it is placed in Mainactivity's density
	 * input.
	 */
	private String ourfirst, oursecond; 

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SharedPreferences _prefs = PreferenceManager.getDefaultSharedPreferences(this);

		// Index 0, 1 or 2 selects kg/m^3, lbm/ft^3 or lbm/in^3 below; any other value leaves the
		// output text unchanged and makes the return buttons exit without acting.
		int _densityunit = _prefs.getInt("pref1",0);
		// Used only as the starting selection of both temperature spinners, where position 0 is
		// Celsius and 1 is Fahrenheit.
		int _temperatureunit = _prefs.getInt("pref5", 0);
		// Only the value 1 builds and loads the banner; otherwise adView stays null, which
		// onDestroy checks.
		int _showad = _prefs.getInt("pref6", 0);
		
		final ActionBar actionBar = getActionBar();
		if(actionBar != null){
			actionBar.setDisplayHomeAsUpEnabled(true);
			
		}
		
		setContentView (R.layout.densitycalculator);

		firstInput = (EditText) findViewById (R.id.editText1);
		secondInput = (EditText) findViewById (R.id.editText2);
		
		firstOutput = (TextView) findViewById (R.id.textView3);
		secondOutput =(TextView) findViewById (R.id.textView6);
		
		// Both spinners are filled from the same unit_array5 list, so one stored index gives the
		// same unit on both sides.
		firstSpinner =(Spinner) findViewById (R.id.spinner5);
		secondSpinner =(Spinner) findViewById (R.id.spinner6);
		

		
		//add spinners
		ArrayAdapter<CharSequence> temperatureadapt1 = ArrayAdapter.createFromResource(this, R.array.unit_array5, R.layout.spinner_layout);
		temperatureadapt1.setDropDownViewResource(R.layout.spinner_layout_exp);
		firstSpinner.setAdapter(temperatureadapt1);
		
		ArrayAdapter<CharSequence> temperatureadapt2 = ArrayAdapter.createFromResource(this, R.array.unit_array5, R.layout.spinner_layout);
		temperatureadapt2.setDropDownViewResource(R.layout.spinner_layout_exp);
		secondSpinner.setAdapter(temperatureadapt2);

		firstSpinner.setSelection(_temperatureunit);
		secondSpinner.setSelection(_temperatureunit);
		
		//show ad
		if (_showad == 1){
			// The banner is added to the bannerad_main container, so the layout must contain that
			// view whenever ads are on.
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

			// Rejects empty text and text without any digit. It then checks the raw text against
			// the range for the selected unit, 0 to 306 C or 32 to 583 F, which is about the same
			// span either way. Out-of-range input shows a toast, clears the output and returns
			// before any calculation.
			public void onClick(View v) {
				String changetemperature;
				Number temperature = null;
				NumberFormat formattemperature = NumberFormat.getInstance(Locale.US);
				
				//enter some data
				if (firstInput.getText().length() ==0 || !firstInput.getText().toString().matches(".*\\d.*"))
				{
					return;
				}
					
				//no data available at this range
				if (Double.valueOf(firstInput.getText().toString()) >306 && firstSpinner.getSelectedItemPosition() == 0)
				{
					Toast.makeText(getApplicationContext(),"No data available", Toast.LENGTH_LONG).show();
					firstOutput.setText("");
					return;
				}
				if (Double.valueOf(firstInput.getText().toString()) <0 && firstSpinner.getSelectedItemPosition() ==0)
				{
					Toast.makeText(getApplicationContext(),"Frozen Water!  Enter value greater than or equal to 0C", Toast.LENGTH_LONG).show();
					firstOutput.setText("");
					return;
				}
				if (Double.valueOf(firstInput.getText().toString()) >583 && firstSpinner.getSelectedItemPosition() ==1)
				{
					Toast.makeText(getApplicationContext(),"No data available", Toast.LENGTH_LONG).show();
					firstOutput.setText("");
					return;
				}
				if (Double.valueOf(firstInput.getText().toString()) <32 && firstSpinner.getSelectedItemPosition() ==1)
				{
					Toast.makeText(getApplicationContext(),"Frozen Water!  Enter value greater than or equal to 32F", Toast.LENGTH_LONG).show();
					firstOutput.setText("");
					return;
				}
					// A leading plus sign is removed and surrounding spaces trimmed before
					// NumberFormat parses with US conventions, a dot as decimal separator.
					changetemperature = firstInput.getText().toString().trim().replaceFirst("^\\+", "");
					try {
						temperature = formattemperature.parse(changetemperature);

					} catch (ParseException e) {
					
						e.printStackTrace();
					}
				
				// parse may return a Long or a Double, so the value goes through its string form
				// to get a double.
				String temperaturetext = String.valueOf(temperature);
				
				double celsius = 0;
				//temperature in celsius
				if (firstSpinner.getSelectedItemPosition() ==0)
				{
					celsius = Double.valueOf(temperaturetext);
				}
				//temperature in Fahrenheit
				if (firstSpinner.getSelectedItemPosition() ==1)
				{
					// Fahrenheit to Celsius, e.g. 68 F gives (68 - 32) / 1.8 = 20 C.
					celsius = (Double.valueOf(temperaturetext) -32)/1.8;
				}
				//polynomial fit of water density over temperature in celsius
				double density = 1000.18 + (Math.pow(celsius, 6)*-3.049552e-13
						+ Math.pow(celsius, 5)*2.832325e-10
						- Math.pow(celsius, 4)*1.296001e-07
						+ Math.pow(celsius, 3)*3.306219e-05
						- Math.pow(celsius, 2)*0.006711453 + celsius*0.02383291);
				// At 0 C the polynomial reduces to its constant, 1000.18 kg/m^3. The divisors
				// below are 16.01846 kg/m^3 per lbm/ft^3 and 27679.9 kg/m^3 per lbm/in^3.
				double funcresult = 0;
				//kg per cubic meter
				if (_densityunit == 0)
				{
					funcresult = density;
				}
				//lbm per cubic foot
				if (_densityunit ==1)
				{
					funcresult = density/16.01846;
				}
				//lbm per cubic inch
				if (_densityunit == 2)
				{
					funcresult = density/27679.9;
				}

				//can have nearly infinite sig figs depending on data
				//need to adjust rounding to account for order of magnitute
				
				if (funcresult !=0 ) {
					// Four significant figures: order is ceil(log10 |x|), and x is scaled by 10^(4
					// - order), rounded and scaled back. For example, 62.3012 gives order 2 and
					// divisor 100, round(6230.12) = 6230, result 62.3.
					double magnitude;
					if ( funcresult <0) {
						magnitude =  funcresult*-1;
					}
					else {
						magnitude = funcresult;
					}
					int _order = (int) Math.ceil(Math.log10(magnitude));
					double divisor = Math.pow(10,4-_order);
				// gives you 4 significant figures
					long actual = Math.round(funcresult*divisor);
					first = 	actual/divisor;
				}
				
				// The unit suffix is chosen by the same index that chose the divisor.
				if (_densityunit == 0){
				firstOutput.setText(Double.toString(first) + "  kg/m^3");
				}
				
				if (_densityunit == 1){
				firstOutput.setText(Double.toString(first) + "  lbm/ft^3");
				}
				if (_densityunit == 2){
				firstOutput.setText(Double.toString(first) + "  lbm/in^3");
				}
			}
		});
		((Button) findViewById (R.id.button2)).setOnClickListener(new View.OnClickListener(){
			// Selects the matching index on Mainactivity's density unit spinner before writing the
			// number, so the value and its unit agree, then finishes this activity.
			public void onClick(View v) {
				//allows the user to choose when they have a value to return
				if (first ==0)
				{
					return;
				}
				if (_densityunit == 0){
				//metric
				Mainactivity.densityUnitSpinner.setSelection(0);	
				}
				else if (_densityunit == 1){
				//customary
				Mainactivity.densityUnitSpinner.setSelection(1);	
				}
				else if (_densityunit == 2){
				//customary
				Mainactivity.densityUnitSpinner.setSelection(2);	
				}
				else {
					return;
				}
				ourfirst = Double.toString(first);
				Mainactivity.densityInput.setText(ourfirst);
				Densitycalculatoractivity.this.finish();
			}
		});
		((Button) findViewById (R.id.button3)).setOnClickListener(new View.OnClickListener(){	
			// Unlike the first calculator, the out-of-range branches do not return; the
			// calculation runs only in the final else. Accepted input is -173 to 2726 C or -279 to
			// 4939 F, roughly 100 to 3000 K.
			public void onClick(View v) {
				String changetemperature;
				Number temperature = null;
				NumberFormat formattemperature = NumberFormat.getInstance(Locale.US);
				
				//enter some data
				if (secondInput.getText().length() ==0 || !secondInput.getText().toString().matches(".*\\d.*"))
				{
					return;
				}
				
				//data available not at this range
				if (Double.valueOf(secondInput.getText().toString()) > 2726 && secondSpinner.getSelectedItemPosition() == 0) {
					Toast.makeText(getApplicationContext(),"No Data Available", Toast.LENGTH_LONG).show();
					secondOutput.setText("");
				}
				else if (Double.valueOf(secondInput.getText().toString()) > 4939 && secondSpinner.getSelectedItemPosition() == 1) {
					Toast.makeText(getApplicationContext(),"No Data Available", Toast.LENGTH_LONG).show();
					secondOutput.setText("");
				}
				else if (Double.valueOf(secondInput.getText().toString()) < -173 && secondSpinner.getSelectedItemPosition() == 0) {
					Toast.makeText(getApplicationContext(),"No Data Available", Toast.LENGTH_LONG).show();
					secondOutput.setText("");
				}
				else if (Double.valueOf(secondInput.getText().toString()) < -279 && secondSpinner.getSelectedItemPosition() == 1) {
					Toast.makeText(getApplicationContext(),"No Data Available", Toast.LENGTH_LONG).show();
					secondOutput.setText("");
				}
				else {
				changetemperature = secondInput.getText().toString().trim().replaceFirst("^\\+", "");
				try {
					temperature = formattemperature.parse(changetemperature);
				} catch (ParseException e) {
				
					e.printStackTrace();
				}
			
			String temperaturetext = String.valueOf(temperature);
			double kelvin = 0;
			
			//temperature in C converted to K
			if (secondSpinner.getSelectedItemPosition() ==0)
			{
				// E.g. 20 C gives 293.15 K, and the power law then gives about 1.193 kg/m^3.
				kelvin = Double.valueOf(temperaturetext) + 273.15;
			}
			//temperature in F converted to K
			if (secondSpinner.getSelectedItemPosition() ==1)
			{
				// E.g. 32 F gives (32 - 32) / 1.8 + 273.15 = 273.15 K.
				kelvin = (Double.valueOf(temperaturetext) -32)/1.8 +273.15;
			}

			
			//density as a power function of absolute temperature
			double density = 357.45*Math.pow(kelvin,-1.003844);
			
			double funcresult = 0;
			//kg per cubic meter
			if (_densityunit == 0)
			{
				funcresult = density;
			}
			//lbm per cubic foot
			if (_densityunit ==1)
			{
				funcresult = density/16.01846;
			}
			//lbm per cubic inch
			if (_densityunit == 2)
			{
				funcresult = density/27679.9;
			}

			// Same four-figure rounding as the first calculator; e.g. 1.19299 has order 1 and
			// divisor 1000, so round(1192.99) = 1193 gives 1.193.
			if (funcresult !=0 ) {
				double magnitude;
				if ( funcresult <0) {
					magnitude =  funcresult*-1;
				}
				else {
					magnitude = funcresult;
				}
				int _order = (int) Math.ceil(Math.log10(magnitude));
				double divisor = Math.pow(10,4-_order);
			// gives you 4 significant figures
				long actual = Math.round(funcresult*divisor);
				second = 	actual/divisor;
			}
			
			if (_densityunit == 0){
				secondOutput.setText(Double.toString(second) + "  kg/m^3");
				}
			
			if (_densityunit == 1){
				secondOutput.setText(Double.toString(second) + "  lbm/ft^3");
				}
			if (_densityunit == 2){
				secondOutput.setText(Double.toString(second) + "  lbm/in^3");
				}
			}}});
		((Button) findViewById (R.id.button4)).setOnClickListener(new View.OnClickListener(){
			// Works like the first return button but sends second.
			public void onClick(View v) {
				//allows user to pick when they have a value to return
				if (second ==0)
				{
					return;
				}
				if (_densityunit == 0){
				//metric
				Mainactivity.densityUnitSpinner.setSelection(0);	
				}
				else if (_densityunit == 1){
				//customary
				Mainactivity.densityUnitSpinner.setSelection(1);	
				}
				else if (_densityunit == 2){
				//customary
				Mainactivity.densityUnitSpinner.setSelection(2);	
				}
				else {
					return;
				}
				oursecond = Double.toString(second);
				Mainactivity.densityInput.setText(oursecond);
				Densitycalculatoractivity.this.finish();
			}
		});
	}//oncreate

	/**
	 * Releases the banner only when onCreate created one, before the superclass teardown.
	 */
	public void onDestroy() {
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}
}//class
