package com.jalbeza.lw.opengllw;

import com.badlogic.gdx.graphics.a_2;
import com.badlogic.gdx.graphics.e_2;
import com.badlogic.gdx.graphics.j_2;
import com.jalbeza.lw.opengllw.aquaAnimals.AquaAnimalsManager;
import com.jalbeza.lw.opengllw.balloons.BubbleBallonsManager;
import com.jalbeza.lw.opengllw.butterflies.ButterfliesManager;
import com.jalbeza.lw.opengllw.camera.OrthoCamera;
import com.jalbeza.lw.opengllw.leaves.LeavesPetalsManager;
import com.jalbeza.lw.opengllw.particles.ParticlesManager;
import com.jalbeza.lw.opengllw.raindrops.RainDropManager;

import i2.d_2;
import i2.i_2;
import i2.k_2;
import i2.m_2;
import i2.p_2;

import q2.l_2;

/**
 * Live wallpaper that draws a background wider than the screen, an optional pulsing light overlay,
 * and either rain or water ripples, with optional sprite effects on top. Preferences decide which
 * effects are built.
 */
public class OpenGLWallpaper extends d_2 implements m_2, Const {

    private e_2 fpsLogger;
    private q2.m_2 spriteBatch;
    private a_2 camera;
    private OrthoCamera orthoCamera;
    private com.badlogic.gdx.graphics.m_2 texture, light, water;
    private l_2 lightSprite;
    private boolean lightScale;
    private String lightAsset, backgroundAsset;
    /**
     * scaleX pulses between 1 and 1.3 for the light overlay. cameraXShift is not read in this
     * class.
     */
    float elapsedSeconds = 0f, scaleX = 1f, cameraXShift = 1.4f;
    private float cameraX;
    private static final float SkySpeed = 0.05f;
    private boolean waterEffectEnabled;
    private boolean onTouchScrollEfectEnabled;
    private boolean autoScrollEnabled;
    private boolean gyroscopeEffectEnabled;
    private RainDropManager rainDropManager;
    private WaterRipples waterRipples, waterRipples2;
    private LeavesPetalsManager leavesManager, petalsManager;
    private ParticlesManager particlesManager;
    private ButterfliesManager butterfliesManager;
    private AquaAnimalsManager fishManager, animalsManager, sharksManager;
    private BubbleBallonsManager balloonsManager, bubblesManager;
    private a3.m_2 gridCentre = new a3.m_2();
    // Prefs
    private boolean leavesEffectEnabled;
    private String leavesQuantity, leavesSpeed, leavesSize;
    private boolean petalsEffectEnabled;
    private String petalsQuantity, petalsSpeed, petalsSize;
    private boolean particleEffectEnabled;
    private String particleQuantity, particleSpeed, particleSize;
    private boolean butterfliesEffectEnabled;
    private String butterfliesQuantity, butterfliesSpeed, butterfliesSize;
    private boolean fishEffectEnabled;
    private String fishQuantity, fishSpeed, fishSize;
    private boolean animalsEffectEnabled;
    private String animalsQuantity, animalsSpeed, animalsSize;
    private boolean sharksEffectEnabled = false;
    private String sharksQuantity, sharksSpeed, sharksSize;
    private boolean balloonsEffectEnabled;
    private String balloonsQuantity, balloonsSpeed, balloonsSize;
    private boolean bubblesEffectEnabled;
    private String bubblesQuantity, bubblesSpeed, bubblesSize;
    private boolean rainDropEffectEnabled;
    private String rainDensity, rainSpeed, rainSize;
    int zm, xTouchDown, yTouchDown = 0;
    long time;
    int i;
    int height, touchX, touchY;
    float x, count;

    @Override
    public void create() {
        i_2.a.log("opengllw", "create");

        Assets.init();
        // Debug log level
        i_2.a.setLogLevel(3);
        i_2.d.f(this);

        orthoCamera = new OrthoCamera();
        orthoCamera.resize();

        loadPrefs();

        spriteBatch = new q2.m_2();
        initializeEffects();

        time = System.currentTimeMillis();
        // This centres the wide background. For example, a texture 1600 wide on a 1000 wide
        // viewport gives x = -300.
        x = -(texture.H() - orthoCamera.viewportWidth) / 2;

        initializeAutoTouchSettings();
    }

