/*
 * Static helper that cannot be instantiated; screens call setup so that their own header replaces
 * the action bar.
 */
package ui;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Set-up shared by the screens that carry their own back icon and title.
 */
public final class ActivityUtils {
    private ActivityUtils() {
    }

    /**
     * Hides the action bar, since the screen's layout draws its own back icon and title.
     */
    public static void setup(AppCompatActivity activity) {
        ActionBar actionBar = activity.getSupportActionBar();
        // Null when the activity's theme gives it no action bar, and then there is nothing to
        // hide.
        if (actionBar != null) {
            actionBar.hide();
        }
    }
}
