/*
 * Loads texture atlases and textures through one shared libGDX AssetManager and hands them out by
 * path, including a random pick inside a category. init must run first: it fills the per-category
 * path lists from Const and creates the manager. load(List, String) must then queue and block on
 * the atlases for a category before getTextureAtlas(List, String, int) fetches one. Both methods
 * treat a list containing "Random" as a request for the whole category named by prefsKey, so the
 * set loaded and the set drawn from stay in step.
 */
package com.jalbeza.lw.opengllw;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.MathUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static state, so every caller shares the same manager and lists; it implements Const
 * to use the path and key constants unqualified.
 */
public class Assets implements Const {
	/**
	 * Stays null until init runs; every method except dispose dereferences it without a check.
	 */
	public static AssetManager assetManager;
	/**
	 * Each category list holds atlas paths in a fixed order, and an index from
	 * getTextureAtlas(List, String, int) in Random mode refers to this order.
	 */
	public static List<String> leavesTypes;
	public static List<String> petalsTypes;
	public static List<String> bubblesTypes;
	public static List<String> balloonsTypes;
	public static List<String> butterfliesTypes;
	public static List<String> fishTypes;
	public static List<String> animalsTypes;
	public static List<String> sharksTypes;

	public static List<String> sharksFlipped;

	/**
	 * AssetManager.dispose unloads every asset it holds, so any Texture or TextureAtlas handed out
	 * earlier must not be used afterward; the null check allows a call before init.
	 */
	public static void dispose() {
		if (assetManager != null) {
			assetManager.dispose();
		}
	}

	/**
	 * Loads on demand: a miss queues the file and blocks in finishLoading, which drains the whole
	 * queue and not just this file; later calls find it loaded and return the cached instance.
	 */
	public static Texture getTexture(String filename) {
		if (assetManager.isLoaded(filename)) {
			return assetManager.get(filename, Texture.class);
		} else {
			assetManager.load(filename, Texture.class);
			assetManager.finishLoading();
			return assetManager.get(filename, Texture.class);
		}
	}

	/**
	 * In Random mode type is ignored and prefsKey picks the category list; MathUtils.random(int,
	 * int) includes both ends, so with the 12 fish paths the call is random(0, 11). An unknown key
	 * returns null.
	 */
	public static TextureAtlas getTextureAtlas(List<String> types, String prefsKey, int type) {
		int len = types.size() - 1;
		MathUtils.random(0, len);

		// The Random branch draws from the full category list, so it relies on load(List, String)
		// having loaded that whole list for the same prefsKey.
		if (types.contains("Random")) {
			switch (prefsKey) {
			case PrefsLeaves:
				len = Assets.leavesTypes.size();
				len = MathUtils.random(0, len - 1);
				return assetManager.get(Assets.leavesTypes.get(len));
			case PrefsPetals:
				len = Assets.petalsTypes.size();
				len = MathUtils.random(0, len - 1);
				return assetManager.get(Assets.petalsTypes.get(len));
			case PrefsBubbles:
				len = Assets.bubblesTypes.size();
				len = MathUtils.random(0, len - 1);
				return assetManager.get(Assets.bubblesTypes.get(len));
			case PrefsBalloons:
				len = Assets.balloonsTypes.size();
				len = MathUtils.random(0, len - 1);
				return assetManager.get(Assets.balloonsTypes.get(len));
			case PrefsButterflies:
				len = Assets.butterfliesTypes.size();
				len = MathUtils.random(0, len - 1);
				return assetManager.get(Assets.butterfliesTypes.get(len));
			case PrefsFish:
				len = Assets.fishTypes.size();
				len = MathUtils.random(0, len - 1);
				return assetManager.get(Assets.fishTypes.get(len));
			case PrefsAnimals:
				len = Assets.animalsTypes.size();
				len = MathUtils.random(0, len - 1);
				return assetManager.get(Assets.animalsTypes.get(len));
			case PrefsSharks:
				len = Assets.sharksTypes.size();
				len = MathUtils.random(0, len - 1);
				return assetManager.get(Assets.sharksTypes.get(len));
			default:
				return null;
			}
		}
		// type indexes the caller's list, not a category list; AssetManager.get throws if that
		// path was never loaded.
		return assetManager.get(types.get(type));
	}