    /**
     * Auto scroll tiles two ripple strips side by side and slides them left. While at it, it also
     * re-applies the last touch point without a splash.
     */
    private void autoScrollBackground() {
        if (autoScrollEnabled) {
            if (waterRipples != null && waterRipples2 != null) {
                waterRipples.touchScreen(camera, xTouchDown, yTouchDown, false);
                waterRipples.posx -= SkySpeed;
                // When the first strip has moved left by one full strip width, it snaps back to 0.
                // The second strip always sits exactly one strip width to its right, so the seam
                // never shows.
                if (waterRipples.posx <= -((camera.viewportWidth - 0.5f) * OFFSET)) {
                    waterRipples.posx = 0;
                }

                waterRipples2.touchScreen(camera, xTouchDown, yTouchDown, false);
                waterRipples2.posx = waterRipples.posx + ((camera.viewportWidth - 0.5f) * OFFSET);
            }
        }
    }

    /**
     * Returns the background for the orientation and, as side effects, reloads light, lightSprite
     * and water. light is reset to null first, so a light from the previous background is never
     * drawn with a new background.
     */
    private com.badlogic.gdx.graphics.m_2 getTexture(boolean portrait) {

        // Pick the right background and ripple texture
        light = null;
        backgroundAsset = prefs.getString("prefs_background", "wallpapers/wallpaper01.jpg");
        if (portrait) {
            // This assumes a 22-character prefix such as "wallpapers/wallpaper01" (from
            // "wallpapers/wallpaper01.jpg" it gives "wallpapers/wallpaper01_light.png"). A shorter
            // path throws StringIndexOutOfBoundsException.
            lightAsset = backgroundAsset.substring(0, 22) + "_light.png";
            // The light overlay is optional. It is loaded only if the file exists.
            if (i_2.e.a(lightAsset).c()) {
                light = Assets.getTexture(lightAsset);
            }
            if (light != null) {
                lightSprite = new l_2(light);
            }
            water = Assets.getTexture("wallpapers/water.png");
            return Assets.getTexture(backgroundAsset);
        } else {
            // "_land" is inserted after the first 10 characters: "wallpapers/wallpaper01.jpg"
            // becomes "wallpapers_land/wallpaper01.jpg".
            backgroundAsset = backgroundAsset.substring(0, 10) + "_land" + backgroundAsset.substring(10, backgroundAsset.length());
            // 27 is the 22-character portrait prefix plus the 5 inserted characters, giving
            // "wallpapers_land/wallpaper01_light.png".
            lightAsset = backgroundAsset.substring(0, 27) + "_light.png";
            if (i_2.e.a(lightAsset).c()) {
                light = Assets.getTexture(lightAsset);
            }
            if (light != null) {
                lightSprite = new l_2(light);
            }
            water = Assets.getTexture("wallpapers_land/water.png");
            return Assets.getTexture(backgroundAsset);
        }
    }

    private void initializeAutoTouchSettings() {
        // Auto touch
        count = 8f;
        // Each touch loop height
        height = 100;
        touchX = 340;
        touchY = -120;

        // In landscape there is one loop fewer, and it starts further right and higher.
        if (i_2.b.getHeight() < i_2.b.getWidth()) {
            count = 7f;
            touchX = 540;
            touchY = -320;
        }
    }


