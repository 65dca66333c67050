/*
 * Supplies an ads SDK initialization-complete listener that ignores the reported status, for
 * callers that must pass a listener.
 */
package ads;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class EmptyInitListener implements OnInitializationCompleteListener {
    @Override
    public void onInitializationComplete(InitializationStatus status) {
        // Intentionally empty
    }
}
