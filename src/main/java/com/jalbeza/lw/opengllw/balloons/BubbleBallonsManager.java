/*
 * Builds and drives the set of balloons or bubbles selected by prefs, sized and paced by three
 * text settings. The constructor first maps those settings to numbers, then loads assets, then
 * creates quantityPrefs sprites. Only the list matching prefs is filled; any other value leaves
 * both lists empty. The owner then calls update and render each frame, and blowLeaves for taps.
 * dispose releases each sprite's atlas and empties the lists.
 */
package com.jalbeza.lw.opengllw.balloons;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.math.MathUtils;
import com.jalbeza.lw.opengllw.Assets;
import com.jalbeza.lw.opengllw.Const;
import com.jalbeza.lw.opengllw.camera.OrthoCamera;
import com.jalbeza.lw.opengllw.tools.Tools;

import java.util.ArrayList;
import java.util.List;

public class BubbleBallonsManager implements Const{
	private OrthoCamera orthoCamera;
	/**
	 * Balloons, filled only for "prefs_balloons".
	 */
	private List<Balloon> objects;
	private List<Bubble> bubbles;
	private String prefs;
	private int quantityPrefs;
	private List<String> types;
	private int speedPrefs;
	private float sizeDividerPrefs;
			
	public BubbleBallonsManager(
					OrthoCamera orthoCamera, 
					String quantity,
					String speed, 
					String size, 
					String prefs
	) {
		this.objects = new ArrayList<Balloon>();
		this.bubbles = new ArrayList<Bubble>();
		this.orthoCamera = orthoCamera;
		this.prefs = prefs;
		// Must run before initializeLeaves, which reads quantityPrefs, speedPrefs and
		// sizeDividerPrefs.
		this.initializeSettings(quantity, speed, size);
		Assets.load(Assets.bubblesTypes, prefs);
		this.initializeLeaves(prefs);
	}

	private TextureAtlas getTextureAtlas(int typeID) {
		return Assets.getTextureAtlas(types, prefs, typeID);
	}
	
	/**
	 * Returns one random region from the atlas of the given type.
	 */
	private	AtlasRegion getTextureRegion(int typeID) {
		TextureAtlas textureAtlas = Assets.getTextureAtlas(types, prefs, typeID);
		int texturePos = MathUtils.random(0, textureAtlas.getRegions().size - 1);
		return textureAtlas.getRegions().get(texturePos);
	}
	
	private void initializeLeaves(String prefs) {
		switch(prefs) {
		case "prefs_balloons":
			// Balloon types come from stored preferences and are loaded before any balloon asks
			// for its atlas.
			types = Tools.getAquaTypesStoredValues(prefs);
			Assets.load(types, prefs);
			while (objects.size() < quantityPrefs) {
				// Each balloon gets a random type, so types can repeat and not every type need
				// appear.
				int typeID = MathUtils.random(0, types.size()-1);
				Balloon balloon = new Balloon(
						speedPrefs, 
						sizeDividerPrefs, 
						getTextureAtlas(typeID), 
						orthoCamera
				);
				objects.add(balloon);
			}
			break;			
		case "prefs_bubbles":
			while (bubbles.size() < quantityPrefs) {
				Bubble bubble = new Bubble(
						speedPrefs, 
						sizeDividerPrefs,
						orthoCamera
				);
				bubbles.add(bubble);
			}
			break;			
		}
	}

	/**
	 * An unmatched string leaves the matching field at its Java default of 0. An unknown quantity
	 * therefore creates no sprites.
	 */
	private void initializeSettings(String quantity, String speed, String size) {
		switch (quantity) {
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
		switch (speed) {
		case "slow":
			// Speed is the number of units a sprite climbs per update before its random 1x to 2x
			// factor.
			speedPrefs = 1;			
			break;
		case "normal":
			speedPrefs = 2;			
			break;
		case "fast":
			speedPrefs = 3;			
			break;
		}
		switch (size) {
		case "small":
			// Sizes are divided by this value, so a larger divider gives a smaller sprite. With
			// 1.5, a 300-px region is drawn 200 px.
			sizeDividerPrefs = 2.5f;
			break;
		case "medium":
			sizeDividerPrefs = 2f;
			break;
		case "large":
			sizeDividerPrefs = 1.5f;
			break;
		}
	}

	public void blowLeaves(float screenX, float screenY) {
		for (Balloon balloon : objects) {
			// The manager tests the rectangle first, and Balloon.blow tests it again after its
			// cooldown check.
			if(balloon.getRectangle().contains(screenX, screenY))
				balloon.blow(screenX, screenY);
		}
		for (Bubble bubble : bubbles) {
			if(bubble.getRectangle().contains(screenX, screenY))
				bubble.hit(screenX, screenY);
		}
	}
	
	public void dispose() {
		for (Balloon balloon : objects) {
			balloon.dispose();
		}
		for (Bubble bubble : bubbles) {
			bubble.dispose();
		}
		// Clearing the lists makes any later update or render do nothing.
		objects.clear();
		bubbles.clear();
	}
	
	public void render(SpriteBatch spriteBatch) {
		// Sets GL state for the sprites drawn in this call.
		Gdx.gl.glEnable(GL20.GL_TEXTURE_2D);
		Gdx.gl.glBlendFunc(GL20.GL_DST_ALPHA, GL20.GL_ONE_MINUS_DST_ALPHA);
		for (Balloon balloon : objects) {			
			balloon.render(spriteBatch);
		}
		for (Bubble bubble : bubbles) {			
			bubble.render(spriteBatch);
		}
		Gdx.gl.glDisable(GL20.GL_TEXTURE_2D);
		// Submits the batched draws now, rather than leaving them for the caller's next flush or
		// end.
		spriteBatch.flush();
	}
	
	/**
	 * Advances every balloon, then every bubble, by one step.
	 */
	public void update() {		
		for (Balloon balloon : objects) {
			balloon.update();
		}
		for (Bubble bubble : bubbles) {
			bubble.update();
		}
	}
		
}