    /**
     * Rebuilds every effect from the current preference fields. The manager fields are dropped
     * without dispose, so a caller replacing live managers must dispose them first, as
     * reloadAllEffects does.
     */
    private void initializeEffects() {

        leavesManager = null;
        petalsManager = null;
        balloonsManager = null;
        bubblesManager = null;
        particlesManager = null;
        butterfliesManager = null;
        rainDropManager = null;
        fishManager = null;
        animalsManager = null;
        sharksManager = null;
        waterRipples = null;
        waterRipples2 = null;

        // Clear previous textures
        if (texture != null)
            texture.dispose();

        // Reload background and ripple texture
        int width = i_2.b.getWidth();
        int height = i_2.b.getHeight();
        texture = getTexture(height > width);
        // texture.H() is used as the texture width throughout this class.
        i_2.a.log("opengllw", "Texture changed, texture width: " + texture.H());

        if (leavesEffectEnabled && leavesManager == null) {
            leavesManager = new LeavesPetalsManager(orthoCamera, leavesQuantity, leavesSpeed, leavesSize, "prefs_leaves");
        }
        if (petalsEffectEnabled && petalsManager == null) {
            petalsManager = new LeavesPetalsManager(orthoCamera, petalsQuantity, petalsSpeed, petalsSize, "prefs_petals");
        }
        if (balloonsEffectEnabled && balloonsManager == null) {
            balloonsManager = new BubbleBallonsManager(orthoCamera, balloonsQuantity, balloonsSpeed, balloonsSize, "prefs_balloons");
        }
        if (bubblesEffectEnabled && bubblesManager == null) {
            bubblesManager = new BubbleBallonsManager(orthoCamera, bubblesQuantity, bubblesSpeed, bubblesSize, "prefs_bubbles");
        }
        if (particleEffectEnabled && particlesManager == null) {
            particlesManager = new ParticlesManager(orthoCamera, particleQuantity, particleSpeed, particleSize);
        }
        if (butterfliesEffectEnabled && butterfliesManager == null) {
            butterfliesManager = new ButterfliesManager(orthoCamera, butterfliesQuantity, butterfliesSpeed, butterfliesSize);
        }
        if (fishEffectEnabled && fishManager == null) {
            fishManager = new AquaAnimalsManager(orthoCamera, fishQuantity, fishSpeed, fishSize, "prefs_fish");
        }
        if (animalsEffectEnabled && animalsManager == null) {
            animalsManager = new AquaAnimalsManager(orthoCamera, animalsQuantity, animalsSpeed, animalsSize, "prefs_animals");
        }
        if (sharksEffectEnabled && sharksManager == null) {
            sharksManager = new AquaAnimalsManager(orthoCamera, sharksQuantity, sharksSpeed, sharksSize, "prefs_sharks");
        }
        // Rain and water ripples exclude each other. Ripples are built only when rain is off. The
        // rain manager gets its own getTexture result, which also reloads light and water again.
        if (rainDropEffectEnabled) {
            rainDropManager = new RainDropManager(getTexture(height > width), spriteBatch,
                    rainDensity, rainSpeed, rainSize, autoScrollEnabled);
        } else {
            launchWaterRiple(width, height);
        }

        // resize reloads the texture and, without rain, rebuilds the ripple grid for the current
        // size.
        resize(width, height);

    }

    private void launchWaterRiple(int width, int height) {
        waterRipples = null;
        waterRipples2 = null;
        // Reset ripple camera
        a3.m_2 rippleTextureDimensions = resetCamera(width, height);
        if (rippleTextureDimensions == null) {
            return;
        }

        // The ripple grid is OFFSET times wider than the screen grid, matching the background,
        // which is drawn OFFSET viewports wide.
        short textureWidth = (short) (rippleTextureDimensions.a * OFFSET);
        short textureHeight = (short) (rippleTextureDimensions.b);
        // A negative start position centres the wider grid. With auto scroll the first strip
        // starts at 0 instead, and the second strip one strip width to its right.
        float positionX = ((camera.viewportWidth - (camera.viewportWidth * OFFSET)) / 2);

        if (autoScrollEnabled) {
            waterRipples2 = new WaterRipples(rippleTextureDimensions.c, camera.viewportWidth * OFFSET, 0,
                    textureWidth, textureHeight, texture);
            positionX = 0;
        }
        waterRipples = new WaterRipples(rippleTextureDimensions.c, positionX, 0, textureWidth, textureHeight, texture);
    }

