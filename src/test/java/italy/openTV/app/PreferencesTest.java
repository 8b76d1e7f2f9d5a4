/*
 * Checks the defaults and round trips of ThemePreferences and ActivityPreferences, and that
 * TimeHelper gives whole seconds since the epoch. Each read uses a fresh instance, so the value
 * must come from what the application stored, not from one object's fields.
 */
package italy.openTV.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import italy.openTV.app.theme.ThemePreferences;
import italy.openTV.app.utils.ActivityPreferences;
import italy.openTV.app.utils.TimeHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void themeIsNormalUntilSet() {
        assertEquals("normal", new ThemePreferences(context).getTheme());
        new ThemePreferences(context).setTheme("dark");
        assertEquals("dark", new ThemePreferences(context).getTheme());
    }

    @Test
    public void activityIsInactiveUntilSet() {
        assertFalse(new ActivityPreferences(context).isActive());
        new ActivityPreferences(context).setActive(true);
        assertTrue(new ActivityPreferences(context).isActive());
    }

    @Test
    public void timestampIsEpochSeconds() {
        long before = System.currentTimeMillis() / 1000;
        long stamp = Long.parseLong(new TimeHelper().getUnixTimestamp());
        // The stamp must lie between two clock readings truncated to seconds; a value in
        // milliseconds would be about 1000 times too large and fail.
        assertTrue(before <= stamp && stamp <= System.currentTimeMillis() / 1000);
    }
}
