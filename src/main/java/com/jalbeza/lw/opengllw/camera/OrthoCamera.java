package com.jalbeza.lw.opengllw.camera;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.jalbeza.lw.opengllw.Const;

/**
 * The world is the 720x1280 reference screen in portrait and 1280x720 in landscape; square screens
 * count as landscape, as in Entity.resize.
 */
public class OrthoCamera extends OrthographicCamera implements Const {

	public void resize() {
		if (Gdx.graphics.getHeight() > Gdx.graphics.getWidth()) {
			setToOrtho(false, WIDTH, HEIGHT);
		} else {
			setToOrtho(false, HEIGHT, WIDTH);
		}
	}
}