    private void loadPrefs() {
        p_2 tempPrefs = prefs;

        waterEffectEnabled = tempPrefs.getBoolean("prefs_water", false);
        // All three flags read the same key, so at most one is true. An unrecognised value turns
        // off all three scrolling modes.
        onTouchScrollEfectEnabled = tempPrefs.getString("prefs_scrolling", "on touch").equals("on touch");
        autoScrollEnabled = tempPrefs.getString("prefs_scrolling", "on touch").equals("auto");
        gyroscopeEffectEnabled = tempPrefs.getString("prefs_scrolling", "on touch").equals("gyroscope");

        petalsEffectEnabled = !(tempPrefs.getString("prefs_petals", "None").trim().equals("None"));
        petalsQuantity = tempPrefs.getString("prefs_petals_quantity", "medium");
        petalsSize = tempPrefs.getString("prefs_petals_size", "normal");
        petalsSpeed = tempPrefs.getString("prefs_petals_speed", "medium");

        leavesEffectEnabled = !(tempPrefs.getString("prefs_leaves", "None").trim().equals("None"));
        leavesQuantity = tempPrefs.getString("prefs_leaves_quantity", "medium");
        leavesSize = tempPrefs.getString("prefs_leaves_size", "normal");
        leavesSpeed = tempPrefs.getString("prefs_leaves_speed", "medium");

        particleEffectEnabled = tempPrefs.a("prefs_particle");
        particleSpeed = tempPrefs.getString("prefs_particle_speed", "medium");
        particleQuantity = tempPrefs.getString("prefs_particle_quantity", "medium");
        particleSize = tempPrefs.getString("prefs_particle_size", "normal");

        butterfliesEffectEnabled = !(tempPrefs.getString("prefs_butterflies", "None").trim().equals("None"));
        butterfliesQuantity = tempPrefs.getString("prefs_butterflies_quantity", "medium");
        butterfliesSize = tempPrefs.getString("prefs_butterflies_size", "normal");
        butterfliesSpeed = tempPrefs.getString("prefs_butterflies_speed", "medium");

        rainDropEffectEnabled = tempPrefs.getBoolean("prefs_rain", false);
        rainDensity = tempPrefs.getString("prefs_rain_density", "medium");
        rainSpeed = tempPrefs.getString("prefs_rain_speed", "normal");
        rainSize = tempPrefs.getString("prefs_rain_size", "medium");

        balloonsEffectEnabled = !(tempPrefs.getString("prefs_balloons", "None").trim().equals("None"));
        balloonsQuantity = tempPrefs.getString("prefs_balloons_quantity", "medium");
        balloonsSize = tempPrefs.getString("prefs_balloons_size", "normal");
        balloonsSpeed = tempPrefs.getString("prefs_balloons_speed", "medium");

        bubblesEffectEnabled = tempPrefs.a("prefs_bubbles");
        bubblesQuantity = tempPrefs.getString("prefs_bubbles_quantity", "medium");
        bubblesSpeed = tempPrefs.getString("prefs_bubbles_speed", "medium");
        bubblesSize = tempPrefs.getString("prefs_bubbles_size", "normal");

        // Fish and sharks default to "Random" and so are on unless set to "None". The other
        // effects default to "None" and so are off.
        fishEffectEnabled = !(tempPrefs.getString("prefs_fish", "Random").trim().equals("None"));
        fishQuantity = tempPrefs.getString("prefs_fish_quantity", "medium");
        fishSpeed = tempPrefs.getString("prefs_fish_speed", "normal");
        fishSize = tempPrefs.getString("prefs_fish_size", "medium");

        animalsEffectEnabled = !(tempPrefs.getString("prefs_animals", "None").trim().equals("None"));
        animalsQuantity = tempPrefs.getString("prefs_animals_quantity", "medium");
        animalsSpeed = tempPrefs.getString("prefs_animals_speed", "normal");
        animalsSize = tempPrefs.getString("prefs_animals_size", "medium");

        sharksEffectEnabled = !(tempPrefs.getString("prefs_sharks", "Random").trim().equals("None"));
        sharksQuantity = tempPrefs.getString("prefs_sharks_quantity", "medium");
        sharksSpeed = tempPrefs.getString("prefs_sharks_speed", "normal");
        sharksSize = tempPrefs.getString("prefs_sharks_size", "medium");

        backgroundAsset = tempPrefs.getString("prefs_background", "wallpapers/wallpaper01.jpg");
    }

