/*
 * Builds a Resources object from a packaged skin archive and renders its values as text inside a
 * Robolectric test. openSkin must run first; describe then looks each name up in the returned
 * Resources under the package com.sellelor.skin.night, and printSkinValues feeds it every entry of
 * the property.
 */
package com.sellelor.skin.night;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: does a skin-loading app's part. It opens target/night.skin by path and prints the
 * night value of each type/name in the system property skin.names (comma-separated).
 */
@RunWith(RobolectricTestRunner.class)
public class NightSkinExample {
    static final String SKIN = "target/night.skin";

    static Resources openSkin(Context context) throws PackageManager.NameNotFoundException {
        // The path is relative, so the archive is found against the test process's working
        // directory.
        String path = new File(SKIN).getAbsolutePath();
        PackageManager packageManager = context.getPackageManager();
        ApplicationInfo info = packageManager.getPackageArchiveInfo(path, 0).applicationInfo;
        // Points the info at the archive so getResourcesForApplication loads resources from that
        // file.
        info.sourceDir = path;
        return packageManager.getResourcesForApplication(info);
    }

    static String describe(Resources skin, String typeName) {
        // The limit of 2 keeps later slashes in the name, so "color/a/b" gives type color and name
        // a/b; a string without a slash gives one part and id 0.
        String[] parts = typeName.split("/", 2);
        int id = parts.length < 2 ? 0 : skin.getIdentifier(parts[1], parts[0], "com.sellelor.skin.night");
        if (id == 0) {
            return typeName + ": not in the skin";
        }
        switch (parts[0]) {
            case "color":
                // Prints the default colour as eight hex digits in ARGB order, so 0xFF202020
                // becomes #FF202020.
                return typeName + " = " + String.format("#%08X", skin.getColorStateList(id, null).getDefaultColor());
            case "bool":
                return typeName + " = " + skin.getBoolean(id);
            default:
                // Every other type, drawable included, reports only the class name of the loaded
                // drawable.
                return typeName + " = " + skin.getDrawable(id, null).getClass().getSimpleName();
        }
    }

    @Test
    public void printSkinValues() throws Exception {
        Resources skin = openSkin(RuntimeEnvironment.getApplication());
        // An unset property splits into one empty string, which prints ": not in the skin".
        for (String typeName : System.getProperty("skin.names", "").split(",")) {
            System.out.println(describe(skin, typeName.trim()));
        }
    }
}
