package com.jalbeza.lw.opengllw.leaves;

import a3.f_2;
import a3.k_2;

import com.jalbeza.lw.opengllw.Assets;
import com.jalbeza.lw.opengllw.Const;
import com.jalbeza.lw.opengllw.camera.OrthoCamera;
import com.jalbeza.lw.opengllw.tools.Tools;

import java.util.ArrayList;
import java.util.List;

import q2.m_2;
import q2.n_2;

/**
 * Leaves or petals, from the choice stored under prefsKey, fall from above the top, sway and turn,
 * and come back above the top once below the bottom.
 */
public class LeavesPetalsManager implements Const {

	private static final int BlowInterval = 3000;

	private class Leaf {
		n_2 textureAtlas;
		n_2.a_2 region;
		float x, y, width, height, speed, initSpeed, phase, rotation, rotationSpeed;
		long currentUpdate;
	}

	private OrthoCamera orthoCamera;
	private List<Leaf> leaves = new ArrayList<Leaf>();
	private List<String> types;
	private k_2 rectangle = new k_2();

	// Taken from settings and translated from string to numeric
	private int quantityPrefs;
	private float speedPrefs;
	private float sizeDividerPrefs;

	public LeavesPetalsManager(OrthoCamera orthoCamera, String quantity, String speed, String size, String prefsKey) {
		this.orthoCamera = orthoCamera;
		types = Tools.getAquaTypesStoredValues(prefsKey);
		initializeSettings(quantity, speed, size);
		Assets.load(types, prefsKey);
		while (leaves.size() < quantityPrefs) {
			Leaf leaf = new Leaf();
			leaf.textureAtlas = Assets.getTextureAtlas(types, prefsKey, f_2.k(0, types.size() - 1));
			leaf.region = leaf.textureAtlas.h().get(f_2.k(0, leaf.textureAtlas.h().b - 1));
			leaf.width = leaf.region.l / sizeDividerPrefs;
			leaf.height = leaf.region.m / sizeDividerPrefs;
			leaf.initSpeed = f_2.i(speedPrefs, 2 * speedPrefs);
			leaf.rotationSpeed = f_2.i(-2f, 2f);
			moveToTop(leaf);
			// The first fall starts anywhere up to one screen above the top
			leaf.y += f_2.i(0, orthoCamera.viewportHeight);
			leaves.add(leaf);
		}
	}

	private void moveToTop(Leaf leaf) {
		leaf.x = f_2.i(0, orthoCamera.viewportWidth - leaf.width);
		leaf.y = orthoCamera.viewportHeight + leaf.height;
		leaf.speed = leaf.initSpeed;
		leaf.phase = f_2.i(0, 6.28f);
	}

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
			speedPrefs = 1f;
			break;
		case "normal":
			speedPrefs = 2f;
			break;
		case "fast":
			speedPrefs = 3f;
			break;
		}
		switch (size) {
		case "small":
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

	public void blowLeaves(float x, float y) {
		long time = System.currentTimeMillis();
		for (Leaf leaf : leaves) {
			rectangle.b(leaf.x, leaf.y, leaf.width, leaf.height);
			if (rectangle.a(x, y) && time - leaf.currentUpdate > BlowInterval) {
				leaf.speed *= 3;
				leaf.currentUpdate = time;
			}
		}
	}

	public void render(m_2 spriteBatch) {
		for (Leaf leaf : leaves) {
			spriteBatch.t(leaf.region, leaf.x, leaf.y, leaf.width / 2, leaf.height / 2, leaf.width, leaf.height, 1, 1,
					leaf.rotation);
		}
	}

	public void update() {
		for (Leaf leaf : leaves) {
			leaf.phase += 0.03f;
			leaf.y -= leaf.speed;
			leaf.x += (float) Math.sin(leaf.phase) * leaf.speed;
			leaf.rotation += leaf.rotationSpeed;
			if (leaf.y < -leaf.height) {
				moveToTop(leaf);
			}
		}
	}

	public void dispose() {
		for (Leaf leaf : leaves) {
			leaf.textureAtlas.dispose();
		}
		leaves.clear();
	}
}
