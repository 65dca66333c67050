/*
 * Static wrappers over WindowInsetsController.setSystemBarsAppearance and SdkExtensions. Each
 * setter passes an appearance value and a mask, so only the masked bits change.
 */
package app.compat2;

import android.os.ext.SdkExtensions;
import android.view.WindowInsetsController;

public abstract class SystemBarsHelper {
    public static void clearLightNavigationBars(WindowInsetsController windowInsetsController) {
        // A value of 0 under mask 16 turns off just that bit and leaves the other appearance flags
        // as they are.
        windowInsetsController.setSystemBarsAppearance(0, 16);
    }

    public static void clearLightStatusBars(WindowInsetsController windowInsetsController) {
        windowInsetsController.setSystemBarsAppearance(0, 8);
    }

    public static void clearSystemBarsAppearance(WindowInsetsController windowInsetsController) {
        // With a zero mask no appearance bit changes, whatever the value.
        windowInsetsController.setSystemBarsAppearance(0, 0);
    }

    public static int getSdkExtensionVersion() {
        return SdkExtensions.getExtensionVersion(1000000);
    }

    public static void setLightNavigationBars(WindowInsetsController windowInsetsController) {
        // Value and mask are equal, so only that bit is switched on.
        windowInsetsController.setSystemBarsAppearance(16, 16);
    }

    public static void setLightStatusBars(WindowInsetsController windowInsetsController) {
        windowInsetsController.setSystemBarsAppearance(8, 8);
    }
}
