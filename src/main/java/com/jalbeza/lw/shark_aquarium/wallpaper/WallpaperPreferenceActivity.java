/*
 * Builds the live wallpaper's settings screen. It binds a preference hierarchy to the
 * "wallpaper-prefs" store, keeps each preference in a field, fills summaries from stored values
 * and removes several effect groups from view. Most creature or effect families pair a selector
 * with quantity, size and speed lists, and enablePrefsSettings greys out those three lists
 * whenever the selector reads "None". After start-up, control comes back through
 * onSharedPreferenceChanged, which refreshes the changed preference's summary, applies that rule
 * again and sets a didSettingsChanged flag. A switch listener keeps water and rain from both being
 * on, and onCreate also starts a promotion list and an interstitial, followed by a banner.
 */
package com.jalbeza.lw.shark_aquarium.wallpaper;

import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.Preference.OnPreferenceChangeListener;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.preference.SwitchPreference;
import android.util.Log;
import android.view.View;

import com.tellato.android.ads.ActionAdListener;
import com.tellato.android.ads.AdsManager;
import com.tellato.android.crosspromo.AdLocations;
import com.tellato.android.crosspromo.DownloadAdsRx;
import com.jalbeza.lw.shark_aquarium.Const;
import com.jalbeza.lw.shark_aquarium.R;
import com.jalbeza.lw.shark_aquarium.databinding.ListsPreferencesBinding;
import com.jalbeza.lw.shark_aquarium.helpers.Tools;
import com.jalbeza.lw.shark_aquarium.preferences.CustomListPreference;
import com.jalbeza.lw.shark_aquarium.preferences.CustomMultiChoiceListPreference;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import java.util.ArrayList;

/**
 * Serves both as the settings screen and as the change listener registered on its own preference
 * store.
 */
