/*
 * Process-wide cache of Typeface objects keyed by asset file name under "fonts/". The first
 * getInstance call builds the instance, which preloads the SourceSansPro faces. Other names are
 * loaded on first request and then kept.
 */
package pt.cp.mobiapp.misc;

import android.graphics.Typeface;

import java.util.HashMap;

import pt.cp.mobiapp.App;

public class FontSingleton {

    private HashMap<String, Typeface> map = new HashMap();
    private static FontSingleton instance = null;

    public FontSingleton() {
        // A font that fails to load here is left out of the map and is tried again on the next
        // get.
        for (String name : new String[]{"SourceSansPro-Semibold.otf", "SourceSansPro-It.otf", "SourceSansPro-Light.otf", "SourceSansPro-Regular.otf", "SourceSansPro-SemiboldIt.otf",  "SourceSansPro-SemiboldIt.otf"}) {
            try {
                map.put(name, Typeface.createFromAsset(App.getInstance().getAssets(), "fonts/" + name));
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Returns null when the asset cannot be loaded.
     */
    public Typeface get(String fontName) {
        Typeface font = map.get(fontName);

        if (font == null) {
            return addFont(fontName);
        }
        else {
            return font;
        }

    }

    /**
     * Only a successful load is stored, so a failing name triggers a fresh attempt on each call.
     */
    private Typeface addFont(String fontName) {
        Typeface font = null;
        try {
            font = Typeface.createFromAsset(App.getInstance().getAssets(), "fonts/" + fontName);
            map.put(fontName, font);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }

        return font;
    }

    public static FontSingleton getInstance() {

        if (instance == null) {
            instance = new FontSingleton();
        }
        return instance;
    }
}
