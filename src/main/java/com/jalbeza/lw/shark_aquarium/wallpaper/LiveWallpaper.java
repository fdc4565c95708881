package com.jalbeza.lw.shark_aquarium.wallpaper;

import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.backends.android.AndroidLiveWallpaperService;
import com.jalbeza.lw.opengllw.OpenGLWallpaper;

/**
 * The live wallpaper service: libGDX runs OpenGLWallpaper on the wallpaper's surface. Its
 * "wallpaper-prefs" are the settings screen's.
 */
public class LiveWallpaper extends AndroidLiveWallpaperService {

	@Override
	public void onCreateApplication() {
		super.onCreateApplication();
		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		config.getTouchEventsForLiveWallpaper = true;
		initialize(new OpenGLWallpaper(), config);
	}
}
