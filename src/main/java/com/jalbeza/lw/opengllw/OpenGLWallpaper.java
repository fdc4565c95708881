/*
 * Runs a libGDX live wallpaper: a background image, an optional pulsing light overlay, and sprite
 * effect managers (leaves, petals, balloons, bubbles, particles, butterflies, fish, animals,
 * sharks), all drawn through one SpriteBatch under orthoCamera. loadPrefs copies the shared prefs
 * into the flag and setting fields, and initializeEffects then builds a manager for each enabled
 * effect. Beneath that layer there is either a RainDropManager, which draws the background itself,
 * or one or two WaterRipples grids driven by their own grid-sized camera; the two never coexist.
 * Each frame, render draws everything and advances scrolling and an automatic ripple sweep, while
 * the touch callbacks feed the ripples, scroll the background and poke the effects.
 */
package com.jalbeza.lw.opengllw;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.FPSLogger;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;
import com.jalbeza.lw.opengllw.aquaAnimals.AquaAnimalsManager;
import com.jalbeza.lw.opengllw.balloons.BubbleBallonsManager;
import com.jalbeza.lw.opengllw.butterflies.ButterfliesManager;
import com.jalbeza.lw.opengllw.camera.OrthoCamera;
import com.jalbeza.lw.opengllw.leaves.LeavesPetalsManager;
import com.jalbeza.lw.opengllw.particles.ParticlesManager;
import com.jalbeza.lw.opengllw.raindrops.RainDropManager;

/**
 * Registers itself as the input processor in create, so the touch callbacks below work on the same
 * fields as render.
 */
public class OpenGLWallpaper extends ApplicationAdapter implements InputProcessor, Const {

    private FPSLogger fpsLogger;
    private SpriteBatch spriteBatch;
    private Camera camera;
    private OrthoCamera orthoCamera;
    /**
     * texture is the current background, water is bound before the ripple grids render, and light
     * stays null when no matching _light.png exists for the chosen background.
     */
    private Texture texture, light, water;
    private Sprite lightSprite;
    /**
     * Direction of the light pulse: true while scaleX shrinks back toward 1, false while it grows
     * toward 1.3.
     */
    private boolean lightScale;
    private String lightAsset, backgroundAsset;
    /**
     * scaleX is the light overlay's horizontal scale, stepped every frame by showLights.
     */
    float elapsedSeconds = 0f, scaleX = 1f, cameraXShift = 1.4f;
    private float cameraX;
    /**
     * Per-frame leftward step of the auto-scrolled ripple grids, in ripple camera units.
     */
    private static final float SkySpeed = 0.05f;
    private boolean waterEffectEnabled;
    private boolean onTouchScrollEfectEnabled;
    private boolean autoScrollEnabled;
    private boolean gyroscopeEffectEnabled;
    private RainDropManager rainDropManager;
    /**
     * waterRipples2 is created only with auto scroll and is kept one grid width right of
     * waterRipples, so the pair tiles while scrolling.
     */
    private WaterRipples waterRipples, waterRipples2;
    private LeavesPetalsManager leavesManager, petalsManager;
    private ParticlesManager particlesManager;
    private ButterfliesManager butterfliesManager;
    private AquaAnimalsManager fishManager, animalsManager, sharksManager;
    private BubbleBallonsManager balloonsManager, bubblesManager;
    /**
     * Set by resetCamera to the ripple grid centre at the reduced depth.
     */
    private Vector3 gridCentre = new Vector3();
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
    /**
     * zm is the offset added to both coordinates of the automatic ripple touch; xTouchDown and
     * yTouchDown hold the last pointer-0 touch-down position in screen pixels.
     */
    int zm, xTouchDown, yTouchDown = 0;
    long time;
    int i;
    /**
     * height here is the step between automatic touch loops, not the screen height; touchX and
     * touchY are the start point of the current loop.
     */
    int height, touchX, touchY;
    /**
     * x is the background's left edge in orthoCamera units, kept between -(texture width -
     * viewport width) and 0; count is how many loops waveWater makes before restarting.
     */
    float x, count;

