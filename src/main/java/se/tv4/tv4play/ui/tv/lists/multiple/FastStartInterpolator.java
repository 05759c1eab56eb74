/*
 * Interpolator that runs at double speed: an input of 0.25 gives 0.5, and inputs from 0.5 onward
 * are clamped to 1.
 */
package se.tv4.tv4play.ui.tv.lists.multiple;

import android.view.animation.Interpolator;

public final class FastStartInterpolator implements Interpolator {
    @Override // android.animation.TimeInterpolator
    public final float getInterpolation(float input) {
        return Math.min(1.0f, input * 2.0f);
    }
}