    /**
     * Builds a camera sized in ripple cells rather than pixels. It returns the grid width, the
     * grid height and a depth. Below 200 pixels on either side it returns null and leaves camera
     * null, and callers then skip the ripples.
     */
    private a3.m_2 resetCamera(int width, int height) {
        camera = null;
        if (width < 200 || height < 200) {
            return null;
        }

        // The grid is width / CellSuggestedDimension cells wide, times OFFSET, and height /
        // CellSuggestedDimension cells high. Both are truncated to short.
        short textureWidth = (short) (((float) width / WaterRipples.CellSuggestedDimension) * OFFSET);
        short textureHeight = (short) ((float) height / WaterRipples.CellSuggestedDimension);
        // The grid dimensions define the camera viewport
        j_2 cam = new j_2(textureWidth, textureHeight);
        camera = cam;
        cam.zoom = 1.0f;
        cameraX = textureWidth / 2f;
        camera.position.q(cameraX, textureHeight / 2f, 0);

        // We reduce the camera view range to the appropriate distance
        float z = (camera.position.c - (camera.near + (camera.far - camera.near) / 5f));

        // Update the 3D center of the screen
        gridCentre.q(cameraX, textureHeight / 2f, z);
        camera.update();
        return new a3.m_2(textureWidth, textureHeight, z);
    }

    private void rollBackground(boolean gyroscopeEffectEnabled) {
        // Roll the background if available
        final float scrollingSpeed = 5f;

        if (!gyroscopeEffectEnabled) {
            return;
        }

        // Tilt scrolling runs only if the Compass sensor is available.
        if (!i_2.d.h(k_2.c_2.Compass)) {
            return;
        }

        float winWidth, minX;
        if (rainDropEffectEnabled && rainDropManager != null) {
            winWidth = rainDropManager.camera.viewportWidth;
            minX = winWidth - winWidth * OFFSET;
            // Readings between -5 and 5 are a dead zone. The extra scrollingSpeed margin stops a
            // 5-unit step from carrying xPos past minX or 0.
            if (i_2.d.c() < -5 && rainDropManager.xPos > minX + scrollingSpeed) {
                rainDropManager.xPos -= scrollingSpeed;
            }
            if (i_2.d.c() > 5 && rainDropManager.xPos < 0 - scrollingSpeed) {
                rainDropManager.xPos += scrollingSpeed;
            }
            return;
        }
        // Sync waterripple position with background x position
        winWidth = texture.H() - orthoCamera.viewportWidth;
        if (waterRipples != null) {
            waterRipples.touchScreen(camera, xTouchDown, yTouchDown, false);
        }

        if (i_2.d.c() < -5 && x > -winWidth) {
            x -= 2f;
        }
        if (i_2.d.c() > 5 && x < 0) {
            x += 2f;
        }
    }

    //*************************************
    // Lights/shadow
    //*************************************

    private void showLights(q2.m_2 spriteBatch2) {
        if (light != null) {
            l_2 sprite = lightSprite;
            // The light is stretched over the viewport and scaled horizontally by scaleX about its
            // centre, so it pulses in place.
            spriteBatch2.t(sprite, 0, 0, sprite.q() / 2, sprite.l() / 2, orthoCamera.viewportWidth, orthoCamera.viewportHeight,
                    scaleX, 1f, 0);
        }

        // Light/shadow scale
        // scaleX swings between 1 and 1.3, scaling factor: 0.0025
        final float delayF = 0.0025f;
        // Each direction takes 0.3 / 0.0025 = 120 frames, so a full pulse takes 240 frames, about
        // 4 s at 60 fps.
        if (lightScale) {
            // from 1.3 down to 1
            scaleX -= delayF;
            if (scaleX <= 1) {
                lightScale = false;
            }
        } else {
            // from 1 up to 1.3
            scaleX += delayF;
            if (scaleX >= 1.3) {
                lightScale = true;
            }
        }
    }

