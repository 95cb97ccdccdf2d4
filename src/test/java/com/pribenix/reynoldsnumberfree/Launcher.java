/*
 * Runs its single test through JUnitCore from main, so the app can be started outside a device.
 * The test resolves the package's launch activity from the manifest and drives it through its
 * lifecycle. It then prints the title and each view that has an id, and the process exits 0 on
 * success or 1 on failure.
 */
package com.pribenix.reynoldsnumberfree;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as a launcher would, with Robolectric as its host, and prints what its first
 * screen shows. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

	public static void main(String[] args) {
		// Going through JUnitCore lets RobolectricTestRunner set up the Android environment that
		// start() needs; calling start() directly would skip it.
		Result result = JUnitCore.runClasses(Launcher.class);
		for (Failure failure : result.getFailures()) {
			System.err.println(failure.getTrace());
		}
		// Robolectric's looper thread would keep the JVM running.
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void start() throws ClassNotFoundException {
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// The launch intent names the activity only as a string, so the class is loaded by name;
		// with no launcher activity the intent is null and this throws NullPointerException.
		Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		// setup() runs create, start, resume and makes the activity visible, so views are laid out
		// and spinners hold a selection before printing.
		Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
		System.out.println(activity.getTitle() + " (" + cls.getSimpleName() + ")");
		print(activity.findViewById(android.R.id.content));
	}

	private static void print(View view) {
		// Views without an id print nothing, but their children are still walked, since the
		// recursion below runs for every ViewGroup.
		if (view.getId() != View.NO_ID && view.getId() != android.R.id.content) {
			String shown = "";
			if (view instanceof TextView) {
				TextView text = (TextView) view;
				// Buttons and EditTexts are TextViews too; an empty one shows its hint in
				// brackets, or "[null]" if it has none.
				shown = text.getText().length() > 0 ? text.getText().toString() : "[" + text.getHint() + "]";
			} else if (view instanceof Spinner) {
				shown = String.valueOf(((Spinner) view).getSelectedItem());
			}
			// getResourceEntryName throws Resources.NotFoundException for an id that is not a
			// resource id.
			System.out.println(view.getResources().getResourceEntryName(view.getId()) + ": " + view.getClass().getSimpleName() + " " + shown);
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				print(group.getChildAt(i));
			}
		}
	}
}
