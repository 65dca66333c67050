/*
 * Static helpers that each forward to a single platform call. They build or copy
 * WindowInsets.Builder objects, set individual inset types on a builder, set a system trace
 * counter and turn off navigation bar contrast for a window. No state is kept between calls.
 */
package app.windowinsets;

import android.graphics.Insets;
import android.os.Trace;
import android.view.Window;
import android.view.WindowInsets;

public abstract class WindowInsetsHelper {

    public static WindowInsets.Builder createBuilder() {
        return new WindowInsets.Builder();
    }

    /**
     * The new builder starts from the values of the given insets, so only the types set afterwards
     * differ from them.
     */
    public static WindowInsets.Builder createBuilderFrom(WindowInsets insets) {
        return new WindowInsets.Builder(insets);
    }

    public static void linkRenderCounter(long nextRenderCounter) {
        // Records the value under the counter name "RenderWindow" in the system trace, where it
        // can be followed over time.
        Trace.setCounter("RenderWindow", nextRenderCounter);
    }

    public static void disableNavigationBarContrast(Window window) {
        // Stops the system from adding its own contrast scrim behind the navigation bar of this
        // window.
        window.setNavigationBarContrastEnforced(false);
    }

    public static void setSystemWindowInsets(
            WindowInsets.Builder builder,
            Insets insets
    ) {
        builder.setSystemWindowInsets(insets);
    }

    public static void setStableInsets(WindowInsets.Builder builder, Insets insets) {
        // Stable insets are the ones that do not change when system bars are hidden or shown.
        builder.setStableInsets(insets);
    }

    public static void setSystemGestureInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setSystemGestureInsets(insets);
    }

    public static void setMandatorySystemGestureInsets(WindowInsets.Builder builder, Insets insets) {
        // Mandatory system gesture insets mark the areas where system gestures always take
        // priority over the app.
        builder.setMandatorySystemGestureInsets(insets);
    }

    public static void setTappableElementInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setTappableElementInsets(insets);
    }

}
