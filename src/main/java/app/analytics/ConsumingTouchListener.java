/*
 * Touch listener that reports every touch as consumed, so the view's own touch handling never
 * runs.
 */
package app.analytics;

import android.view.MotionEvent;
import android.view.View;

public final class ConsumingTouchListener implements View.OnTouchListener {
    @Override public final boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }
}
