// Replacement of an outside library's name: libGDX's Preferences under the name Const uses; its
// members stand in i2.p_2.
package i2;

public class Preferences extends p_2 {
    Preferences(com.badlogic.gdx.Preferences preferences) {
        super(preferences);
    }
}
