/*
 * Builds and drives the creatures for one preference key, "prefs_fish", "prefs_sharks" or
 * "prefs_animals". The constructor normalises the stored type choice and reads the chosen type
 * names. It then turns the quantity, speed and size settings into numbers, loads the atlases and
 * fills the list with Fish, Shark or AquaAnimals objects. After that, render, update, touch and
 * resize forward to every entity in list order, and dispose releases them and empties the list.
 */
package com.jalbeza.lw.opengllw.aquaAnimals;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.MathUtils;
import com.jalbeza.lw.opengllw.Assets;
import com.jalbeza.lw.opengllw.Const;
import com.jalbeza.lw.opengllw.camera.OrthoCamera;
import com.jalbeza.lw.opengllw.tools.Tools;

import java.util.ArrayList;
import java.util.List;

public class AquaAnimalsManager implements Const {

	/**
	 * Holds every creature; it is filled once by initializeLeaves and emptied by dispose.
	 */
	private List<Entity> entities = new ArrayList<Entity>();
	private List<String> types;
	
	// Taken from settings and translated from string to numeric
	private int quantityPrefs;
	private float speedPrefs;
	private float sizeDividerPrefs;
	
	private OrthoCamera orthoCamera;
	private String prefs;

	public AquaAnimalsManager(OrthoCamera orthoCamera, String animalsQuantityPrefs, String animalSpeedPrefs,
			String animalSizePrefs, String prefsKey) {
		this.orthoCamera = orthoCamera;
		this.prefs = prefsKey;
		
		String typesPrefs = this.prefs;
		String typesRandom = "Random";

		// When fish or sharks are set to "Random", store "Random" under the current key
		if (Const.prefs.getString("prefs_fish", typesRandom).trim().equals(typesRandom) &&
				typesPrefs.contains("prefs_fish")) {

			// A missing fish or shark setting counts as "Random" by default, and "Random" is
			// written under this key only when the key contains that setting's name.
			Const.prefs.putString(typesPrefs, typesRandom);
			Const.prefs.flush();
		}
		if (Const.prefs.getString("prefs_sharks", typesRandom).trim().equals(typesRandom) &&
				typesPrefs.contains("prefs_sharks")) {

			Const.prefs.putString(typesPrefs, typesRandom);
			Const.prefs.flush();
		}
		
		// Stored values into the list
		types = Tools.getAquaTypesStoredValues(typesPrefs);

		// The settings must be numeric before any entity is created, because each constructor
		// takes speedPrefs and sizeDividerPrefs.
		initializeSettings(animalsQuantityPrefs, animalSpeedPrefs, animalSizePrefs, typesPrefs);
		
		Assets.load(types, typesPrefs);

		initializeLeaves(typesPrefs);
	}

	private TextureAtlas getTextureAtlas(int index) {
		return Assets.getTextureAtlas(types, prefs, index);
	}

	private void initializeLeaves(String types) {
		switch (types) {
		
		case "prefs_fish":
			// Loops until the list holds quantityPrefs entities; if the quantity string matched no
			// case, quantityPrefs stays 0 and none are made.
			while (entities.size() < quantityPrefs) {
				// Picks a random chosen type, whose position in the Assets type list becomes the
				// entity id that selects its behaviour.
				int typeIndex = MathUtils.random(0, this.types.size() - 1);
				String animalName = this.types.get(typeIndex);
				int animalIndex = Assets.fishTypes.indexOf(animalName);
				Fish fish = new Fish(speedPrefs, sizeDividerPrefs, getTextureAtlas(typeIndex), orthoCamera, animalIndex);
				entities.add(fish);
			}
			break;
			
		case "prefs_sharks":
			while (entities.size() < quantityPrefs) {
				int typeIndex = MathUtils.random(0, this.types.size() - 1);
				String animalName = this.types.get(typeIndex);
				int animalIndex = Assets.sharksTypes.indexOf(animalName);
				Shark shark = new Shark(speedPrefs, sizeDividerPrefs, getTextureAtlas(typeIndex), orthoCamera, animalIndex);
				entities.add(shark);
			}
			break;
			
		case "prefs_animals":
			while (entities.size() < quantityPrefs) {
				// New instance passing to the constructor the texture atlas and the type
				// Getting a random index between 0 and the last type
				int typeIndex = MathUtils.random(0, this.types.size()-1);
				String animalName = this.types.get(typeIndex);
				int animalIndex = Assets.animalsTypes.indexOf(animalName);
				AquaAnimals animals = new AquaAnimals(speedPrefs, sizeDividerPrefs, getTextureAtlas(typeIndex), orthoCamera,
						animalIndex);
				entities.add(animals);
			}
			break;
		}
	}

	// Get settings and translate to numeric
	private void initializeSettings(String animalsQuantityPrefs, String animalSpeedPrefs,
			String animalSizePrefs, String types) {
		
		// A null string throws NullPointerException in these switches, and an unknown string
		// leaves the field at 0.
		switch (animalsQuantityPrefs) {
		case "few":
			quantityPrefs = 5;
			break;
			
		case "medium":
			quantityPrefs = 10;
			break;
			
		case "many":
			quantityPrefs = 20;
			break;
		}

		switch (animalSpeedPrefs) {
		case "slow":
			speedPrefs = 0.5f;
			break;

		case "normal":
			speedPrefs = 1f;
			break;
			
		case "fast":
			speedPrefs = 2f;
			break;

		}
		
		switch (animalSizePrefs) {
		case "small":
			// A larger divider draws smaller: 2 halves the atlas size, while 1 keeps it.
			sizeDividerPrefs = 2f;
			break;

		case "medium":
			sizeDividerPrefs = 1.5f;
			break;
			
		case "large":
			sizeDividerPrefs = 1f;
			break;
		}
	}

	public void dispose() {
		// Each entity disposes its own atlas before the list is cleared.
		for (Entity en : entities)
			en.dispose();
		entities.clear();
	}

	public void render(SpriteBatch batch) {
		Gdx.gl.glEnable(GL20.GL_TEXTURE_2D);
		// Each source pixel is weighted by the alpha already in the framebuffer, so creatures show
		// where the destination alpha is high.
		Gdx.gl.glBlendFunc(GL20.GL_DST_ALPHA, GL20.GL_ONE_MINUS_DST_ALPHA);

		for (Entity en : entities)
			en.render(batch);
	}

	public void resize() {
		for (Entity en : entities)
			en.resize();
	}

	public void touch(float x, float y) {
		// getRectangle moves the bounds to the current position before the hit test, so only
		// creatures under the touch receive it.
		for (Entity en : entities)
			if (en.getRectangle().contains(x, y))
				en.touch(x, y);
	}

	public void update() {
		for (Entity en : entities)
			en.update();
	}
}
