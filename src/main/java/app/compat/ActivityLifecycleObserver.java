/*
 * Reacts to lifecycle events in one of three ways, chosen by the kind fixed at construction and
 * applied to a single target. Kind 0 takes the target as a ComponentActivity and, on ON_STOP only,
 * cancels pending input events on its decor view. Kind 1 hands the owner and event to
 * ComponentActivity.x for every event. Every other kind takes the target as a
 * SavedStateRegistryImpl and sets its h flag to true on ON_START and false on ON_STOP, leaving it
 * unchanged otherwise.
 */
package app.compat;

import android.view.View;
import android.view.Window;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.savedstate.internal.SavedStateRegistryImpl;

public final class ActivityLifecycleObserver implements LifecycleEventObserver {
    /**
     * Its runtime type must match kind; a mismatch surfaces as a ClassCastException at the first
     * event, not at construction.
     */
    public final Object target;

    public final int kind;

    public ActivityLifecycleObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                ComponentActivity componentActivity = (ComponentActivity) target;
                int ignored = ComponentActivity.e;
                if (event == Lifecycle.Event.ON_STOP) {
                    Window window = componentActivity.getWindow();
                    if (window != null) {
                        // peekDecorView returns null instead of creating the decor view, so an
                        // activity that never built one is left untouched.
                        View peekDecorView = window.peekDecorView();
                        if (peekDecorView != null) {
                            peekDecorView.cancelPendingInputEvents();
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 1:
                ComponentActivity.x((ComponentActivity) target, lifecycleOwner, event);
                return;
            default:
                SavedStateRegistryImpl savedStateRegistryImpl = (SavedStateRegistryImpl) target;
                if (event == Lifecycle.Event.ON_START) {
                    savedStateRegistryImpl.h = true;
                    return;
                } else if (event == Lifecycle.Event.ON_STOP) {
                    savedStateRegistryImpl.h = false;
                    return;
                } else {
                    return;
                }
        }
    }
}
