/*
 * Opens WallpaperPreferenceActivity under Robolectric and uses it as a user would, tapping rows in
 * its list and clicking dialog items. The tests check summaries, enabled states and which groups
 * were removed, and what lands in the "wallpaper-prefs" shared preferences. That includes the
 * didSettingsChanged flag that OpenGLWallpaper reads on resume. Work posted to the main looper
 * runs only when a helper calls idle(), so each step idles before checking.
 */
package com.jalbeza.lw.shark_aquarium.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceGroup;
import android.view.View;
import android.widget.ListAdapter;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.backends.android.AndroidPreferences;
import com.jalbeza.lw.opengllw.tools.Tools;

import java.lang.reflect.Proxy;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class WallpaperPreferenceActivityTest {

	private static WallpaperPreferenceActivity open() {
		// setup() takes the activity through create, start and resume, so listeners and summaries
		// are in place.
		return Robolectric.buildActivity(WallpaperPreferenceActivity.class).setup().get();
	}

	private static SharedPreferences prefs() {
		// The same store name GdxTestSupport uses, so both sides of the app read one set of keys.
		return RuntimeEnvironment.getApplication().getSharedPreferences("wallpaper-prefs", Context.MODE_PRIVATE);
	}

	/** Taps the preference in the screen's list, as a user does. */
	private static AlertDialog tap(WallpaperPreferenceActivity activity, String key) {
		// Clicks the row whose adapter item is this preference. A key that is not in the root
		// adapter is never clicked. Idling runs the click's posted work so its dialog is shown,
		// and the newest dialog is returned; for a checkbox that dialog may be an older one.
		Preference preference = activity.findPreference(key);
		ListAdapter adapter = activity.getPreferenceScreen().getRootAdapter();
		for (int i = 0; i < adapter.getCount(); i++)
			if (adapter.getItem(i) == preference)
				activity.getListView().performItemClick(null, i, i);
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static void ok(AlertDialog dialog) {
		// Idling after the positive button lets the dialog's listeners store and summarise the
		// choice.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Walks nested groups recursively. Every ListPreference at any depth must have a non-empty
	 * summary, and a null summary fails the test by throwing.
	 */
	private static void assertSummariesSet(PreferenceGroup group) {
		for (int i = 0; i < group.getPreferenceCount(); i++) {
			Preference preference = group.getPreference(i);
			if (preference instanceof PreferenceGroup)
				assertSummariesSet((PreferenceGroup) preference);
			else if (preference instanceof ListPreference)
				assertFalse(preference.getKey(), preference.getSummary().toString().isEmpty());
		}
	}

	@Test
	public void theScreenOpensWithSummariesSetHiddenGroupsGoneAndGyroscopeOnlyWithOne() {
		WallpaperPreferenceActivity activity = open();
		assertSummariesSet(activity.getPreferenceScreen());
		// These groups and their size rows are removed from the screen.
		for (String group : new String[] { "rain", "balloons", "leaves", "butterflies", "petals" }) {
			assertNull(activity.findPreference("prefs_" + group));
			assertNull(activity.findPreference("prefs_" + group + "_size"));
		}
		assertEquals(-1, activity.scrollPreference.findIndexOfValue("auto"));
		assertEquals(-1, activity.scrollPreference.findIndexOfValue("gyroscope"));

		// The scroll list offers "gyroscope" only when the device has a gyroscope sensor, so one
		// is added and the screen opened again. "auto" never appears.
		SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE));
		activity = open();
		assertNotEquals(-1, activity.scrollPreference.findIndexOfValue("gyroscope"));
		assertEquals(-1, activity.scrollPreference.findIndexOfValue("auto"));
	}

	@Test
	public void aFreshInstallShowsRandomFishAndSharksAndNoAnimals() {
		WallpaperPreferenceActivity activity = open();
		assertEquals("Random", activity.fishPreference.getSummary());
		assertEquals("Random", activity.sharksPreference.getSummary());
		assertTrue(activity.fishQuantityPreference.isEnabled() && activity.sharksSpeedPreference.isEnabled());
		assertEquals("None", activity.animalsPreference.getSummary());
		assertFalse(activity.animalsQuantityPreference.isEnabled() || activity.animalsSizePreference.isEnabled()
				|| activity.animalsSpeedPreference.isEnabled());
		// Opening the screen on a fresh install writes the "Random" fish default into the shared
		// preferences.
		assertEquals("Random", prefs().getString("prefs_fish", null));
	}

	@Test
	public void choosingInAListShowsItsLabelAndEveryChangeIsFlagged() {
		WallpaperPreferenceActivity activity = open();
		// The flag is cleared first, so the check below shows that this click set it.
		prefs().edit().putBoolean("didSettingsChanged", false).commit();
		// The first entry stores "few" and shows its label "Few" as the summary.
		shadowOf(tap(activity, "prefs_fish_quantity")).clickOnItem(0);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("few", prefs().getString("prefs_fish_quantity", null));
		assertEquals("Few", activity.fishQuantityPreference.getSummary());
		assertTrue(prefs().getBoolean("didSettingsChanged", false));
	}

	@Test
	public void tickedFishAreStoredAsTheWallpaperReadsThemAndNoneDisablesTheirSettings() {
		// libGDX globals for Tools, which reads stored values through Gdx. getWidth answers 720
		// and every other Graphics call 1280. Every Application call returns AndroidPreferences
		// over the shared preferences named by its first argument, so getPreferences reads the
		// store the activity writes.
		Gdx.graphics = (Graphics) Proxy.newProxyInstance(Graphics.class.getClassLoader(), new Class<?>[] { Graphics.class },
				(proxy, method, args) -> method.getName().equals("getWidth") ? 720 : 1280);
		Gdx.app = (Application) Proxy.newProxyInstance(Application.class.getClassLoader(), new Class<?>[] { Application.class },
				(proxy, method, args) -> new AndroidPreferences(RuntimeEnvironment.getApplication()
						.getSharedPreferences((String) args[0], Context.MODE_PRIVATE)));
		WallpaperPreferenceActivity activity = open();
		AlertDialog dialog = tap(activity, "prefs_fish");
		// The three clicks leave Fish 1 and Fish 2 ticked. They are stored as their two pack paths
		// joined by Tools.SEPARATOR, and summarised as "Fish 1, Fish 2".
		shadowOf(dialog).clickOnItem(0);
		shadowOf(dialog).clickOnItem(1);
		shadowOf(dialog).clickOnItem(2);
		ok(dialog);
		assertEquals(Arrays.asList("fish_right/type3.pack", "fish_right/type4.pack"), Tools.getAquaTypesStoredValues("prefs_fish"));
		assertEquals("Fish 1, Fish 2", activity.fishPreference.getSummary());
		assertTrue(activity.fishSizePreference.isEnabled());

		dialog = tap(activity, "prefs_fish");
		// Unticking both leaves nothing chosen. That is stored as "None" and disables the fish
		// quantity, size and speed rows.
		shadowOf(dialog).clickOnItem(1);
		shadowOf(dialog).clickOnItem(2);
		ok(dialog);
		assertEquals("None", prefs().getString("prefs_fish", null));
		assertFalse(activity.fishQuantityPreference.isEnabled() || activity.fishSizePreference.isEnabled()
				|| activity.fishSpeedPreference.isEnabled());
	}

	@Test
	public void waterAndRainTurnEachOtherOff() {
		WallpaperPreferenceActivity activity = open();
		// setChecked does not call the change listener, so rain is simply on. Tapping water then
		// turns water on and rain off.
		activity.rainPreference.setChecked(true);
		tap(activity, "prefs_water");
		assertTrue(prefs().getBoolean("prefs_water", false));
		assertFalse(activity.rainPreference.isChecked());

		// The rain listener is called directly, as the framework calls it on a change: water turns
		// off and rain is stored as on.
		activity.rainPreference.getOnPreferenceChangeListener().onPreferenceChange(activity.rainPreference, true);
		assertFalse(activity.waterPreference.isChecked());
		assertTrue(prefs().getBoolean("prefs_rain", false));
	}

	@Test
	public void theBannerContainerStaysHiddenWhenTheBannerFailsToLoad() {
		WallpaperPreferenceActivity activity = open();
		// The test expects the banner container to stay GONE right after opening, with no banner
		// loaded.
		assertEquals(View.GONE, activity.listsPreferencesBinding.bannerContainer.getVisibility());
	}
}