    @Override
    public void create() {
        Gdx.app.log("opengllw", "create");

        // Assets must be initialised before getTexture runs inside initializeEffects.
        Assets.init();
        Gdx.app.setLogLevel(Application.LOG_DEBUG);
        Gdx.input.setInputProcessor(this);

        orthoCamera = new OrthoCamera();
        orthoCamera.resize();

        // Preferences load before the effects because initializeEffects reads every flag and
        // setting set here.
        loadPrefs();

        // The batch must exist before initializeEffects, since a RainDropManager is handed it.
        spriteBatch = new SpriteBatch();
        initializeEffects();

        time = System.currentTimeMillis();
        // Centres the background: a 1440-wide texture on a 720-wide viewport gives x = -(1440 -
        // 720) / 2 = -360.
        x = -(texture.getWidth() - orthoCamera.viewportWidth) / 2;

        initializeAutoTouchSettings();
    }

    /**
     * Moves the first ripple grid left by SkySpeed each frame while auto scroll is on. Once it has
     * moved one full grid width, (viewportWidth - 0.5) * OFFSET, it jumps back to 0. The second
     * grid is then placed exactly that width to its right, so no gap shows at the wrap.
     */
    private void autoScrollBackground() {
        if (autoScrollEnabled) {
            if (waterRipples != null && waterRipples2 != null) {
                // Re-feeds the last touch-down point with the flag off before each move, as
                // rollBackground does for the single grid.
                waterRipples.touchScreen(camera, xTouchDown, yTouchDown, false);
                waterRipples.posx -= SkySpeed;
                if (waterRipples.posx <= -((camera.viewportWidth - 0.5f) * OFFSET)) {
                    waterRipples.posx = 0;
                }

                waterRipples2.touchScreen(camera, xTouchDown, yTouchDown, false);
                waterRipples2.posx = waterRipples.posx + ((camera.viewportWidth - 0.5f) * OFFSET);
            }
        }
    }

    /**
     * Picks the background for the orientation. As side effects it sets light, lightSprite and
     * water, and in landscape it rewrites the backgroundAsset field.
     */
    private Texture getTexture(boolean portrait) {

        // Pick the right background and ripple texture
        light = null;
        backgroundAsset = prefs.getString("prefs_background", "wallpapers/wallpaper01.jpg");
        if (portrait) {
            // Keeps the first 22 characters; for the default wallpapers/wallpaper01.jpg that drops
            // .jpg, so the overlay looked up is wallpapers/wallpaper01_light.png.
            lightAsset = backgroundAsset.substring(0, 22) + "_light.png";
            if (Gdx.files.internal(lightAsset).exists()) {
                light = Assets.getTexture(lightAsset);
            }
            // When no overlay is found, lightSprite keeps its previous sprite, but showLights
            // tests light, so nothing is drawn.
            if (light != null) {
                lightSprite = new Sprite(light);
            }
            water = Assets.getTexture("wallpapers/water.png");
            return Assets.getTexture(backgroundAsset);
        } else {
            // Inserts _land after the first 10 characters, so wallpapers/wallpaper01.jpg becomes
            // wallpapers_land/wallpaper01.jpg; the first 27 characters of that,
            // wallpapers_land/wallpaper01, plus _light.png name the landscape overlay.
            backgroundAsset = backgroundAsset.substring(0, 10) + "_land" + backgroundAsset.substring(10, backgroundAsset.length());
            lightAsset = backgroundAsset.substring(0, 27) + "_light.png";
            if (Gdx.files.internal(lightAsset).exists()) {
                light = Assets.getTexture(lightAsset);
            }
            if (light != null) {
                lightSprite = new Sprite(light);
            }
            water = Assets.getTexture("wallpapers_land/water.png");
            return Assets.getTexture(backgroundAsset);
        }
    }

    /**
     * Resets the automatic ripple sweep to its start. Portrait gives 8 loops from (340, -120), and
     * a screen wider than tall gives 7 from (540, -320); each loop is shifted by 100.
     */
    private void initializeAutoTouchSettings() {
        // Auto touch
        count = 8f;
        // Each touch loop height
        height = 100;
        touchX = 340;
        touchY = -120;

        if (Gdx.graphics.getHeight() < Gdx.graphics.getWidth()) {
            count = 7f;
            touchX = 540;
            touchY = -320;
        }
    }


