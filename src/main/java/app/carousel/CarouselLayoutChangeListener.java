/*
 * Layout change listener that posts a mode 2 DispatchRunnable for the carousel layout manager
 * whenever the view's bounds change.
 */
package app.carousel;

import android.view.View;

import com.google.android.material.carousel.CarouselLayoutManager;

import app.circle.askhandlers.DispatchRunnable;

public final class CarouselLayoutChangeListener implements View.OnLayoutChangeListener {

    public final CarouselLayoutManager layoutManager;

    public CarouselLayoutChangeListener(CarouselLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public final void onLayoutChange(View view, int n, int n2, int n3, int n4, int n5, int n6, int n7, int n8) {
        // The first four values are the new left, top, right and bottom, and the last four are the
        // old ones; an unchanged layout posts nothing.
        if (!(n == n5 && n2 == n6 && n3 == n7 && n4 == n8)) {
            view.post(new DispatchRunnable(this.layoutManager, 2));
        }
    }
}
