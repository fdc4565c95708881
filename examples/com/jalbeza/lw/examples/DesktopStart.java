package com.jalbeza.lw.examples;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.jalbeza.lw.opengllw.OpenGLShaderProgram;
import com.jalbeza.lw.opengllw.OpenGLWallpaper;
import com.jalbeza.lw.opengllw.SpriteAnimation;

/**
 * Runs a listener in a portrait desktop window, where on a phone the live wallpaper service runs
 * OpenGLWallpaper. Arguments: none for the wallpaper, "shader NAME" for OpenGLShaderProgram with
 * shaders/NAME.vert and .frag, "sprite" for SpriteAnimation.
 */
public class DesktopStart {

    public static void main(String[] args) {
        ApplicationListener listener = new OpenGLWallpaper();
        if (args.length == 2 && args[0].equals("shader")) {
            listener = new OpenGLShaderProgram(args[1]);
        } else if (args.length == 1 && args[0].equals("sprite")) {
            listener = new SpriteAnimation();
        }
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle(listener.getClass().getSimpleName());
        config.setWindowedMode(450, 800);
        config.setForegroundFPS(60);
        config.disableAudio(true);
        new Lwjgl3Application(listener, config);
    }
}
