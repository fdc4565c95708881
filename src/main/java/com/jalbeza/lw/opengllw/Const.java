/*
 * Holds the wallpaper's shared constants: preference keys with their default values, atlas and
 * texture paths, the 720x1280 design size, feature switches, and one Preferences handle. Classes
 * implement the interface to use these names unqualified, as Assets does. String, int and boolean
 * literals are compile-time constants inlined into each class that reads them, so changing one
 * needs those classes rebuilt. The four computed fields at the end run when the interface is first
 * initialized, so Gdx must be set up before any of them is read.
 */
package com.jalbeza.lw.opengllw;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.jalbeza.lw.opengllw.tools.Tools;

public interface Const {
	String TAG = "opengllw";

	/**
	 * Each setting has a key string and, for most, a DefaultValue partner that holds the value
	 * used before the user picks one.
	 */
	String PrefsSelectBackground = "prefs_background";
	String PrefsSelectBackgroundDefaultValue = "wallpapers/wallpaper01.jpg";

	// wallpaper scrolling
	String PrefsScrolling = "prefs_scrolling";
	/**
	 * The scrolling setting takes either this "on touch" value or PrefsScrollingAuto.
	 */
	String PrefsScrollingDefaultValue = "on touch";
	String PrefsScrollingAuto = "auto";

	String PrefsPetals = "prefs_petals";
	/**
	 * "None" is the same literal as NoneDefaultValue and leaves the category off until the user
	 * picks a type.
	 */
	String PrefsPetalsDefaultValue = "None";
	String PrefsPetalsQuantity = "prefs_petals_quantity";
	/**
	 * Quantity defaults use the scale words of the consts section, "few", "medium" and "many".
	 */
	String PrefsPetalsQuantityDefaultValue = "medium";
	String PrefsPetalsSpeed = "prefs_petals_speed";
	String PrefsPetalsSpeedDefaultValue = "medium";
	String PrefsPetalsSize = "prefs_petals_size";
	String PrefsPetalsSizeDefaultValue = "normal";

	String PrefsBalloons = "prefs_balloons";
	String PrefsBalloonsDefaultValue = "None";
	String PrefsBalloonsQuantity = "prefs_balloons_quantity";
	String PrefsBalloonsQuantityDefaultValue = "medium";
	String PrefsBalloonsSpeed = "prefs_balloons_speed";
	String PrefsBalloonsSpeedDefaultValue = "medium";
	String PrefsBalloonsSize = "prefs_balloons_size";
	String PrefsBalloonsSizeDefaultValue = "normal";

	String PrefsLeaves = "prefs_leaves";
	String PrefsLeavesDefaultValue = "None";
	String PrefsLeavesQuantity = "prefs_leaves_quantity";
	String PrefsLeavesQuantityDefaultValue = "medium";
	String PrefsLeavesSpeed = "prefs_leaves_speed";
	String PrefsLeavesSpeedDefaultValue = "medium";
	String PrefsLeavesSize = "prefs_leaves_size";
	String PrefsLeavesSizeDefaultValue = "normal";

	String PrefsBubbles = "prefs_bubbles";
	String PrefsBubblesDefaultValue = "None";
	String PrefsBubblesQuantity = "prefs_bubbles_quantity";
	String PrefsBubblesQuantityDefaultValue = "medium";
	String PrefsBubblesSpeed = "prefs_bubbles_speed";
	String PrefsBubblesSpeedDefaultValue = "medium";
	String PrefsBubblesSize = "prefs_bubbles_size";
	String PrefsBubblesSizeDefaultValue = "normal";

	String PrefsButterflies = "prefs_butterflies";
	String PrefsButterfliesDefaultValue = "None";
	String PrefsButterfliesQuantity = "prefs_butterflies_quantity";
	String PrefsButterfliesQuantityDefaultValue = "medium";
	String PrefsButterfliesSpeed = "prefs_butterflies_speed";
	String PrefsButterfliesSpeedDefaultValue = "medium";
	String PrefsButterfliesSize = "prefs_butterflies_size";
	String PrefsButterfliesSizeDefaultValue = "normal";

