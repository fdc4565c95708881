package com.jalbeza.lw.opengllw.tools;

import com.jalbeza.lw.opengllw.Const;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Tools {

	/**
	 * Joins the values that a multi-choice list of the settings screen stores under one key.
	 */
	public static final String SEPARATOR = ";";

	/**
	 * Backgrounds are 1.5 reference widths wide; scaling by the screen's ratios keeps their
	 * proportions on any screen. Never under one viewport.
	 */
	public static float getScreenTextureRatioOffset() {
		return Math.max(1f, 1.5f * Const.ScreenHeightRatio / Const.ScreenWidthRatio);
	}

	/**
	 * "Random" alone, "None", or the pack paths ticked in the settings screen.
	 */
	public static List<String> getAquaTypesStoredValues(String prefsKey) {
		return new ArrayList<String>(Arrays.asList(Const.prefs.getString(prefsKey, Const.NoneDefaultValue).split(SEPARATOR)));
	}
}
