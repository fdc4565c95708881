// Replacement of an outside library's name: libGDX's FPSLogger under a short name.
package com.badlogic.gdx.graphics;

public class e_2 extends FPSLogger {
}
