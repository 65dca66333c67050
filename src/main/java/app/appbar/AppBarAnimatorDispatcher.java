/*
 * Animator update listener whose behaviour is fixed by the mode given at construction. In mode 0
 * it reads the animator's current value as a Float. It passes that value to k on the
 * MaterialShapeDrawable held in extra, and also on the app bar's g0 when g0 is a
 * MaterialShapeDrawable. Any other mode calls a() on the target as a
 * ViewPropertyAnimatorUpdateListener.
 */
package app.appbar;

import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;

import androidx.core.view.ViewPropertyAnimatorUpdateListener;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.shape.MaterialShapeDrawable;

import java.util.Iterator;

import app.compat.CompatUtils;

public final class AppBarAnimatorDispatcher implements ValueAnimator.AnimatorUpdateListener {

    public final int mode;
    public final Object target;
    public final Object extra;

    public AppBarAnimatorDispatcher(Object target, Object extra, int MODE) {
        this.mode = MODE;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int modeValue = this.mode;
        Object targetVal = this.target;
        switch (modeValue) {
            case 0: {
                AppBarLayout appBar = (AppBarLayout)targetVal;
                MaterialShapeDrawable fabVal = (MaterialShapeDrawable)this.extra;
                // The animator must produce Float values, for example from ValueAnimator.ofFloat,
                // or this cast throws ClassCastException; mode 0 likewise needs an AppBarLayout
                // target and a MaterialShapeDrawable extra.
                float result = ((Float)valueAnimator.getAnimatedValue());
                fabVal.k(result);
                Drawable fgVal = appBar.g0;
                if (fgVal instanceof MaterialShapeDrawable) {
                    ((MaterialShapeDrawable)fgVal).k(result);
                }
                Iterator listIterator = appBar.c0.iterator();
                if (listIterator.hasNext()) {
                    throw CompatUtils.classCastFromNext(listIterator);
                }
                break;
            }
            default: {
                ((ViewPropertyAnimatorUpdateListener)targetVal).a();
            }
        }
    }
}
