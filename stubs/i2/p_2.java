// Replacement of an outside library's name: libGDX's Preferences under a short name, handing on to
// the backend's com.badlogic.gdx.Preferences.
package i2;

public class p_2 {
    private final com.badlogic.gdx.Preferences preferences;

    p_2(com.badlogic.gdx.Preferences preferences) {
        this.preferences = preferences;
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    /** getBoolean(key) */
    public boolean a(String key) {
        return preferences.getBoolean(key);
    }

    public void putBoolean(String key, boolean value) {
        preferences.putBoolean(key, value);
    }

    public void putString(String key, String value) {
        preferences.putString(key, value);
    }

    public void flush() {
        preferences.flush();
    }
}
