package app.compat2;

import androidx.core.view.MenuHostHelper;
import androidx.core.view.MenuProvider;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Lifecycle observer that keeps a menu provider in the host helper's provider list only while the
 * owner is at or above a target state. On the event that reaches the target it adds the provider
 * and runs the invalidate callback. On the event that leaves the target it removes the provider
 * and runs the callback. On ON_DESTROY it passes the provider to the helper's c method instead.
 */
public final /* synthetic */ class MenuProviderStateObserver implements LifecycleEventObserver {
    public final /* synthetic */ MenuHostHelper menuHostHelper;
    public final /* synthetic */ Lifecycle.State state;
    public final /* synthetic */ MenuProvider menuProvider;

    public MenuProviderStateObserver(MenuHostHelper menuHostHelper, Lifecycle.State state, MenuProvider menuProvider) {
        this.menuHostHelper = menuHostHelper;
        this.state = state;
        this.menuProvider = menuProvider;
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        Lifecycle.Event upEvent;
        MenuHostHelper menuHostHelper = this.menuHostHelper;
        Runnable runnable = menuHostHelper.mOnInvalidateMenuCallback;
        CopyOnWriteArrayList menuProviders = menuHostHelper.mMenuProviders;
        Lifecycle.Event.Companion.getClass();
        Lifecycle.State state = this.state;
        // Event that brings the lifecycle up to the target state
        int ordinal = state.ordinal();
        Lifecycle.Event downEvent = null;
        if (ordinal != 2) {
            if (ordinal != 3) {
                if (ordinal == 4) {
                    upEvent = Lifecycle.Event.ON_RESUME;
                } else {
                    upEvent = null;
                }
            } else {
                upEvent = Lifecycle.Event.ON_START;
            }
        } else {
            upEvent = Lifecycle.Event.ON_CREATE;
        }
        MenuProvider menuProvider = this.menuProvider;
        // The up event is checked before ON_DESTROY, and each matching case returns at once, so
        // one event triggers at most one action.
        if (event == upEvent) {
            menuProviders.add(menuProvider);
            runnable.run();
            return;
        }
        Lifecycle.Event destroyEvent = Lifecycle.Event.ON_DESTROY;
        if (event == destroyEvent) {
            menuHostHelper.c(menuProvider);
            return;
        }
        // Event that takes the lifecycle down out of the target state
        int ordinal2 = state.ordinal();
        if (ordinal2 != 2) {
            if (ordinal2 != 3) {
                if (ordinal2 == 4) {
                    downEvent = Lifecycle.Event.ON_PAUSE;
                }
            } else {
                downEvent = Lifecycle.Event.ON_STOP;
            }
        } else {
            downEvent = destroyEvent;
        }
        if (event == downEvent) {
            menuProviders.remove(menuProvider);
            runnable.run();
        }
    }
}
