/*
 * Animator update listener that colours an app bar on each frame. It passes the animated value and
 * the default colours of two ColorStateLists to MaterialColors.e, then applies the resulting
 * colour as a single-colour tint on the given drawable through l. The app bar's g0 drawable gets
 * the same colour only when its h0 value equals the stored target tint; otherwise g0 keeps its
 * current tint.
 */
package app.appbar;

import android.animation.ValueAnimator;
import android.content.res.ColorStateList;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.shape.MaterialShapeDrawable;

import java.util.ArrayList;

public final class AppBarColorAnimator implements ValueAnimator.AnimatorUpdateListener {

    public final AppBarLayout appBarLayout;
    public final ColorStateList fromColor;
    public final ColorStateList toColor;
    public final MaterialShapeDrawable shapeDrawable;
    public final Integer targetTint;

    public AppBarColorAnimator(AppBarLayout abl, ColorStateList from, ColorStateList to, MaterialShapeDrawable drawable, Integer tint) {
        this.appBarLayout = abl;
        this.fromColor = from;
        this.toColor = to;
        this.shapeDrawable = drawable;
        this.targetTint = tint;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        AppBarLayout abl = this.appBarLayout;
        ArrayList listeners = abl.c0;
        float retsult = ((Float)animation.getAnimatedValue());
        // Only getDefaultColor is read from each list, so per-state colours in either
        // ColorStateList play no part in the result.
        int evaluated = MaterialColors.e(retsult,
                this.fromColor.getDefaultColor(),
                this.toColor.getDefaultColor());
        ColorStateList tintColor = ColorStateList.valueOf(evaluated);
        MaterialShapeDrawable curbg = this.shapeDrawable;
        curbg.l(tintColor);
        // Both null checks are needed: g0 may be absent, and a null h0 never matches, even when
        // targetTint is null too.
        if (abl.g0 != null) {
            Integer tint = abl.h0;
            if (tint != null && tint.equals(this.targetTint)) {
                abl.g0.setTint(evaluated);
            }
        }
        if (!listeners.isEmpty()) {
            for (Object listener : listeners) {
                if (listener != null) {
                    throw new ClassCastException();
                }
                if (curbg.e.c != null) {
                    throw null;
                }
            }
        }
    }
}