    /**
     * Rebuilds the scene from the flags. Every manager and ripple grid is cleared first, so each
     * == null test below is true and each enabled effect gets a fresh manager.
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
        int width = Gdx.graphics.getWidth();
        // This local height shadows the auto-touch height field; it is the screen height.
        int height = Gdx.graphics.getHeight();
        // The old background was disposed just above, while the managers were only dropped, which
        // is why reloadAllEffects calls dispose before coming here.
        texture = getTexture(height > width);
        Gdx.app.log("opengllw", "Texture changed, texture width: " + texture.getWidth());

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
        // Rain and ripples are exclusive: with rain on, the ripple grids stay null, and render and
        // the touch handlers branch on that.
        if (rainDropEffectEnabled) {
            rainDropManager = new RainDropManager(getTexture(height > width), spriteBatch,
                    rainDensity, rainSpeed, rainSize, autoScrollEnabled);
        } else {
            launchWaterRiple(width, height);
        }

        // resize reloads the texture for the orientation and rebuilds the ripples or resizes the
        // rain, so the grids launched above are replaced once more.
        resize(width, height);

    }

    /**
     * Builds the ripple grids from the dimensions resetCamera returns. For a screen under 200
     * pixels on either side it gets null, and no grids exist.
     */
    private void launchWaterRiple(int width, int height) {
        waterRipples = null;
        waterRipples2 = null;
        // Reset ripple camera
        Vector3 rippleTextureDimensions = resetCamera(width, height);
        if (rippleTextureDimensions == null) {
            return;
        }

        short textureWidth = (short) (rippleTextureDimensions.x * OFFSET);
        short textureHeight = (short) (rippleTextureDimensions.y);
        // Centres a grid OFFSET viewports wide by starting it half the overhang to the left:
        // (viewportWidth - viewportWidth * OFFSET) / 2.
        float positionX = ((camera.viewportWidth - (camera.viewportWidth * OFFSET)) / 2);

        // Auto scroll instead starts the first grid at 0 and the second one grid width to the
        // right, which autoScrollBackground then keeps in step.
        if (autoScrollEnabled) {
            waterRipples2 = new WaterRipples(rippleTextureDimensions.z, camera.viewportWidth * OFFSET, 0,
                    textureWidth, textureHeight, texture);
            positionX = 0;
        }
        waterRipples = new WaterRipples(rippleTextureDimensions.z, positionX, 0, textureWidth, textureHeight, texture);
    }

