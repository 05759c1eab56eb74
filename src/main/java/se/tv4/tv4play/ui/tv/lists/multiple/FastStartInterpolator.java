package se.tv4.tv4play.ui.tv.lists.multiple;

import android.view.animation.Interpolator;

public final class FastStartInterpolator implements Interpolator {
    @Override // android.animation.TimeInterpolator
    public final float getInterpolation(float f) {
        return Math.min(1.0f, f * 2.0f);
    }
}
