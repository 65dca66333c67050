package app.compat2;

import androidx.core.view.MenuHostHelper;
import androidx.core.view.MenuProvider;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Lifecycle observer that calls the menu host helper's c method with its menu provider once the
 * observed owner reports ON_DESTROY, and ignores every other event.
 */
public final /* synthetic */ class MenuProviderDestroyObserver implements LifecycleEventObserver {
    public final /* synthetic */ MenuHostHelper menuHostHelper;
    public final /* synthetic */ MenuProvider menuProvider;

    public MenuProviderDestroyObserver(MenuHostHelper menuHostHelper, MenuProvider menuProvider) {
        this.menuHostHelper = menuHostHelper;
        this.menuProvider = menuProvider;
    }

    @Override
    public final /* synthetic */ void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        MenuHostHelper menuHostHelper = this.menuHostHelper;
        // Calling getClass on the helper throws NullPointerException if it is null, before the
        // event is checked.
        menuHostHelper.getClass();
        if (event == Lifecycle.Event.ON_DESTROY) {
            menuHostHelper.c(this.menuProvider);
        }
    }
}