    private void waveWater() {
        /*
         * Auto touching...
         * i = counter
         * height = Each touch loop height
         * count = number of touch loops
         */
        if (waterRipples != null && System.currentTimeMillis() - time > 0.5) {
            // Each call moves the auto touch 5 units along a diagonal. After 550 / 5 = 110 calls,
            // the next diagonal starts "height" further left and lower.
            waterRipples.touchScreen(camera, touchX + zm, touchY + zm, true);
            zm += 5;
            if (zm >= 550) {
                touchX = touchX - height;
                touchY = touchY + height;
                i++;
                zm = 0;
            }
            time = System.currentTimeMillis();
            // After count diagonals, the start point resets to the orientation's default, as in
            // initializeAutoTouchSettings.
            if (i >= count) {
                i = 0;
                zm = 0;
                touchX = 340;
                touchY = -120;
                if (i_2.b.getHeight() < i_2.b.getWidth()) {
                    touchX = 540;
                    touchY = -320;
                }
            }
        }
    }

    /**
     * Only enabled effects have managers, hence the null checks. Shared assets are released last,
     * after the managers.
     */
    @Override
    public void dispose() {
        i_2.a.log("opengllw", "Disposing assets..");
        if (rainDropManager != null)
            rainDropManager.dispose();
        if (butterfliesManager != null)
            butterfliesManager.dispose();
        if (leavesManager != null)
            leavesManager.dispose();
        if (petalsManager != null)
            petalsManager.dispose();
        if (balloonsManager != null)
            balloonsManager.dispose();
        if (bubblesManager != null)
            bubblesManager.dispose();
        if (fishManager != null)
            fishManager.dispose();
        if (animalsManager != null)
            animalsManager.dispose();
        if (sharksManager != null)
            sharksManager.dispose();
        if (particlesManager != null)
            particlesManager.dispose();
        spriteBatch.dispose();
        Assets.dispose();
    }

    @Override
    public boolean keyDown(int keycode) {

        return false;
    }

    @Override
    public boolean keyTyped(char character) {

        return false;
    }

    @Override
    public boolean keyUp(int keycode) {

        return false;
    }

    @Override
    public boolean mouseMoved(int screenX, int screenY) {

        return false;
    }

    public void onOffsetChange(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset,
                               int yPixelOffset) {

    }

    @Override
    public void pause() {
        i_2.a.log("opengllw", "pause");
    }

    public void reloadAllEffects() {
        initializeAutoTouchSettings();

        p_2 tempPrefs = prefs;
        // The flag defaults to true, so a missing flag forces a full reload. It is cleared and
        // flushed at the end, so later resumes skip the reload until settings change again.
        if (!tempPrefs.getBoolean("didSettingsChanged", true)) {
            return;
        }

        // Everything is torn down and Assets is re-initialised before the effects are rebuilt from
        // fresh preferences.
        dispose();
        Assets.init();
        spriteBatch = new q2.m_2();

        i_2.a.log("opengllw", "Reloading effects..");
        loadPrefs();
        initializeEffects();

        time = System.currentTimeMillis();
        float tex = (texture.H() - orthoCamera.viewportWidth) / 2;
        x = -tex;

        // The loop count follows the screen height. For example, a viewport height of 1920 gives
        // count 12.8 and height 1920 / 12 = 160.
        count = orthoCamera.viewportHeight / 150f;
        height = (int) (orthoCamera.viewportHeight / (int) count);

        // Clear counter;
        zm = 0;

        // Auto touch
        time = System.currentTimeMillis();
        i = 0;
        // This start point stays in use until waveWater's first reset, which goes back to 340/-120
        // or 540/-320.
        touchX = 440;
        touchY = -220;

        tempPrefs.putBoolean("didSettingsChanged", false);
        tempPrefs.flush();
    }