	String PrefsFish = "prefs_fish";
	/**
	 * "Random" is the same literal Assets checks with types.contains, which makes it draw from the
	 * whole fish category instead of one chosen type.
	 */
	String PrefsFishDefaultValue = "Random";
	String PrefsFishQuantity = "prefs_fish_quantity";
	String PrefsFishQuantityDefaultValue = "medium";
	String PrefsFishSpeed = "prefs_fish_speed";
	/**
	 * Fish speed defaults to "normal" and size to "medium", the reverse of the petal wording, so
	 * readers of these settings must accept both words.
	 */
	String PrefsFishSpeedDefaultValue = "normal";
	String PrefsFishSize = "prefs_fish_size";
	String PrefsFishSizeDefaultValue = "medium";

	String PrefsAnimals = "prefs_animals";
	String PrefsAnimalsDefaultValue = "None";
	String PrefsAnimalsQuantity = "prefs_animals_quantity";
	String PrefsAnimalsQuantityDefaultValue = "medium";
	String PrefsAnimalsSpeed = "prefs_animals_speed";
	String PrefsAnimalsSpeedDefaultValue = "normal";
	String PrefsAnimalsSize = "prefs_animals_size";
	String PrefsAnimalsSizeDefaultValue = "medium";

	String PrefsSharks = "prefs_sharks";
	/**
	 * Sharks also default to the "Random" marker, so by default any of the six shark atlases can
	 * be chosen.
	 */
	String PrefsSharksDefaultValue = "Random";
	String PrefsSharksQuantity = "prefs_sharks_quantity";
	String PrefsSharksQuantityDefaultValue = "medium";
	String PrefsSharksSpeed = "prefs_sharks_speed";
	String PrefsSharksSpeedDefaultValue = "normal";
	String PrefsSharksSize = "prefs_sharks_size";
	String PrefsSharksSizeDefaultValue = "medium";

	/**
	 * Unlike the other keys this one has no prefs_ prefix and no default constant.
	 */
	String PrefsGyroscope = "gyroscope";

	String PrefsRain = "prefs_rain";
	/**
	 * Rain and water use boolean defaults, unlike the string-valued category settings.
	 */
	boolean PrefsRainDefaultValue = false;
	String PrefsRainDensity = "prefs_rain_density";
	String PrefsRainDensityDefaultValue = "medium";
	String PrefsRainSpeed = "prefs_rain_speed";
	String PrefsRainSpeedDefaultValue = "normal";
	String PrefsRainSize = "prefs_rain_size";
	String PrefsRainSizeDefaultValue = "medium";

	/**
	 * The particle effect key has no default constant; only its quantity, speed and size have one.
	 */
	String PrefsParticleEffect = "prefs_particle";
	String PrefsParticleQuantity = "prefs_particle_quantity";
	String PrefsParticleQuantityDefaultValue = "medium";
	String PrefsParticleSpeed = "prefs_particle_speed";
	String PrefsParticleSpeedDefaultValue = "medium";
	String PrefsParticleSize = "prefs_particle_size";
	String PrefsParticleSizeDefaultValue = "normal";

	String PrefsWaterEffect = "prefs_water";
	boolean PrefsWaterEffectDefaultValue = false;

	/**
	 * Paths are relative to the asset root that AssetManager's default internal-file resolver
	 * reads from.
	 */
	String LeavesType1 = "leaves/type1.pack";
	String LeavesType2 = "leaves/type2.pack";
	String LeavesType3 = "leaves/type3.pack";
	String LeavesType4 = "leaves/type4.pack";

	String PetalsType1 = "petals/type1.pack";
	String PetalsType2 = "petals/type2.pack";
	String PetalsType3 = "petals/type3.pack";
	String PetalsType4 = "petals/type4.pack";

	/**
	 * Bubbles have a single atlas, which Assets.init preloads.
	 */
	String BubblesType1 = "bubbles/type1.pack";

	String BalloonsType1 = "balloons/type1.pack";
	String BalloonsType2 = "balloons/type2.pack";
	String BalloonsType3 = "balloons/type3.pack";

