/*
 * Each test starts from a freshly built Mainactivity, which also repoints its static fields. open
 * clicks a main-screen button, checks that the captured intent names the expected calculator, and
 * builds that calculator from the same intent. click types into one field, presses a button and
 * reads an output view. Results are checked on the calculators' text views, on toasts, and on
 * Mainactivity's static fields, which the calculators fill when they return.
 */
package com.pribenix.reynoldsnumberfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Runs each job from the main screen, as a user reaches it. */
@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("deprecation")
public class MainactivityTest {

	private Mainactivity main;

	@Before
	public void openMain() {
		main = Robolectric.buildActivity(Mainactivity.class).setup().get();
	}

	/** Clicks a main-screen button and starts the calculator that it asks for. */
	private <T extends Activity> T open(int button, Class<T> cls) {
		main.findViewById(button).performClick();
		// Robolectric only records the start; this takes the recorded intent, or null if the click
		// started nothing, which then fails on the next line.
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	private static String click(Activity activity, int input, String value, int button, int output) {
		((EditText) activity.findViewById(input)).setText(value);
		activity.findViewById(button).performClick();
		// performClick runs the handler at once, so the text read here is already the result of
		// this click.
		return ((TextView) activity.findViewById(output)).getText().toString();
	}

	private static void setPref(String key, int value) {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putInt(key, value).commit();
	}

	@Test
	public void unitPickedOnMainScreenIsUsedByDensityCalculator() {
		Mainactivity.densityUnitSpinner.setSelection(1);
		// The spinner reports its selection later, through the main looper; idling it runs the
		// listener so pref1 holds 1 before the calculator reads it.
		shadowOf(Looper.getMainLooper()).idle();
		Densitycalculatoractivity density = open(R.id.button1, Densitycalculatoractivity.class);
		// The same 20 gives 998.2 kg/m^3 in waterDensity; 998.2 times 0.06243 is 62.32, so only
		// the unit changed.
		assertEquals("62.32  lbm/ft^3", click(density, R.id.editText1, "20", R.id.button1, R.id.textView3));
		open(R.id.button2, Hydrolicdiameteractivity.class);
	}

	@Test
	public void waterDensity() {
		Densitycalculatoractivity density = open(R.id.button1, Densitycalculatoractivity.class);
		assertEquals("998.2  kg/m^3", click(density, R.id.editText1, "20", R.id.button1, R.id.textView3));
		// An empty field, or one with no digit, leaves the last result.
		assertEquals("998.2  kg/m^3", click(density, R.id.editText1, "", R.id.button1, R.id.textView3));
		assertEquals("998.2  kg/m^3", click(density, R.id.editText1, "-", R.id.button1, R.id.textView3));
	}

	@Test
	public void waterOutsideItsDataWarnsAndClearsTheResult() {
		Densitycalculatoractivity density = open(R.id.button1, Densitycalculatoractivity.class);
		// Each row gives a spinner5 position, a value outside the water data for it, and the toast
		// text it must start with.
		String[][] cases = {{"0", "306.5", "No data available"}, {"0", "-1", "Frozen Water!"},
				{"1", "584", "No data available"}, {"1", "31", "Frozen Water!"}};
		for (String[] each : cases) {
			((Spinner) density.findViewById(R.id.spinner5)).setSelection(Integer.parseInt(each[0]));
			// A valid result is shown first, so the empty output that follows proves the bad value
			// cleared it.
			click(density, R.id.editText1, "20", R.id.button1, R.id.textView3);
			assertEquals(each[1], "", click(density, R.id.editText1, each[1], R.id.button1, R.id.textView3));
			assertTrue(each[1], ShadowToast.getTextOfLatestToast().startsWith(each[2]));
		}
	}

	@Test
	public void airDensity() {
		Densitycalculatoractivity density = open(R.id.button1, Densitycalculatoractivity.class);
		assertEquals("1.193  kg/m^3", click(density, R.id.editText2, "20", R.id.button3, R.id.textView6));
		// "." has no digit, so, like "-" for water, it leaves the last result.
		assertEquals("1.193  kg/m^3", click(density, R.id.editText2, ".", R.id.button3, R.id.textView6));
		assertEquals("", click(density, R.id.editText2, "-174", R.id.button3, R.id.textView6));
		assertEquals("No Data Available", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void densityIsReturnedWithItsUnit() {
		// Position 2 of the unit list is lbm/in^3, and the density calculator reads it on opening.
		setPref("pref1", 2);
		int[][] calculators = {{R.id.editText1, R.id.button1, R.id.textView3, R.id.button2},
				{R.id.editText2, R.id.button3, R.id.textView6, R.id.button4}};
		for (int[] ids : calculators) {
			Densitycalculatoractivity density = open(R.id.button1, Densitycalculatoractivity.class);
			// Returning before any result leaves the calculator open.
			density.findViewById(ids[3]).performClick();
			assertFalse("nothing to return yet", density.isFinishing());
			String shown = click(density, ids[0], "20", ids[1], ids[2]);
			// The main spinner is moved away first, so the check below proves that the return set
			// it back to 2.
			Mainactivity.densityUnitSpinner.setSelection(0);
			density.findViewById(ids[3]).performClick();
			// The field gets the number alone: the unit suffix shown on the calculator is dropped.
			assertEquals(shown.replace("  lbm/in^3", ""), Mainactivity.densityInput.getText().toString());
			assertEquals(2, Mainactivity.densityUnitSpinner.getSelectedItemPosition());
			assertTrue(density.isFinishing());
		}
	}

	@Test
	public void hydraulicDiameterIsComputedAndReturned() {
		Hydrolicdiameteractivity hydraulic = open(R.id.button2, Hydrolicdiameteractivity.class);
		((EditText) hydraulic.findViewById(R.id.editText2)).setText("4");
		// With the first field empty no result is shown, so the return below has nothing to send.
		assertEquals("", click(hydraulic, R.id.editText1, "", R.id.button1, R.id.textView4));
		hydraulic.findViewById(R.id.button2).performClick();
		assertFalse("nothing to return yet", hydraulic.isFinishing());
		assertEquals("2.667", click(hydraulic, R.id.editText1, "2", R.id.button1, R.id.textView4));
		// A blank value, like an empty density field, keeps the last result.
		assertEquals("2.667", click(hydraulic, R.id.editText1, " ", R.id.button1, R.id.textView4));
		hydraulic.findViewById(R.id.button2).performClick();
		assertEquals("2.667", Mainactivity.diameterInput.getText().toString());
		assertTrue(hydraulic.isFinishing());
	}

	@Test
	public void savedPreferencesSetTemperatureUnitAndBanner() {
		LinearLayout banner = open(R.id.button2, Hydrolicdiameteractivity.class).findViewById(R.id.bannerad_main);
		// With neither pref5 nor pref6 saved, the diameter screen adds no banner.
		assertEquals(0, banner.getChildCount());
		setPref("pref5", 1);
		setPref("pref6", 1);
		Densitycalculatoractivity density = open(R.id.button1, Densitycalculatoractivity.class);
		// Saved positions select the spinners when the calculator opens, and after that both
		// screens hold an AdView first.
		assertEquals(1, ((Spinner) density.findViewById(R.id.spinner5)).getSelectedItemPosition());
		assertEquals(1, ((Spinner) density.findViewById(R.id.spinner6)).getSelectedItemPosition());
		banner = density.findViewById(R.id.bannerad_main);
		assertTrue(banner.getChildAt(0) instanceof AdView);
		banner = open(R.id.button2, Hydrolicdiameteractivity.class).findViewById(R.id.bannerad_main);
		assertTrue(banner.getChildAt(0) instanceof AdView);
	}
}