    /**
     * The single prefs_scrolling value selects the mode: on touch, auto or gyroscope sets exactly
     * one of the three flags, and any other value sets none.
     */
    private void loadPrefs() {
        waterEffectEnabled = prefs.getBoolean("prefs_water", false);
        onTouchScrollEfectEnabled = prefs.getString("prefs_scrolling", "on touch").equals("on touch");
        autoScrollEnabled = prefs.getString("prefs_scrolling", "on touch").equals("auto");
        gyroscopeEffectEnabled = prefs.getString("prefs_scrolling", "on touch").equals("gyroscope");

        // List-style effects are on unless their trimmed pref equals None.
        petalsEffectEnabled = !(prefs.getString("prefs_petals", "None").trim().equals("None"));
        petalsQuantity = prefs.getString("prefs_petals_quantity", "medium");
        petalsSize = prefs.getString("prefs_petals_size", "normal");
        petalsSpeed = prefs.getString("prefs_petals_speed", "medium");

        leavesEffectEnabled = !(prefs.getString("prefs_leaves", "None").trim().equals("None"));
        leavesQuantity = prefs.getString("prefs_leaves_quantity", "medium");
        leavesSize = prefs.getString("prefs_leaves_size", "normal");
        leavesSpeed = prefs.getString("prefs_leaves_speed", "medium");

        // getBoolean without a default yields false when the key is unset, as for bubbles below.
        particleEffectEnabled = prefs.getBoolean("prefs_particle");
        particleSpeed = prefs.getString("prefs_particle_speed", "medium");
        particleQuantity = prefs.getString("prefs_particle_quantity", "medium");
        particleSize = prefs.getString("prefs_particle_size", "normal");

        butterfliesEffectEnabled = !(prefs.getString("prefs_butterflies", "None").trim().equals("None"));
        butterfliesQuantity = prefs.getString("prefs_butterflies_quantity", "medium");
        butterfliesSize = prefs.getString("prefs_butterflies_size", "normal");
        butterfliesSpeed = prefs.getString("prefs_butterflies_speed", "medium");

        rainDropEffectEnabled = prefs.getBoolean("prefs_rain", false);
        rainDensity = prefs.getString("prefs_rain_density", "medium");
        rainSpeed = prefs.getString("prefs_rain_speed", "normal");
        rainSize = prefs.getString("prefs_rain_size", "medium");

        balloonsEffectEnabled = !(prefs.getString("prefs_balloons", "None").trim().equals("None"));
        balloonsQuantity = prefs.getString("prefs_balloons_quantity", "medium");
        balloonsSize = prefs.getString("prefs_balloons_size", "normal");
        balloonsSpeed = prefs.getString("prefs_balloons_speed", "medium");

        bubblesEffectEnabled = prefs.getBoolean("prefs_bubbles");
        bubblesQuantity = prefs.getString("prefs_bubbles_quantity", "medium");
        bubblesSpeed = prefs.getString("prefs_bubbles_speed", "medium");
        bubblesSize = prefs.getString("prefs_bubbles_size", "normal");

        // Fish and sharks default to Random, so unlike the other lists they are on until set to
        // None.
        fishEffectEnabled = !(prefs.getString("prefs_fish", "Random").trim().equals("None"));
        fishQuantity = prefs.getString("prefs_fish_quantity", "medium");
        fishSpeed = prefs.getString("prefs_fish_speed", "normal");
        fishSize = prefs.getString("prefs_fish_size", "medium");

        animalsEffectEnabled = !(prefs.getString("prefs_animals", "None").trim().equals("None"));
        animalsQuantity = prefs.getString("prefs_animals_quantity", "medium");
        animalsSpeed = prefs.getString("prefs_animals_speed", "normal");
        animalsSize = prefs.getString("prefs_animals_size", "medium");

        sharksEffectEnabled = !(prefs.getString("prefs_sharks", "Random").trim().equals("None"));
        sharksQuantity = prefs.getString("prefs_sharks_quantity", "medium");
        sharksSpeed = prefs.getString("prefs_sharks_speed", "normal");
        sharksSize = prefs.getString("prefs_sharks_size", "medium");

        // getTexture reads prefs_background again, so this value only lasts until the next texture
        // load.
        backgroundAsset = prefs.getString("prefs_background", "wallpapers/wallpaper01.jpg");
    }

    /**
     * Replaces the ripple camera with an orthographic one measured in grid cells rather than
     * pixels. The cell count is the screen size divided by WaterRipples.CellSuggestedDimension,
     * with the width also multiplied by OFFSET. It returns the grid width, height and depth, or
     * null with camera left null for screens under 200 pixels on either side.
     */
    private Vector3 resetCamera(int width, int height) {
        camera = null;
        if (width < 200 || height < 200) {
            return null;
        }

        short textureWidth = (short) (((float) width / WaterRipples.CellSuggestedDimension) * OFFSET);
        short textureHeight = (short) ((float) height / WaterRipples.CellSuggestedDimension);
        // The grid dimensions define the camera viewport
        OrthographicCamera cam = new OrthographicCamera(textureWidth, textureHeight);
        camera = cam;
        cam.zoom = 1.0f;
        // Centres the camera on the grid so its view spans the whole grid.
        cameraX = textureWidth / 2f;
        camera.position.set(cameraX, textureHeight / 2f, 0);

        // We reduce the camera view range to the appropriate distance
        float z = (camera.position.z - (camera.near + (camera.far - camera.near) / 5f));

        // Update the 3D center of the screen
        gridCentre.set(cameraX, textureHeight / 2f, z);
        camera.update();
        // z lies a fifth of the near-to-far range beyond near, measured back from the camera's z;
        // gridCentre and the returned vector both carry it.
        return new Vector3(textureWidth, textureHeight, z);
    }