public class WallpaperPreferenceActivity extends PreferenceActivity implements
		Const, com.jalbeza.lw.opengllw.Const,
		OnSharedPreferenceChangeListener {

	/**
	 * Each preference field is assigned by an initialize* method through findPreference and stays
	 * null until initializePreferences has run, so nothing earlier in onCreate may use them.
	 */
	CustomListPreference backgroundPreference;
	
	CustomListPreference scrollPreference;

	SwitchPreference waterPreference;

	/**
	 * Rain is an on/off switch with three tuning lists; all four are still looked up and
	 * initialised even though checkGlobalSettings later takes them off the effects category.
	 */
	SwitchPreference rainPreference;
	CustomListPreference rainDensityPreference;
	CustomListPreference rainSizePreference;
	CustomListPreference rainSpeedPreference;

	CustomListPreference particleQuantityPreference;
	CustomListPreference particleSizePreference;
	CustomListPreference particleSpeedPreference;

	/**
	 * Multi-choice selector for leaves; when its stored value is "None" the three lists after it
	 * are disabled through enablePrefsSettings, and butterflies, petals, balloons, fish, animals
	 * and sharks follow the same pairing.
	 */
	CustomMultiChoiceListPreference leavesPreference;

	CustomListPreference leavesQuantityPreference;
	CustomListPreference leavesSizePreference;
	CustomListPreference leavesSpeedPreference;

	CustomMultiChoiceListPreference butterfliesPreference;

	CustomListPreference butterfliesQuantityPreference;
	CustomListPreference butterfliesSizePreference;
	CustomListPreference butterfliesSpeedPreference;

	CustomMultiChoiceListPreference petalsPreference;

	CustomListPreference petalsQuantityPreference;
	CustomListPreference petalsSizePreference;
	CustomListPreference petalsSpeedPreference;

	CustomMultiChoiceListPreference balloonsPreference;

	CustomListPreference balloonsQuantityPreference;
	CustomListPreference balloonsSizePreference;
	CustomListPreference balloonsSpeedPreference;

	/**
	 * Bubbles have tuning lists but no selector field, so the "prefs_bubbles" case in
	 * enablePrefsSettings runs only when a list preference keyed "prefs_bubbles" reports a change.
	 */
	CustomListPreference bubblesQuantityPreference;
	CustomListPreference bubblesSizePreferece;
	CustomListPreference bubblesSpeedPreference;

	CustomMultiChoiceListPreference fishPreference;

	CustomListPreference fishQuantityPreference;
	CustomListPreference fishSizePreference;
	CustomListPreference fishSpeedPreference;

    CustomMultiChoiceListPreference animalsPreference;

    CustomListPreference animalsQuantityPreference;
    CustomListPreference animalsSizePreference;
    CustomListPreference animalsSpeedPreference;

    CustomMultiChoiceListPreference sharksPreference;

    CustomListPreference sharksQuantityPreference;
    CustomListPreference sharksSizePreference;
    CustomListPreference sharksSpeedPreference;


	/**
	 * The "prefs_effects" category; checkGlobalSettings removes preferences from it, so it must be
	 * found before that method runs.
	 */
	PreferenceCategory preferenceCategory;

	/**
	 * Taken from the preference manager after the name and mode are set, so it is the same file
	 * the inflated preferences persist to.
	 */
	SharedPreferences prefs;
    /**
     * View binding whose root becomes the content view; its bannerContainer receives the banner in
     * enableAdmob.
     */
    ListsPreferencesBinding listsPreferencesBinding;

    @Override
	@SuppressWarnings("deprecation")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created first because loadInterstitialStart at the end of onCreate, and enableAdmob
		// after it, both use this manager.
		adsManager = new AdsManager(this, false);
		// Name and mode must be set before addPreferencesFromResource inflates the hierarchy;
		// otherwise the preferences would read and write the default store instead of
		// "wallpaper-prefs".
		getPreferenceManager().setSharedPreferencesName("wallpaper-prefs");
		getPreferenceManager()
				.setSharedPreferencesMode(android.content.Context.MODE_MULTI_PROCESS);
        listsPreferencesBinding = ListsPreferencesBinding.inflate(getLayoutInflater());
		addPreferencesFromResource(R.xml.wallpapper_settings);
        setContentView(listsPreferencesBinding.getRoot());
		prefs = getPreferenceManager().getSharedPreferences();
		// Registered before initializePreferences, so writes made during initialisation can
		// already reach onSharedPreferenceChanged; each initializer assigns its fields before any
		// setValue or enablePrefsSettings call.
		prefs.registerOnSharedPreferenceChangeListener(this);
		// Must come before checkGlobalSettings, which dereferences the fields filled here.
		initializePreferences();


        // The "recommendedApps" category is handed to DownloadAdsRx together with a custom row
        // layout; the new object is not kept in a field.
        PreferenceCategory category = (PreferenceCategory) getPreferenceScreen().
				findPreference("recommendedApps");
        new DownloadAdsRx(category, this, AdLocations.launcher, null, R.layout.custom_item_ad);

        checkGlobalSettings();
        loadInterstitialStart();
	}

	/**
	 * Prunes options. The gyroscope scroll entry is removed only when Tools reports no gyroscope,
	 * while the "auto" entry is always removed. The rain, balloons, leaves, butterflies and petals
	 * groups are taken out of the effects category. Their fields stay assigned after removal, so
	 * enablePrefsSettings still works on non-null objects for those keys.
	 */
	private void checkGlobalSettings() {

		if (!Tools.isGyroscopeAvailable(this)) {
			scrollPreference.removeEntry("gyroscope");
		}
		scrollPreference.removeEntry("auto");

		preferenceCategory.removePreference(rainPreference);
		preferenceCategory.removePreference(rainDensityPreference);
		preferenceCategory.removePreference(rainSizePreference);
		preferenceCategory.removePreference(rainSpeedPreference);

		preferenceCategory.removePreference(balloonsPreference);
		preferenceCategory.removePreference(balloonsQuantityPreference);
		preferenceCategory.removePreference(balloonsSizePreference);
		preferenceCategory.removePreference(balloonsSpeedPreference);

		preferenceCategory.removePreference(leavesPreference);
		preferenceCategory.removePreference(leavesQuantityPreference);
		preferenceCategory.removePreference(leavesSizePreference);
		preferenceCategory.removePreference(leavesSpeedPreference);

		preferenceCategory.removePreference(butterfliesPreference);
		preferenceCategory.removePreference(butterfliesQuantityPreference);
		preferenceCategory.removePreference(butterfliesSizePreference);
		preferenceCategory.removePreference(butterfliesSpeedPreference);

		preferenceCategory.removePreference(petalsPreference);
		preferenceCategory.removePreference(petalsQuantityPreference);
		preferenceCategory.removePreference(petalsSizePreference);
		preferenceCategory.removePreference(petalsSpeedPreference);
	}
	
	/**
	 * Sets the enabled state of one family's quantity, size and speed lists, chosen by the
	 * selector key. Keys with no case, such as "prefs_fish_quantity" or "prefs_scrolling", fall
	 * through with no effect, which is what happens whenever updateCustomListPreference passes a
	 * tuning list's own key. Example: ("prefs_sharks", false) disables sharksQuantityPreference,
	 * sharksSizePreference and sharksSpeedPreference. A null key would throw NullPointerException
	 * from the String switch.
	 */
	private void enablePrefsSettings(String key, boolean enabled){
		switch (key) {
        case "prefs_balloons":
        	balloonsQuantityPreference.setEnabled(enabled);
        	balloonsSizePreference.setEnabled(enabled);
        	balloonsSpeedPreference.setEnabled(enabled);
            break;

        case "prefs_butterflies":
        	butterfliesQuantityPreference.setEnabled(enabled);
        	butterfliesSizePreference.setEnabled(enabled);
        	butterfliesSpeedPreference.setEnabled(enabled);
            break;

        case "prefs_fish":
        	fishQuantityPreference.setEnabled(enabled);
        	fishSizePreference.setEnabled(enabled);
        	fishSpeedPreference.setEnabled(enabled);
            break;

        case "prefs_leaves":
        	leavesQuantityPreference.setEnabled(enabled);
        	leavesSizePreference.setEnabled(enabled);
        	leavesSpeedPreference.setEnabled(enabled);
            break;

        case "prefs_petals":
        	petalsQuantityPreference.setEnabled(enabled);
        	petalsSizePreference.setEnabled(enabled);
        	petalsSpeedPreference.setEnabled(enabled);
            break;
        case "prefs_animals":
            animalsQuantityPreference.setEnabled(enabled);
            animalsSizePreference.setEnabled(enabled);
            animalsSpeedPreference.setEnabled(enabled);
            break;

        case "prefs_sharks":
            sharksQuantityPreference.setEnabled(enabled);
            sharksSizePreference.setEnabled(enabled);
            sharksSpeedPreference.setEnabled(enabled);
            break;

        case "prefs_bubbles":
            bubblesQuantityPreference.setEnabled(enabled);
            bubblesSizePreferece.setEnabled(enabled);
            bubblesSpeedPreference.setEnabled(enabled);
            break;
	}
}

    /**
     * Looks up the animals selector and its three lists, then shows the stored tuning values as
     * summaries. It disables the lists when the stored selection is "None", which is also the
     * default when nothing is stored.
     */
    private void initializeAnimalsPrefs() {
        animalsPreference = (CustomMultiChoiceListPreference) getPreferenceScreen().findPreference("prefs_animals");
        animalsQuantityPreference = (CustomListPreference) getPreferenceScreen().findPreference("prefs_animals_quantity");
        animalsSpeedPreference = (CustomListPreference) getPreferenceScreen().findPreference("prefs_animals_speed");
        animalsSizePreference = (CustomListPreference) getPreferenceScreen().findPreference("prefs_animals_size");

        // These start-up summaries show the raw stored string, for example "medium", not an entry
        // label; later changes go through updateCustomListPreference, which shows getEntry()
        // instead.
        animalsQuantityPreference
                .setSummary(prefs.getString("prefs_animals_quantity",
                        "medium"));
        animalsSpeedPreference.setSummary(prefs.getString("prefs_animals_speed",
                "normal"));
        animalsSizePreference.setSummary(prefs.getString("prefs_animals_size",
                "medium"));

        // A null or empty summary text from the selector is displayed as "None".
        if (animalsPreference.getSummaryEntries() == null
                || animalsPreference.getSummaryEntries().equals("")) {
            animalsPreference.setSummary("None");
        } else {
            animalsPreference.setSummary(animalsPreference
                    .getSummaryEntries());
        }

        // Thanks to trim, a stored " None " also counts as none, and setValue("None") makes the
        // control match it. Any other stored value leaves the lists' enabled state unchanged here.
        if (prefs.getString("prefs_animals", "None").trim().equals("None")) {
            animalsPreference.setValue("None");
            enablePrefsSettings("prefs_animals", false);
        }
    }

    /**
     * Background shows the label of its current entry rather than the stored value.
     */
    private void initializeBackgroundPrefs() {
		backgroundPreference = (CustomListPreference) getPreferenceScreen()
				.findPreference("prefs_background");
		backgroundPreference.setSummary(backgroundPreference.getEntry());
	}

	/**
	 * Same pattern as the animals block, except that speed defaults to "medium" and size to
	 * "normal"; these preferences are later removed from the screen by checkGlobalSettings.
	 */
	private void initializeBalloonsPrefs() {
		balloonsPreference = (CustomMultiChoiceListPreference) getPreferenceScreen()
				.findPreference("prefs_balloons");
		balloonsQuantityPreference = (CustomListPreference) getPreferenceScreen()
				.findPreference("prefs_balloons_quantity");
		balloonsSpeedPreference = (CustomListPreference) getPreferenceScreen()
				.findPreference("prefs_balloons_speed");
		balloonsSizePreference = (CustomListPreference) getPreferenceScreen()
				.findPreference("prefs_balloons_size");
		balloonsQuantityPreference
				.setSummary(prefs.getString("prefs_balloons_quantity",
						"medium"));
		balloonsSpeedPreference.setSummary(prefs.getString("prefs_balloons_speed",
				"medium"));
		balloonsSizePreference.setSummary(prefs.getString("prefs_balloons_size",
				"normal"));

		if (balloonsPreference.getSummaryEntries() == null
				|| balloonsPreference.getSummaryEntries().equals("")) {
			balloonsPreference.setSummary("None");
		} else {
			balloonsPreference.setSummary(balloonsPreference
					.getSummaryEntries());
		}

		if (prefs.getString("prefs_balloons", "None").trim().equals("None")) {
			balloonsPreference.setValue("None");
			enablePrefsSettings("prefs_balloons", false);
		}
	}

	/**
	 * Bubbles have only tuning lists, so no selector check runs here and their enabled state is
	 * not changed at start-up.
	 */
	private void initializeBubblesPrefs() {

        bubblesQuantityPreference = (CustomListPreference) getPreferenceScreen()
                .findPreference("prefs_bubbles_quantity");
        bubblesSpeedPreference = (CustomListPreference) getPreferenceScreen()
                .findPreference("prefs_bubbles_speed");
        bubblesSizePreferece = (CustomListPreference) getPreferenceScreen()
                .findPreference("prefs_bubbles_size");
        bubblesQuantityPreference
                .setSummary(prefs.getString("prefs_bubbles_quantity", "medium"));
        bubblesSpeedPreference.setSummary(prefs.getString("prefs_bubbles_speed",
                "medium"));
        bubblesSizePreferece.setSummary(prefs.getString("prefs_bubbles_size", "normal"));

    }

	/**
	 * Same pattern for butterflies, defaulting to "None"; the group is later removed by
	 * checkGlobalSettings.
	 */
	private void initializeButterfliesPrefs() {
		butterfliesPreference = (CustomMultiChoiceListPreference) getPreferenceScreen()
				.findPreference("prefs_butterflies");
		butterfliesQuantityPreference = (CustomListPreference) getPreferenceScreen()
				.findPreference("prefs_butterflies_quantity");
		butterfliesSpeedPreference = (CustomListPreference) getPreferenceScreen()
				.findPreference("prefs_butterflies_speed");
		butterfliesSizePreference = (CustomListPreference) getPreferenceScreen()
				.findPreference("prefs_butterflies_size");
		butterfliesQuantityPreference.setSummary(prefs.getString(
				"prefs_butterflies_quantity", "medium"));
		butterfliesSpeedPreference.setSummary(prefs.getString(
				"prefs_butterflies_speed", "medium"));
		butterfliesSizePreference.setSummary(prefs.getString(
				"prefs_butterflies_size", "normal"));

		if (butterfliesPreference.getSummaryEntries() == null
				|| butterfliesPreference.getSummaryEntries().equals("")) {
			butterfliesPreference.setSummary("None");
		} else {
			butterfliesPreference.setSummary(butterfliesPreference
					.getSummaryEntries());
		}

		if (prefs.getString("prefs_butterflies", "None").trim().equals("None")) {
			butterfliesPreference.setValue("None");
			enablePrefsSettings("prefs_butterflies", false);
		}
	}

	/**
	 * Unlike most families, fish default to "Random" rather than "None" when nothing is stored.
	 */
	private void initializeFishPrefs() {
		fishPreference = (CustomMultiChoiceListPreference) getPreferenceScreen()
				.findPreference("prefs_fish");
		fishQuantityPreference = (CustomListPreference) getPreferenceScreen()
				.findPreference("prefs_fish_quantity");
		fishSpeedPreference = (CustomListPreference) getPreferenceScreen()
				.findPreference("prefs_fish_speed");
		fishSizePreference = (CustomListPreference) getPreferenceScreen()
				.findPreference("prefs_fish_size");
		fishQuantityPreference.setSummary(prefs.getString("prefs_fish_quantity",
				"medium"));
		fishSpeedPreference.setSummary(prefs.getString("prefs_fish_speed",
				"normal"));
		fishSizePreference.setSummary(prefs.getString("prefs_fish_size",
				"medium"));

		if (fishPreference.getSummaryEntries() == null
				|| fishPreference.getSummaryEntries().equals("")) {
			fishPreference.setSummary("None");
		} else {
			fishPreference.setSummary(fishPreference.getSummaryEntries());
		}

		// There are three outcomes. "None" disables the lists. "Random", which includes the unset
		// case, forces the selection to the single item "Random" via storeValues, refreshes the
		// summary and enables the lists. Any other stored selection is left as it is.
		if (prefs.getString("prefs_fish", "Random").trim()
				.equals("None")) {
			fishPreference.setValue("None");
			enablePrefsSettings("prefs_fish", false);
		} else if (prefs.getString("prefs_fish", "Random").trim()
				.equals("Random")) {
			fishPreference.setValue("Random");
			ArrayList<String> fishRandomValues = new ArrayList<String>();
			fishRandomValues.add("Random");
			fishPreference.storeValues(fishRandomValues);
			// Recomputed because storeValues changed the selection after the summary was first set
			// above.
			fishPreference.setSummary(fishPreference.getSummaryEntries());
			enablePrefsSettings("prefs_fish", true);
		}

	}


    /**
     * Same pattern for leaves, defaulting to "None"; checkGlobalSettings removes this group
     * afterwards.
     */
    private void initializeLeavesPrefs() {
		leavesPreference = (CustomMultiChoiceListPreference) getPreferenceScreen()
				.findPreference("prefs_leaves");
		leavesQuantityPreference = (CustomListPreference) getPreferenceScreen()
				.findPreference("prefs_leaves_quantity");
		leavesSpeedPreference = (CustomListPreference) getPreferenceScreen()
				.findPreference("prefs_leaves_speed");
		leavesSizePreference = (CustomListPreference) getPreferenceScreen()
				.findPreference("prefs_leaves_size");
		leavesQuantityPreference.setSummary(prefs.getString(
				"prefs_leaves_quantity", "medium"));
		leavesSpeedPreference.setSummary(prefs.getString("prefs_leaves_speed",
				"medium"));
		leavesSizePreference.setSummary(prefs.getString("prefs_leaves_size",
				"normal"));

		if (leavesPreference.getSummaryEntries() == null
				|| leavesPreference.getSummaryEntries().equals("")) {
			leavesPreference.setSummary("None");
		} else {
			leavesPreference.setSummary(leavesPreference.getSummaryEntries());
		}

		if (prefs.getString("prefs_leaves", "None").trim().equals("None")) {
			leavesPreference.setValue("None");
			enablePrefsSettings("prefs_leaves", false);
		}
	}

	/**
	 * Particles have tuning lists only, with no selector, so only their summaries are filled from
	 * stored values.
	 */
	private void initializeParticlePrefs() {
		particleQuantityPreference = (CustomListPreference) getPreferenceScreen()
				.findPreference("prefs_particle_quantity");
		particleSpeedPreference = (CustomListPreference) getPreferenceScreen()
				.findPreference("prefs_particle_speed");
		particleSizePreference = (CustomListPreference) getPreferenceScreen()
				.findPreference("prefs_particle_size");
		particleQuantityPreference.setSummary(prefs.getString(
				"prefs_particle_quantity", "medium"));
		particleSpeedPreference.setSummary(prefs.getString("prefs_particle_speed",
				"medium"));
		particleSizePreference.setSummary(prefs.getString("prefs_particle_size",
				"normal"));

	}

	/**
	 * Same pattern for petals, defaulting to "None"; this group is also removed by
	 * checkGlobalSettings.
	 */
	private void initializePetalsPrefs() {
		petalsPreference = (CustomMultiChoiceListPreference) getPreferenceScreen()
				.findPreference("prefs_petals");
		petalsQuantityPreference = (CustomListPreference) getPreferenceScreen()
				.findPreference("prefs_petals_quantity");
		petalsSpeedPreference = (CustomListPreference) getPreferenceScreen()
				.findPreference("prefs_petals_speed");
		petalsSizePreference = (CustomListPreference) getPreferenceScreen()
				.findPreference("prefs_petals_size");
		petalsQuantityPreference.setSummary(prefs.getString(
				"prefs_petals_quantity", "medium"));
		petalsSpeedPreference.setSummary(prefs.getString("prefs_petals_speed",
				"medium"));
		petalsSizePreference.setSummary(prefs.getString("prefs_petals_size",
				"normal"));

		if (petalsPreference.getSummaryEntries() == null
				|| petalsPreference.getSummaryEntries().equals("")) {
			petalsPreference.setSummary("None");
		} else {
			petalsPreference.setSummary(petalsPreference.getSummaryEntries());
		}

		if (prefs.getString("prefs_petals", "None").trim().equals("None")) {
			petalsPreference.setValue("None");
			enablePrefsSettings("prefs_petals", false);
		}
	}

    /**
     * Finds the effects category first and then initialises each family; each initializer touches
     * only its own fields and its own enablePrefsSettings case.
     */
    private void initializePreferences() {

        preferenceCategory = (PreferenceCategory) findPreference("prefs_effects");
        initializeBackgroundPrefs();
        initializeScrollingPrefs();
        initializeWaterPrefs();

        initializeRainPrefs();
        initializeParticlePrefs();
        initializeLeavesPrefs();
        initializeButterfliesPrefs();
        initializePetalsPrefs();
        initializeBalloonsPrefs();
        initializeBubblesPrefs();

        initializeFishPrefs();
        initializeAnimalsPrefs();
        initializeSharksPrefs();

    }

    /**
     * Rain's switch mirrors the stored boolean, defaulting to false, and shares
     * prefsCheckBoxListener with the water switch.
     */
    private void initializeRainPrefs() {
		rainPreference = (SwitchPreference) getPreferenceScreen()
				.findPreference("prefs_rain");
		rainDensityPreference = (CustomListPreference) getPreferenceScreen()
				.findPreference("prefs_rain_density");
		rainSizePreference = (CustomListPreference) getPreferenceScreen()
				.findPreference("prefs_rain_size");
		rainSpeedPreference = (CustomListPreference) getPreferenceScreen()
				.findPreference("prefs_rain_speed");
		rainDensityPreference.setSummary(prefs.getString("prefs_rain_density",
				"medium"));
		rainSpeedPreference.setSummary(prefs.getString("prefs_rain_speed",
				"normal"));
		rainSizePreference.setSummary(prefs.getString("prefs_rain_size",
				"medium"));
		rainPreference.setChecked(prefs.getBoolean("prefs_rain",
				false));
		// prefsCheckBoxListener is declared further down, but as a field initializer it is
		// assigned when the activity is constructed, so it is already non-null by onCreate.
		rainPreference.setOnPreferenceChangeListener(prefsCheckBoxListener);
	}

	/**
	 * The summary shows the raw stored value, defaulting to "on touch".
	 */
	private void initializeScrollingPrefs() {
		scrollPreference = (CustomListPreference) getPreferenceScreen()
				.findPreference("prefs_scrolling");
		scrollPreference.setSummary(prefs.getString("prefs_scrolling", "on touch"));
	}

	/**
	 * Sharks follow the fish rules: the default is "Random", and a stored "Random" is normalised
	 * to a one-item selection with the lists enabled.
	 */
	private void initializeSharksPrefs() {
        sharksPreference = (CustomMultiChoiceListPreference) getPreferenceScreen()
                .findPreference("prefs_sharks");
        sharksQuantityPreference = (CustomListPreference) getPreferenceScreen()
                .findPreference("prefs_sharks_quantity");
        sharksSpeedPreference = (CustomListPreference) getPreferenceScreen()
                .findPreference("prefs_sharks_speed");
        sharksSizePreference = (CustomListPreference) getPreferenceScreen()
                .findPreference("prefs_sharks_size");
        sharksQuantityPreference
                .setSummary(prefs.getString("prefs_sharks_quantity", "medium"));
        sharksSpeedPreference.setSummary(prefs.getString("prefs_sharks_speed",
                "normal"));
        sharksSizePreference.setSummary(prefs.getString("prefs_sharks_size", "medium"));

        if (sharksPreference.getSummaryEntries() == null
                || sharksPreference.getSummaryEntries().equals("")) {
            sharksPreference.setSummary("None");
        } else {
            sharksPreference.setSummary(sharksPreference.getSummaryEntries());
        }

        // A stored "None" disables the shark lists, "Random" or an unset value enables them, and
        // any other selection is left untouched.
        if (prefs.getString("prefs_sharks", "Random").trim()
                .equals("None")) {
            sharksPreference.setValue("None");
            enablePrefsSettings("prefs_sharks", false);
        } else if (prefs.getString("prefs_sharks", "Random").trim()
                .equals("Random")) {
            sharksPreference.setValue("Random");
            ArrayList<String> sharksRandomValues = new ArrayList<String>();
            sharksRandomValues.add("Random");
            sharksPreference.storeValues(sharksRandomValues);
            sharksPreference.setSummary(sharksPreference.getSummaryEntries());
            enablePrefsSettings("prefs_sharks", true);
        }

    }

	/**
	 * The water switch mirrors the stored boolean, defaulting to false.
	 */
	private void initializeWaterPrefs() {
		waterPreference = (SwitchPreference) getPreferenceScreen()
				.findPreference("prefs_water");
		waterPreference.setChecked(prefs.getBoolean("prefs_water",
				false));
		waterPreference.setOnPreferenceChangeListener(prefsCheckBoxListener);
	}

	// Water surface and rain are mutually exclusive
	private OnPreferenceChangeListener prefsCheckBoxListener = new OnPreferenceChangeListener() {

		// Switching water on unchecks rain, and switching rain on unchecks water; setChecked on
		// the other switch persists its false value. The new value is then written under the
		// changed key, and returning true lets the preference store it too. Example: turning water
		// on while rain is on leaves prefs_water true and prefs_rain false.
		public boolean onPreferenceChange(Preference preference,
				Object newValue) {
			if (preference.getKey().equals("prefs_water")
					&& newValue.toString().equals("true")) {
				rainPreference.setChecked(false);
			}
			if (preference.getKey().equals("prefs_rain")
					&& newValue.toString().equals("true")) {
				waterPreference.setChecked(false);
			}
			Editor editor = prefs.edit();
			editor.putBoolean(preference.getKey(), Boolean.valueOf(newValue.toString()));
			editor.apply();
			return true;
		}
	};

    /**
     * Looks for the entry whose value equals newValue, ignoring case, and uses that entry's label
     * as the summary. If nothing matches, the summary becomes empty. Example: newValue "Normal"
     * matches an entry value "normal" and shows that entry's label. Entries and values are walked
     * with the same index, so the value array must be at least as long as the entry array.
     */
    private void setLabelForCutomListPreferenece(Preference preference,
			Object newValue) {
		ListPreference customListPreference = (ListPreference) preference;
		CharSequence[] prefsEntryValues = customListPreference
				.getEntryValues();
		CharSequence[] prefsEntries = customListPreference.getEntries();
		String summary = "";
		for (int i = 0; i < prefsEntries.length; i++) {
			CharSequence entry = prefsEntries[i];
			CharSequence entryValue = prefsEntryValues[i];
			// Logs every pair it visits, not just the match.
			Log.i("opengllw", "Setting: " + entry + " value: " + entryValue);
			if (entryValue.toString().equalsIgnoreCase(newValue.toString())) {
				summary = entry.toString();
				break;
			}
		}
		preference.setSummary(summary);
	}

    /**
     * Runs after a single-choice list changed. The summary becomes the selected entry's label, and
     * the trimmed value goes to updatePrefsAvailability. A tuning-list key has no matching case
     * there, so only a selector key changes anything.
     */
    private void updateCustomListPreference(String key) {

        CustomListPreference customList = (CustomListPreference) findPreference(key);
        String newValue = customList.getValue().toString().trim();
        customList.setSummary(customList.getEntry());
        Log.d("opengllw", "New value of " + key + ": " + newValue);
        updatePrefsAvailability(key, newValue);
    }

    /**
     * Rebuilds the summary from getSummaryEntries directly; here a null or empty result is not
     * turned into "None" as it is at start-up.
     */
    private void updateCustomMultiChoiceListPreference(String key) {

        CustomMultiChoiceListPreference customList = (CustomMultiChoiceListPreference) findPreference(key);
        customList.setSummary(customList.getSummaryEntries());
        String newValue = customList.getValue().toString().trim();
        Log.d("opengllw", "New value of " + key + ": " + newValue);
        updatePrefsAvailability(key, newValue);
    }

    /**
     * Only the exact string "None" disables; "Random" or any real selection enables. Example:
     * changing prefs_animals to "None" disables animalsQuantityPreference, animalsSizePreference
     * and animalsSpeedPreference.
     */
    private void updatePrefsAvailability(String key, String newValue) {

        if (newValue.equals("None")) {
            enablePrefsSettings(key, false);
        } else {
            enablePrefsSettings(key, true);
        }

    }

    /**
     * Assigned at the top of onCreate and used for both the interstitial and the banner.
     */
    private AdsManager adsManager;

    /**
     * runOnUiThread puts the banner load on the UI thread whichever thread calls this, including
     * the interstitial callback. The container is made visible only in onAdLoaded, so a failed
     * load just logs its response info.
     */
    public void enableAdmob() {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                adsManager.loadAdmobBanner(WallpaperPreferenceActivity.this, listsPreferencesBinding.bannerContainer, new AdListener() {

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        Log.d("AdsManager", "Admob banner failed to load: " + String.valueOf(loadAdError.getResponseInfo()));
                    }

                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        listsPreferencesBinding.bannerContainer.setVisibility(View.VISIBLE);
                    }
                });
            }
        });
    }

    /**
     * enableAdmob is called only from this startAction callback, so the banner is requested only
     * after the interstitial manager invokes it.
     */
    protected void loadInterstitialStart() {
        adsManager.showInterstitial(this, new ActionAdListener() {

            @Override
            public void startAction() {
                enableAdmob();
            }
        });
    }

    @Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes the listener again in case the activity is destroyed without passing through
		// onPause's unregistering.
		prefs.unregisterOnSharedPreferenceChangeListener(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// While paused, writes to the store do not reach onSharedPreferenceChanged, so summaries
		// and enabled states are not refreshed for them.
		prefs.unregisterOnSharedPreferenceChangeListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Registers again on every resume; onCreate has already registered once before the first
		// resume.
		prefs.registerOnSharedPreferenceChangeListener(this);
	}

	/**
	 * Called for each key written to the store while registered. The didSettingsChanged flag is
	 * queued on the editor first and applied at the end in a single apply. A key with no matching
	 * preference makes findPreference return null, which fails both instanceof checks, so only the
	 * flag is written.
	 */
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {
		Editor editor = prefs.edit();
		editor.putBoolean("didSettingsChanged", true);
		Log.d("opengllw", "shared prefs changed");
		Log.d("opengllw", "Key: " + key);
		Preference preference = findPreference(key);
		if(preference instanceof CustomListPreference){
			updateCustomListPreference(key);
		}
		if(preference instanceof CustomMultiChoiceListPreference){
			updateCustomMultiChoiceListPreference(key);
		}
		editor.apply();
	}





}