	/**
	 * Builds the lists, then creates the manager and blocks until the bubble atlas and both water
	 * textures are loaded, so these three are ready before any load call.
	 */
	public static void init() {
		Assets.leavesTypes = new ArrayList<String>();
		Assets.petalsTypes = new ArrayList<String>();
		Assets.bubblesTypes = new ArrayList<String>();
		Assets.balloonsTypes = new ArrayList<String>();
		Assets.butterfliesTypes = new ArrayList<String>();
		Assets.fishTypes = new ArrayList<String>();
		Assets.animalsTypes = new ArrayList<String>();
		Assets.sharksTypes = new ArrayList<String>();
		Assets.sharksFlipped = new ArrayList<String>();

		Assets.leavesTypes.add(LeavesType1);
		Assets.leavesTypes.add(LeavesType2);
		Assets.leavesTypes.add(LeavesType3);
		Assets.leavesTypes.add(LeavesType4);

		Assets.petalsTypes.add(PetalsType1);
		Assets.petalsTypes.add(PetalsType2);
		Assets.petalsTypes.add(PetalsType3);
		Assets.petalsTypes.add(PetalsType4);

		Assets.balloonsTypes.add(BalloonsType1);
		Assets.balloonsTypes.add(BalloonsType2);
		Assets.balloonsTypes.add(BalloonsType3);

		Assets.butterfliesTypes.add(ButterflyType1);
		Assets.butterfliesTypes.add(ButterflyType2);
		Assets.butterfliesTypes.add(ButterflyType3);
		Assets.butterfliesTypes.add(ButterflyType4);
		Assets.butterfliesTypes.add(ButterflyType5);

		// Indices 0 to 5 hold the six fish_right paths and 6 to 11 hold the six fish_left paths;
		// reordering these lines changes which atlas each index returns.
		Assets.fishTypes.add(FishType1);
		Assets.fishTypes.add(FishType2);
		Assets.fishTypes.add(FishType3);
		Assets.fishTypes.add(FishType9);
		Assets.fishTypes.add(FishType10);
		Assets.fishTypes.add(FishType11);
		Assets.fishTypes.add(FishType4);
		Assets.fishTypes.add(FishType5);
		Assets.fishTypes.add(FishType6);
		Assets.fishTypes.add(FishType7);
		Assets.fishTypes.add(FishType8);
		Assets.fishTypes.add(FishType12);

		Assets.animalsTypes.add(AnimalType1);
		Assets.animalsTypes.add(AnimalType2);
		Assets.animalsTypes.add(AnimalType3);
		Assets.animalsTypes.add(AnimalType4);
		Assets.animalsTypes.add(AnimalType5);
		Assets.animalsTypes.add(AnimalType6);

		// The order here is SharkType2, 4, 1, 3, 5, 6, so an index is not the number in the
		// constant's name.
		Assets.sharksTypes.add(SharkType2);
		Assets.sharksTypes.add(SharkType4);
		Assets.sharksTypes.add(SharkType1);
		Assets.sharksTypes.add(SharkType3);
		Assets.sharksTypes.add(SharkType5);
		Assets.sharksTypes.add(SharkType6);

		assetManager = new AssetManager();
		assetManager.load(BubblesType1, TextureAtlas.class);
		assetManager.load(WaterEffectLand, Texture.class);
		assetManager.load(WaterEffectPort, Texture.class);
		assetManager.finishLoading();
	}

	/**
	 * ButterflyRandom expands to butterfly types 1 to 4 only, not type 5. Each recursive call also
	 * runs finishLoading, so it runs five times for that name.
	 */
	public static void load(String filename) {
		// check random - butterflies
		if (filename.equals(ButterflyRandom)) {
			load(ButterflyType1);
			load(ButterflyType2);
			load(ButterflyType3);
			load(ButterflyType4);
		} else {
			// Every name other than the random marker is queued as a TextureAtlas, so only .pack
			// paths belong here.
			assetManager.load(filename, TextureAtlas.class);
		}
		// Blocking here means the atlas can be fetched with get as soon as this returns.
		assetManager.finishLoading();
	}

	/**
	 * Example: a list holding "Random" with PrefsFish loads all 12 fish atlases, so any random
	 * index picked later is ready. Without "Random" only the listed paths load, and an unknown key
	 * loads nothing.
	 */
	public static void load(List<String> types, String prefsKey) {
		if (types.contains("Random")) {
			switch (prefsKey) {
			case PrefsLeaves:
				for (final String type : Assets.leavesTypes) {
					load(type);
				}
				break;
			case PrefsPetals:
				for (final String type : Assets.petalsTypes) {
					load(type);
				}
				break;
			case PrefsBubbles:
				for (final String type : Assets.bubblesTypes) {
					load(type);
				}
				break;
			case PrefsBalloons:
				for (final String type : Assets.balloonsTypes) {
					load(type);
				}
				break;
			case PrefsButterflies:
				for (final String type : Assets.butterfliesTypes) {
					load(type);
				}
				break;
			case PrefsFish:
				for (final String type : Assets.fishTypes) {
					load(type);
				}
				break;
			case PrefsAnimals:
				for (final String type : Assets.animalsTypes) {
					load(type);
				}
				break;
			case PrefsSharks:
				for (final String type : Assets.sharksTypes) {
					load(type);
				}
				break;
			default:
				break;
			}
		} else {
			for (final String type : types) {
				load(type);
			}
		}
		assetManager.finishLoading();
	}

	/**
	 * Plain lookup with no loading; the path must already have been loaded through load or init.
	 */
	public static TextureAtlas getTextureAtlas(String filename) {
		return assetManager.get(filename);
	}

}
