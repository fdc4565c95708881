package com.jalbeza.lw.shark_aquarium;

/**
 * The app's constants; the settings screen implements it and reads the wallpaper's Const instead.
 */
public interface Const {
}
