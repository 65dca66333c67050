/*
 * Thin static wrappers that each make one call into newer Android APIs (typed flag objects, typed
 * parcelable extras, back callbacks, recents and picture-in-picture settings), so callers reach
 * those APIs only through these methods.
 */
package app.compat;

import android.app.Activity;
import android.app.PictureInPictureParams;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Messenger;
import android.util.Rational;
import android.window.OnBackInvokedCallback;

public abstract class ApiCompat {
    public static PackageManager.ResolveInfoFlags resolveInfoFlagsDefaultOnly() {
        return PackageManager.ResolveInfoFlags.of(PackageManager.MATCH_DEFAULT_ONLY); // 0x10000
    }

    /**
     * A plain cast: any object that is not an OnBackInvokedCallback throws ClassCastException.
     */
    public static OnBackInvokedCallback asBackCallback(Object cb) {
        return (OnBackInvokedCallback) cb;
    }

    public static Object getClientMessenger(Intent intent) {
        // Returns null when the intent has no extra under this key.
        return intent.getParcelableExtra("ClientCallbackMessenger", Messenger.class);
    }

    public static void disableRecentsScreenshot(Activity activity) {
        activity.setRecentsScreenshotEnabled(false);
    }

    public static void setPipExpandedRatio(PictureInPictureParams.Builder builder, Rational rational) {
        builder.setExpandedAspectRatio(rational);
    }

    public static PackageManager.PackageInfoFlags packageInfoFlagsNone() {
        return PackageManager.PackageInfoFlags.of(0); // 0x0
    }

    public static PackageManager.PackageInfoFlags packageInfoFlagsBase() {
        return PackageManager.PackageInfoFlags.of(PackageManager.GET_ACTIVITIES); // 0x1
    }

    public static PackageManager.PackageInfoFlags packageInfoFlagsSigning() {
        return PackageManager.PackageInfoFlags.of(PackageManager.GET_SIGNING_CERTIFICATES); // 0x8000000
    }

    /**
     * The returned PackageInfo is discarded; the call matters only for throwing
     * NameNotFoundException when that package is not installed.
     */
    public static void verifyPackageInstalled(PackageManager packageManager, PackageManager.PackageInfoFlags packageInfoFlags) throws PackageManager.NameNotFoundException {
        packageManager.getPackageInfo("world.mnetplus", packageInfoFlags);
    }
}
