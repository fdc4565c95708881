/*
 * Builds the live wallpaper service under Robolectric and checks what it passes to libGDX's
 * Android backend. The nested Recording subclass stores the listener and config instead of
 * starting a GL surface.
 */
package com.jalbeza.lw.shark_aquarium.wallpaper;

import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.jalbeza.lw.opengllw.OpenGLWallpaper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LiveWallpaperTest {

	/** Keeps what the service hands to the backend; there is no GL to go further. */
	public static class Recording extends LiveWallpaper {
		/**
		 * Filled by initialize; null until onCreateApplication calls it.
		 */
		ApplicationListener listener;
		AndroidApplicationConfiguration config;

		@Override
		public void initialize(ApplicationListener listener, AndroidApplicationConfiguration config) {
			this.listener = listener;
			this.config = config;
		}
	}

	@Test
	public void theServiceHandsTheWallpaperToTheBackendWithTouchEventsOn() {
		// Robolectric creates the service, and onCreateApplication is then called by hand. It
		// should hand over an OpenGLWallpaper with touch events enabled for the live wallpaper.
		Recording service = Robolectric.buildService(Recording.class).create().get();
		service.onCreateApplication();
		assertTrue(service.listener instanceof OpenGLWallpaper);
		assertTrue(service.config.getTouchEventsForLiveWallpaper);
	}
}
