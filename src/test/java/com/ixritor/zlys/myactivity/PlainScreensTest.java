/*
 * Opens activities under Robolectric to check that screens with no logic of their own build their
 * layout, and that MjSetActivity's switch shows a toast for each state.
 */
package com.ixritor.zlys.myactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.widget.ToggleButton;

import com.ixritor.zlys.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PlainScreensTest {

    private static <T extends Activity> T open(Class<T> c) {
        // setup() runs the activity through create, start and resume, so layout errors surface
        // here.
        return Robolectric.buildActivity(c).setup().get();
    }

    @Test
    public void layoutOnlyScreensOpenUnderTheAppTheme() {
        for (Class<? extends Activity> c : java.util.Arrays.asList(
                RegisterActivity.class, ErJiLbActivity.class, LyJActivity.class)) {
            Activity a = open(c);
            // The theme checked is the one the application info reports.
            assertEquals(R.style.AppTheme, a.getApplicationInfo().theme);
            assertNotNull(a.findViewById(android.R.id.content));
        }
    }

    @Test
    public void mjSetSwitchToastsItsState() {
        MjSetActivity a = open(MjSetActivity.class);
        ToggleButton toggle = a.findViewById(R.id.switch1);
        // Each click flips the toggle: the first toasts 开 and the second 关.
        toggle.performClick();
        assertEquals("开", ShadowToast.getTextOfLatestToast());
        toggle.performClick();
        assertEquals("关", ShadowToast.getTextOfLatestToast());
    }
}