    @Override
    public void render() {

        Assets.assetManager.N();

        float delta = i_2.b.g();

        // Rain renders, and tilt scrolling is applied, before the sprite batch begins.
        if (rainDropEffectEnabled && rainDropManager != null) {
            rainDropManager.render();
            // Roll the background
            rollBackground(gyroscopeEffectEnabled);
        }

        spriteBatch.z(orthoCamera.combined);

        // Background
        spriteBatch.h();
        // GL_TEXTURE_2D
        i_2.g.glEnable(3553);
        // GL_DST_ALPHA, GL_ONE_MINUS_DST_ALPHA
        i_2.g.glBlendFunc(772, 773);
        // The background is drawn OFFSET viewports wide at x, so scrolling changes only x. With
        // rain, the rain manager has drawn it at its own xPos.
        if (rainDropManager == null)
            spriteBatch.p(texture, x, 0, orthoCamera.viewportWidth * OFFSET, orthoCamera.viewportHeight);

        showLights(spriteBatch);

        if (particleEffectEnabled && particlesManager != null) {
            particlesManager.render(spriteBatch, delta);
            particlesManager.update();
        }
        if (leavesEffectEnabled && leavesManager != null) {
            leavesManager.render(spriteBatch);
            leavesManager.update();
        }
        if (petalsEffectEnabled && petalsManager != null) {
            petalsManager.render(spriteBatch);
            petalsManager.update();
        }
        if (bubblesEffectEnabled && bubblesManager != null) {
            bubblesManager.render(spriteBatch);
            bubblesManager.update();
        }
        if (balloonsEffectEnabled && balloonsManager != null) {
            balloonsManager.render(spriteBatch);
            balloonsManager.update();
        }
        if (butterfliesEffectEnabled && butterfliesManager != null) {
            // Render sprites
            butterfliesManager.render(spriteBatch);
            butterfliesManager.update();
        }
        if (fishEffectEnabled && fishManager != null) {
            fishManager.render(spriteBatch);
            fishManager.update();
        }
        if (animalsEffectEnabled && animalsManager != null) {
            animalsManager.render(spriteBatch);
            animalsManager.update();
        }
        if (sharksEffectEnabled && sharksManager != null) {
            sharksManager.render(spriteBatch);
            sharksManager.update();
        }

        // The batch ends before the ripples render, because the ripples render with their own grid
        // camera.
        spriteBatch.u();

        if (waterRipples != null) {
            // Water ripples
            water.j();
            waterRipples.render(camera, false);

            // Roll the background
            rollBackground(gyroscopeEffectEnabled);

            // waterRipples2 exists only with auto scroll.
            if (autoScrollEnabled) {
                waterRipples2.render(camera, false);
            }

            autoScrollBackground();
        }
        waveWater();
    }

    @Override
    public void resize(int width, int height) {
        i_2.a.log("opengllw", "resize");
        i_2.a.log("opengllw", "back x: " + x);
        i_2.a.log("opengllw", "cameraX: " + orthoCamera.viewportWidth);

        // Load the new texture
        texture = getTexture(height > width);
        i_2.a.log("opengllw", "Texture changed, texture width: " + texture.H());

        orthoCamera.resize();

        if (fishManager != null)
            fishManager.resize();
        if (animalsManager != null)
            animalsManager.resize();
        if (sharksManager != null)
            sharksManager.resize();

        if (!rainDropEffectEnabled) {
            launchWaterRiple(width, height);
        }

        if (rainDropEffectEnabled && rainDropManager != null) {
            rainDropManager.resize(width, height, getTexture(height > width));
        }
    }

    @Override
    public void resume() {
        i_2.a.log("opengllw", "resume");
        orthoCamera.resize();

        reloadAllEffects();
    }

    @Override
    public boolean scrolled(float amountX, float amountY) {
        return false;
    }

    @Override
    public boolean touchCancelled(int screenX, int screenY, int pointer, int button) {
        return false;
    }

