package com.jalbeza.lw.opengllw.camera;

import com.badlogic.gdx.graphics.j_2;
import com.jalbeza.lw.opengllw.Const;

import i2.i_2;

/**
 * The world is the 720x1280 reference screen in portrait and 1280x720 in landscape; square screens
 * count as landscape, as in Entity.resize.
 */
public class OrthoCamera extends j_2 implements Const {

	public void resize() {
		if (i_2.b.getHeight() > i_2.b.getWidth()) {
			setToOrtho(false, WIDTH, HEIGHT);
		} else {
			setToOrtho(false, HEIGHT, WIDTH);
		}
	}
}