	String AnimalType1 = "animals/type1.pack";
	String AnimalType2 = "animals/type2.pack";
	String AnimalType3 = "animals/type3.pack";
	String AnimalType4 = "animals/type4.pack";
	String AnimalType5 = "animals/type5.pack";
	String AnimalType6 = "animals/type6.pack";

	String SharkType1 = "shark/type1.pack";
	String SharkType2 = "shark/type2.pack";
	String SharkType3 = "shark/type3.pack";
	String SharkType4 = "shark/type4.pack";
	String SharkType5 = "shark/type5.pack";
	String SharkType6 = "shark/type6.pack";

	String ButterflyType1 = "butterflies/butterfly01.pack";
	String ButterflyType2 = "butterflies/butterfly02.pack";
	String ButterflyType3 = "butterflies/butterfly03.pack";
	String ButterflyType4 = "butterflies/butterfly04.pack";
	String ButterflyType5 = "butterflies/butterfly05.pack";
	/**
	 * A marker that Assets.load intercepts instead of opening as a file.
	 */
	String ButterflyRandom = "butterflies/random.pack";

	// fish right
	String FishType1 = "fish_right/type3.pack";
	String FishType2 = "fish_right/type4.pack";
	String FishType3 = "fish_right/type5.pack";
	String FishType9 = "fish_right/type15.pack";
	String FishType10 = "fish_right/type10.pack";
	String FishType11 = "fish_right/type19.pack";
	// fish left
	String FishType4 = "fish_left/type2.pack";
	String FishType5 = "fish_left/type9.pack";
	String FishType6 = "fish_left/type11.pack";
	String FishType7 = "fish_left/type13.pack";
	String FishType8 = "fish_left/type14.pack";
	String FishType12 = "fish_left/type17.pack";

	/**
	 * The design resolution is a portrait 720 by 1280.
	 */
	int WIDTH = 720;
	int HEIGHT = 1280;
	/**
	 * The portrait and landscape water textures are both preloaded by Assets.init.
	 */
	String WaterEffectPort = "wallpapers/water.png";
	String WaterEffectLand = "wallpapers_land/water.png";

	// consts
	String NoneDefaultValue = "None";
	String Normal = "normal";
	String Fast = "fast";
	String Slow = "slow";
	String Many = "many";
	String Few = "few";
	String Large = "large";
	String Small = "small";
	String Medium = "medium";

	// global deactivate flags
	boolean GLOBAL_LEAVES_DISABLED = true;
	boolean GLOBAL_PETALS_DISABLED = true;
	boolean GLOBAL_BALLOONS_DISABLED = true;
	boolean GLOBAL_BUTTERFLIES_DISABLED = true;
	boolean GLOBAL_ANIMALS_DISABLED = false;
	boolean GLOBAL_SHARKS_DISABLED = false;
	boolean GLOBAL_FISH_DISABLED = false;
	boolean GLOBAL_PARTICLE_DISABLED = false;
	boolean GLOBAL_RAIN_DISABLED = true;
	boolean GLOBAL_AUTOSCROLL_DISABLED = true;
	boolean GLOBAL_BUBBLES_DISABLED = false;

	// touch effect
	boolean AUTO_TOUCH_EFFECT = true;

	/**
	 * Scales design units to the real screen: a 1080 by 1920 display gives 1080 / 720 = 1.5 and
	 * 1920 / 1280 = 1.5.
	 */
	float ScreenWidthRatio = Gdx.graphics.getWidth() / (float) WIDTH;
	float ScreenHeightRatio = Gdx.graphics.getHeight() / (float) HEIGHT;
	/**
	 * Interface fields initialize in textual order, so this runs after both ratios are set.
	 */
	float OFFSET = Tools.getScreenTextureRatioOffset();

	/**
	 * One Preferences instance named "wallpaper-prefs" is created at interface initialization and
	 * shared by every implementer.
	 */
	Preferences prefs = Gdx.app.getPreferences("wallpaper-prefs");

}