    @Override
    public boolean touchDown(int xTouchDown, int yTouchDown, int pointer, int button) {
        // Effects take world coordinates from the ortho camera. Ripples take raw screen
        // coordinates together with the grid camera.
        a3.m_2 worldCoordinate = new a3.m_2(xTouchDown, yTouchDown, 0);
        orthoCamera.unproject(worldCoordinate);
        i_2.a.log("Touch", "X: " + worldCoordinate.a + " Y: " + worldCoordinate.b);

        if (waterRipples != null) {
            waterRipples.touchScreen(camera, xTouchDown, yTouchDown, waterEffectEnabled);
        }
        if (autoScrollEnabled && waterRipples2 != null) {
            waterRipples2.touchScreen(camera, xTouchDown, yTouchDown, waterEffectEnabled);
        }

        // Only the first pointer sets the reference point used for drag direction, auto scroll and
        // tap detection.
        if (pointer == 0) {
            this.xTouchDown = xTouchDown;
            this.yTouchDown = yTouchDown;
        }

        if (leavesEffectEnabled) {
            leavesManager.blowLeaves(worldCoordinate.a, worldCoordinate.b);
        }
        if (petalsEffectEnabled) {
            petalsManager.blowLeaves(worldCoordinate.a, worldCoordinate.b);
        }
        if (balloonsEffectEnabled) {
            balloonsManager.blowLeaves(worldCoordinate.a, worldCoordinate.b);
        }
        if (bubblesEffectEnabled) {
            bubblesManager.blowLeaves(worldCoordinate.a, worldCoordinate.b);
        }
        if (butterfliesEffectEnabled) {
            butterfliesManager.blow(worldCoordinate.a, worldCoordinate.b);
        }
        if (fishEffectEnabled) {
            fishManager.touch(worldCoordinate.a, worldCoordinate.b);
        }
        if (animalsEffectEnabled) {
            animalsManager.touch(worldCoordinate.a, worldCoordinate.b);
        }
        if (sharksEffectEnabled) {
            sharksManager.touch(worldCoordinate.a, worldCoordinate.b);
        }
        // Touch the screen
        if (particleEffectEnabled) {
            particlesManager.blowParticles(worldCoordinate.a, worldCoordinate.b);
            particlesManager.onTouchParticleEffect(worldCoordinate.a, worldCoordinate.b);
        }
        return false;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        a3.m_2 worldCoordinate = new a3.m_2(screenX, screenY, 0);
        orthoCamera.unproject(worldCoordinate);

        float winWidth;
        float minX;
        final float scrollingSpeed = 10f;
        if (rainDropEffectEnabled) {
            if (rainDropManager != null && onTouchScrollEfectEnabled) {
                winWidth = rainDropManager.camera.viewportWidth;
                minX = winWidth - winWidth * OFFSET;
                // Direction is measured from the touch-down point, not the previous drag event.
                // Every drag event on one side of it scrolls one more step: 10 units for rain, 3
                // pixels for the background.
                if (screenX - xTouchDown < 0 && rainDropManager.xPos > minX + scrollingSpeed) {
                    rainDropManager.xPos -= scrollingSpeed;
                } else if (screenX - xTouchDown > 0 && rainDropManager.xPos < 0 - scrollingSpeed) {
                    rainDropManager.xPos += scrollingSpeed;
                }
            }
        } else {
            if (waterRipples != null) {
                waterRipples.touchScreen(camera, screenX, screenY, waterEffectEnabled);
            }
            if (autoScrollEnabled && waterRipples2 != null) {
                waterRipples2.touchScreen(camera, screenX, screenY, waterEffectEnabled);
            }

            if (waterRipples != null && onTouchScrollEfectEnabled) {
                winWidth = texture.H() - orthoCamera.viewportWidth;
                if (screenX - xTouchDown < 0 && x > -winWidth) {
                    x -= 3f;
                } else if (screenX - xTouchDown > 0 && x < 0) {
                    x += 3f;
                }
            }
        }
        if (particleEffectEnabled) {
            particlesManager.updateEmitter(worldCoordinate.a, worldCoordinate.b);
        }
        return false;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {

        if (pointer == 0) {
            // A touch that ends where it started counts as a tap. With the water effect on, it
            // rebuilds the grid camera and passes the new depth to the first ripple strip.
            if (xTouchDown == screenX && yTouchDown == screenY) {
                if (waterEffectEnabled) {
                    a3.m_2 rippleTextureDimensions = resetCamera(i_2.b.getWidth(),
                            i_2.b.getHeight());
                    if (rippleTextureDimensions != null && waterRipples != null) {
                        waterRipples.updateZ(rippleTextureDimensions.c);
                    }
                }
            }
        }
        return false;
    }

}