    /**
     * Tilt scrolling for gyroscope mode, called once per frame from render. It does nothing unless
     * the mode is on and a compass is reported, and it reacts only when accelerometer X goes past
     * 5 in either direction.
     */
    private void rollBackground(boolean gyroscopeEffectEnabled) {
        // Roll the background if available
        final float scrollingSpeed = 5f;

        if (!gyroscopeEffectEnabled) {
            return;
        }

        if (!Gdx.input.isPeripheralAvailable(Input.Peripheral.Compass)) {
            return;
        }

        float winWidth, minX;
        // With rain, the rain manager's xPos moves 5 units per frame and stays between
        // viewportWidth - viewportWidth * OFFSET and 0. The scrollingSpeed margins in the tests
        // stop a step from passing either bound.
        if (rainDropEffectEnabled && rainDropManager != null) {
            winWidth = rainDropManager.camera.viewportWidth;
            minX = winWidth - winWidth * OFFSET;
            if (Gdx.input.getAccelerometerX() < -5 && rainDropManager.xPos > minX + scrollingSpeed) {
                rainDropManager.xPos -= scrollingSpeed;
            }
            if (Gdx.input.getAccelerometerX() > 5 && rainDropManager.xPos < 0 - scrollingSpeed) {
                rainDropManager.xPos += scrollingSpeed;
            }
            return;
        }
        // Sync waterripple position with background x position
        winWidth = texture.getWidth() - orthoCamera.viewportWidth;
        if (waterRipples != null) {
            waterRipples.touchScreen(camera, xTouchDown, yTouchDown, false);
        }

        // Without rain, the background x moves 2 units per frame within -(texture width - viewport
        // width) and 0, the range centred in create.
        if (Gdx.input.getAccelerometerX() < -5 && x > -winWidth) {
            x -= 2f;
        }
        if (Gdx.input.getAccelerometerX() > 5 && x < 0) {
            x += 2f;
        }
    }

    //*************************************
    // Lights/shadow
    //*************************************

