/*
 * Plays a list of texture regions, each shown for its own duration. addFrame builds the list, and
 * the first frame added becomes active. update counts the active frame's time down and moves to
 * the next frame, and the render overloads draw whichever frame is active. Playback loops by
 * default; after setRepeat(false) it holds the last frame and sets done.
 */
package com.jalbeza.lw.opengllw;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.ArrayList;

public class FrameAnimation {

	private class Frame {
		TextureRegion image;
		float length;
	}

	ArrayList<Frame> frames;
	/**
	 * Null until the first addFrame, so render needs at least one frame.
	 */
	Frame activeFrame;

	boolean done;
	int index;
	float time;
	boolean repeat;

	public FrameAnimation() {
		frames = new ArrayList<Frame>();
		repeat = true;
	}

	/**
	 * Clears done, so a finished one-shot animation resumes: it replays the last frame's length,
	 * then moves on to the new frame.
	 */
	public void addFrame(TextureRegion textureRegion, float length) {
		Frame frame = new Frame();
		frame.image = textureRegion;
		frame.length = length;

		if (frames.size() == 0) {
			index = 0;
			activeFrame = frame;
			time = length;
		}
		done = false;
		frames.add(frame);
	}

	public ArrayList<TextureRegion> getAllFrames() {
		final ArrayList<TextureRegion> retFrames = new ArrayList<TextureRegion>();
		for (final Frame f : frames) {
			retFrames.add(f.image);
		}
		return retFrames;
	}

	public boolean isAnimationDone() {
		return done;
	}

	public void render(SpriteBatch batch, float x, float y) {
		batch.draw(activeFrame.image, x, y);
	}

	public void render(SpriteBatch batch, float x, float y, float width, float height) {
		batch.draw(activeFrame.image, x, y, width, height);
	}

	public void render(SpriteBatch batch, float x, float y, float originX, float originY, float width, float height, float scaleX, float scaleY,
			float rotation) {
		batch.draw(activeFrame.image, x, y, originX, originY, width, height, scaleX, scaleY, rotation);
	}

	/**
	 * Draws from the region's whole texture; srcX, srcY, srcWidth and srcHeight are texture
	 * pixels, and the region's own bounds are ignored.
	 */
	public void render(SpriteBatch batch, float x, float y, float originX, float originY, float width, float height, float scaleX, float scaleY,
			float rotation, int srcX, int srcY, int srcWidth, int srcHeight, boolean flipX, boolean flipY) {
		batch.draw(activeFrame.image.getTexture(), x, y, originX, originY, width, height, scaleX, scaleY, rotation, srcX, srcY, srcWidth,
				srcHeight, flipX, flipY);
	}

	public void setRepeat(boolean r) {
		repeat = r;
	}

	/**
	 * Advances at most one frame per call, and leftover negative time is dropped. Example: with
	 * frames of 0.1, update(0.25) moves one frame and resets time to 0.1.
	 */
	public void update(float dt) {
		if (!done) {
			time -= dt;
			if (time <= 0) {
				if (index == (frames.size() - 1)) {
					// last frame
					if (repeat) {
						index = 0; // start over
					} else {
						done = true;
					}
				} else {
					index++;
				}
				// On a non-repeating end the index stays on the last frame, so this reselects that
				// frame and done stops later updates.
				activeFrame = frames.get(index);
				time = activeFrame.length; // reset timer;
			}
		}
	}

}
