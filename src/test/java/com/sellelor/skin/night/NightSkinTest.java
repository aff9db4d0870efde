/*
 * Checks the night skin against the app's generated R ids through Robolectric. Before each test
 * the skin Resources is reopened with NightSkinExample.openSkin into a shared field. The tests
 * then resolve every bool, color and drawable field by name, load each colour and drawable, and
 * probe state-dependent entries. The last test checks describe's text for a missing name and a
 * present one.
 */
package com.sellelor.skin.night;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.StateListDrawable;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashSet;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NightSkinTest {
    private Resources skin;

    @Before
    public void openSkin() throws Exception {
        skin = NightSkinExample.openSkin(RuntimeEnvironment.getApplication());
    }

    @Test
    public void everyIdOfRResolvesInTheSkinAndLoads() throws Exception {
        int count = 0;
        for (Class<?> type : new Class<?>[] {R.bool.class, R.color.class, R.drawable.class}) {
            for (Field field : type.getFields()) {
                // R fields are static ints, so no instance is passed.
                int id = field.getInt(null);
                String typeName = type.getSimpleName() + "/" + field.getName();
                // The skin must give each name the same id as the app's R, which lets the R ids be
                // used directly against the skin below.
                assertEquals(typeName, id, skin.getIdentifier(field.getName(), type.getSimpleName(), "com.sellelor.skin.night"));
                // Bool fields are only counted here; use_dark_status is checked after the loop.
                if (type == R.color.class) {
                    assertNotNull(typeName, skin.getColorStateList(id, null));
                } else if (type == R.drawable.class) {
                    assertNotNull(typeName, skin.getDrawable(id, null));
                }
                count++;
            }
        }
        // Counts fields across all three classes, so adding or removing a resource in any of them
        // must change this number.
        assertEquals(279, count);
        assertFalse(skin.getBoolean(R.bool.use_dark_status));
    }

    @Test
    public void searchNameIsAnotherColourWhenSelected() {
        ColorStateList searchName = skin.getColorStateList(R.color.ct_color_search_name, null);
        assertNotEquals(searchName.getDefaultColor(),
                searchName.getColorForState(new int[] {android.R.attr.state_selected}, 0));
    }

    @Test
    public void checkboxHasOneDrawableCheckedAnotherUncheckedAndAThirdDisabled() {
        StateListDrawable checkbox = (StateListDrawable) skin.getDrawable(R.drawable.ct_checkbox, null);
        int enabled = android.R.attr.state_enabled;
        // findStateDrawableIndex returns the first entry matching the given states; the third
        // query leaves out state_enabled, which stands for disabled while checked.
        int checked = checkbox.findStateDrawableIndex(new int[] {enabled, android.R.attr.state_checked});
        int unchecked = checkbox.findStateDrawableIndex(new int[] {enabled});
        int disabled = checkbox.findStateDrawableIndex(new int[] {android.R.attr.state_checked});
        // Three distinct indexes mean three separate entries served these state sets.
        assertEquals(3, new HashSet<>(Arrays.asList(checked, unchecked, disabled)).size());
    }

    @Test
    public void aNameTheSkinLacksIsSaidToBeNotInIt() {
        // Covers describe's id-0 path and its bool branch, whose false agrees with the assertion
        // on use_dark_status above.
        assertEquals("color/no_such_colour: not in the skin", NightSkinExample.describe(skin, "color/no_such_colour"));
        assertEquals("bool/use_dark_status = false", NightSkinExample.describe(skin, "bool/use_dark_status"));
    }
}
