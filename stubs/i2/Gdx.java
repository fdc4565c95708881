// Replacement of an outside library's name: libGDX's Gdx under the name Const uses; its members
// stand in i2.i_2 and hand on to com.badlogic.gdx.Gdx.
package i2;

public class Gdx extends i_2 {
}
