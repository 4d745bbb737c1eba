/*
 * One shared instance holds the Resources given to init; getScale and readAssetText both read
 * through it, so init must run first or they throw NullPointerException.
 */
package app.video.editor.assets;

import android.content.res.Resources;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

/** Set up once with the app's Resources; reads asset text (shaders) and gives the display density. */
public class AssetLoader {

    private static final AssetLoader INSTANCE = new AssetLoader();

    public Resources resources;

    public static AssetLoader getInstance() {
        return INSTANCE;
    }

    public void init(Resources resources) {
        this.resources = resources;
    }

    public float getScale() {
        return resources.getDisplayMetrics().density;
    }

    public static String readAssetText(String path) {
        try (InputStream in = INSTANCE.resources.getAssets().open(path);
             Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return scanner.hasNext() ? scanner.next() : "";
        } catch (IOException e) {
            throw new RuntimeException("Cannot read asset " + path, e);
        }
    }
}