    private void showLights(SpriteBatch batch) {
        // Draws the overlay stretched over the viewport, scaled horizontally about the centre of
        // the sprite's own size, then advances the pulse.
        if (light != null) {
            batch.draw(lightSprite, 0, 0, lightSprite.getWidth() / 2, lightSprite.getHeight() / 2, orthoCamera.viewportWidth, orthoCamera.viewportHeight,
                    scaleX, 1f, 0);
        }

        // Light/shadow scale
        // scaleX swings between 1 and 1.3, scaling factor: 0.0025
        final float delayF = 0.0025f;
        // At 0.0025 a frame, each swing between 1 and 1.3 takes 0.3 / 0.0025 = 120 frames.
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

    /**
     * Automatic ripple sweep. Whenever at least one millisecond has passed since the last touch,
     * it touches the grid at (touchX + zm, touchY + zm), so the point moves diagonally in steps of
     * 5.
     */
    private void waveWater() {
        /*
         * Auto touching...
         * i = counter
         * height = Each touch loop height
         * count = number of touch loops
         */
        if (waterRipples != null && System.currentTimeMillis() - time > 0.5) {
            waterRipples.touchScreen(camera, touchX + zm, touchY + zm, true);
            zm += 5;
            // After 110 touches zm reaches 550, and the next loop starts height lower in x and
            // higher in y: from (340, -120) the second loop starts at (240, -20).
            if (zm >= 550) {
                touchX = touchX - height;
                touchY = touchY + height;
                i++;
                zm = 0;
            }
            time = System.currentTimeMillis();
            // After count loops the sweep restarts at the orientation's start point, the same
            // values initializeAutoTouchSettings sets.
            if (i >= count) {
                i = 0;
                zm = 0;
                touchX = 340;
                touchY = -120;
                if (Gdx.graphics.getHeight() < Gdx.graphics.getWidth()) {
                    touchX = 540;
                    touchY = -320;
                }
            }
        }
    }

    /**
     * Frees each manager that exists, the batch and the shared Assets. reloadAllEffects calls this
     * before rebuilding, so it recreates the batch itself.
     */
    @Override
    public void dispose() {
        Gdx.app.log("opengllw", "Disposing assets..");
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

    /**
     * Launcher page offsets are ignored; scrolling comes only from touch, tilt or auto scroll.
     */
    public void onOffsetChange(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset,
                               int yPixelOffset) {

    }

    @Override
    public void pause() {
        Gdx.app.log("opengllw", "pause");
    }

    /**
     * Resets the auto-touch settings every time, but rebuilds the scene only when the
     * didSettingsChanged pref is true, which it also is when unset.
     */
    public void reloadAllEffects() {
        initializeAutoTouchSettings();

        if (!prefs.getBoolean("didSettingsChanged", true)) {
            return;
        }

        // dispose frees the batch and Assets, so both are recreated before initializeEffects uses
        // them.
        dispose();
        Assets.init();
        spriteBatch = new SpriteBatch();

        Gdx.app.log("opengllw", "Reloading effects..");
        loadPrefs();
        initializeEffects();

        time = System.currentTimeMillis();
        x = -(texture.getWidth() - orthoCamera.viewportWidth) / 2;

        // The loop count scales with screen height: a viewport 800 high gives count 5.33 and a
        // step of 800 / 5 = 160.
        count = orthoCamera.viewportHeight / 150f;
        height = (int) (orthoCamera.viewportHeight / (int) count);

        // Clear counter;
        zm = 0;

        // Auto touch
        time = System.currentTimeMillis();
        i = 0;
        // This first sweep starts at (440, -220); once it completes, waveWater restarts from the
        // orientation's usual start point.
        touchX = 440;
        touchY = -220;

        // Clears the flag and writes it out, so later resumes skip the rebuild until settings
        // change again.
        prefs.putBoolean("didSettingsChanged", false);
        prefs.flush();
    }

    @Override
    public void render() {

        // Lets the asset manager continue pending loads each frame.
        Assets.assetManager.update();

        float delta = Gdx.graphics.getDeltaTime();

        // The rain manager renders before the batch and draws the background itself at its own
        // xPos.
        if (rainDropEffectEnabled && rainDropManager != null) {
            rainDropManager.render();
            // Roll the background
            rollBackground(gyroscopeEffectEnabled);
        }

        spriteBatch.setProjectionMatrix(orthoCamera.combined);

        // Background
        spriteBatch.begin();
        Gdx.gl.glEnable(GL20.GL_TEXTURE_2D);
        // Each drawn pixel is weighted by the alpha already in the framebuffer: result = source *
        // dstAlpha + destination * (1 - dstAlpha).
        Gdx.gl.glBlendFunc(GL20.GL_DST_ALPHA, GL20.GL_ONE_MINUS_DST_ALPHA);
        // The background is drawn OFFSET viewports wide at x, so scrolling changes only x. With
        // rain, the rain manager has drawn it at its own xPos.
        if (rainDropManager == null)
            spriteBatch.draw(texture, x, 0, orthoCamera.viewportWidth * OFFSET, orthoCamera.viewportHeight);

        showLights(spriteBatch);

        // Each effect draws and then advances. Both the flag and a null check guard it, since
        // managers exist only for flags that were on at the last initializeEffects.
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

        // The batch must end before the ripple grids render with their own camera.
        spriteBatch.end();

        // This branch runs only without rain, so rollBackground is reached either here or in the
        // rain branch, never both in one frame.
        if (waterRipples != null) {
            // Water ripples
            water.bind();
            waterRipples.render(camera, false);

            // Roll the background
            rollBackground(gyroscopeEffectEnabled);

            if (autoScrollEnabled) {
                waterRipples2.render(camera, false);
            }

            autoScrollBackground();
        }
        // The sweep is called every frame but does nothing while no ripple grid exists.
        waveWater();
    }

    /**
     * Called by libGDX on size changes and directly from initializeEffects. It swaps in the
     * texture for the new orientation and rescales orthoCamera and the aquatic managers. It then
     * rebuilds the ripple grids, or resizes the rain manager with a freshly fetched background.
     */
    @Override
    public void resize(int width, int height) {
        Gdx.app.log("opengllw", "resize");
        Gdx.app.log("opengllw", "back x: " + x);
        Gdx.app.log("opengllw", "cameraX: " + orthoCamera.viewportWidth);

        // Load the new texture
        texture = getTexture(height > width);
        Gdx.app.log("opengllw", "Texture changed, texture width: " + texture.getWidth());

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

    /**
     * Every resume also rescales orthoCamera and may rebuild the whole scene through
     * reloadAllEffects.
     */
    @Override
    public void resume() {
        Gdx.app.log("opengllw", "resume");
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

    /**
     * The parameters shadow the fields of the same name. Effects get the point unprojected through
     * orthoCamera, while the ripple grids get raw screen pixels and map them with the ripple
     * camera.
     */
    @Override
    public boolean touchDown(int xTouchDown, int yTouchDown, int pointer, int button) {
        Vector3 worldCoordinate = new Vector3(xTouchDown, yTouchDown, 0);
        orthoCamera.unproject(worldCoordinate);
        Gdx.app.log("Touch", "X: " + worldCoordinate.x + " Y: " + worldCoordinate.y);

        if (waterRipples != null) {
            waterRipples.touchScreen(camera, xTouchDown, yTouchDown, waterEffectEnabled);
        }
        if (autoScrollEnabled && waterRipples2 != null) {
            waterRipples2.touchScreen(camera, xTouchDown, yTouchDown, waterEffectEnabled);
        }

        // Only the first pointer's down position is kept; touchDragged and touchUp compare against
        // it.
        if (pointer == 0) {
            this.xTouchDown = xTouchDown;
            this.yTouchDown = yTouchDown;
        }

        // Each enabled effect's manager is used without a null test, relying on initializeEffects
        // having created one for every flag loadPrefs set.
        if (leavesEffectEnabled) {
            leavesManager.blowLeaves(worldCoordinate.x, worldCoordinate.y);
        }
        if (petalsEffectEnabled) {
            petalsManager.blowLeaves(worldCoordinate.x, worldCoordinate.y);
        }
        if (balloonsEffectEnabled) {
            balloonsManager.blowLeaves(worldCoordinate.x, worldCoordinate.y);
        }
        if (bubblesEffectEnabled) {
            bubblesManager.blowLeaves(worldCoordinate.x, worldCoordinate.y);
        }
        if (butterfliesEffectEnabled) {
            butterfliesManager.blow(worldCoordinate.x, worldCoordinate.y);
        }
        if (fishEffectEnabled) {
            fishManager.touch(worldCoordinate.x, worldCoordinate.y);
        }
        if (animalsEffectEnabled) {
            animalsManager.touch(worldCoordinate.x, worldCoordinate.y);
        }
        if (sharksEffectEnabled) {
            sharksManager.touch(worldCoordinate.x, worldCoordinate.y);
        }
        // Touch the screen
        if (particleEffectEnabled) {
            particlesManager.blowParticles(worldCoordinate.x, worldCoordinate.y);
            particlesManager.onTouchParticleEffect(worldCoordinate.x, worldCoordinate.y);
        }
        return false;
    }

    /**
     * Drag scrolling in on-touch mode. Direction comes from the current x relative to the
     * touch-down x, not the previous drag event, so every drag event moves one step while the
     * finger stays left or right of where it went down.
     */
    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        Vector3 worldCoordinate = new Vector3(screenX, screenY, 0);
        orthoCamera.unproject(worldCoordinate);

        float winWidth;
        float minX;
        final float scrollingSpeed = 10f;
        // With rain, xPos steps 10 units and stays within viewportWidth - viewportWidth * OFFSET
        // and 0, as in rollBackground.
        if (rainDropEffectEnabled) {
            if (rainDropManager != null && onTouchScrollEfectEnabled) {
                winWidth = rainDropManager.camera.viewportWidth;
                minX = winWidth - winWidth * OFFSET;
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

            // Without rain, the background x steps 3 units within -(texture width - viewport
            // width) and 0, and only while ripples exist.
            if (waterRipples != null && onTouchScrollEfectEnabled) {
                winWidth = texture.getWidth() - orthoCamera.viewportWidth;
                if (screenX - xTouchDown < 0 && x > -winWidth) {
                    x -= 3f;
                } else if (screenX - xTouchDown > 0 && x < 0) {
                    x += 3f;
                }
            }
        }
        // The particle emitter follows the finger in world coordinates.
        if (particleEffectEnabled) {
            particlesManager.updateEmitter(worldCoordinate.x, worldCoordinate.y);
        }
        return false;
    }

    /**
     * A tap means pointer 0 released exactly where it went down. With the water effect on, a tap
     * rebuilds the ripple camera for the current screen and passes its depth to the first grid;
     * drags and other pointers change nothing.
     */
    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {

        if (pointer == 0) {
            if (xTouchDown == screenX && yTouchDown == screenY) {
                if (waterEffectEnabled) {
                    Vector3 rippleTextureDimensions = resetCamera(Gdx.graphics.getWidth(),
                            Gdx.graphics.getHeight());
                    if (rippleTextureDimensions != null && waterRipples != null) {
                        waterRipples.updateZ(rippleTextureDimensions.z);
                    }
                }
            }
        }
        return false;
    }

}
