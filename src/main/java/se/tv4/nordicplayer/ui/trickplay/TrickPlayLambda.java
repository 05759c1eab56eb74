/*
 * Holds a long position, an ImageBitmapRegion, a frame width and height, three boolean flags, a
 * Modifier, changed and defaults, and acts as a Function2 taking a Composer and an Integer. The
 * Integer is unboxed and its value discarded. An argument of any other type makes the cast throw
 * ClassCastException, and a null one throws NullPointerException.
 */
package se.tv4.nordicplayer.ui.trickplay;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Re-invokes ThumbnailCard with every captured argument. It has a single branch and no
 * classId.
 */
public final class TrickPlayLambda implements Function2 {
    public final long position;
    public final ImageBitmapRegion region;
    public final int frameWidth;
    public final int frameHeight;
    public final boolean visible;
    public final boolean selected;
    public final boolean showPosition;
    public final Modifier modifier;
    public final int changed;
    public final int defaults;

    /**
     * The parameters follow ThumbnailCard's own order, with changed and defaults last, so
     * construction mirrors the call made in invoke.
     */
    public TrickPlayLambda(long position, ImageBitmapRegion region, int frameWidth, int frameHeight, boolean visible, boolean selected, boolean showPosition, Modifier modifier, int changed, int defaults) {
        this.position = position;
        this.region = region;
        this.frameWidth = frameWidth;
        this.frameHeight = frameHeight;
        this.visible = visible;
        this.selected = selected;
        this.showPosition = showPosition;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).intValue();
        // changed | 1 forces the lowest bit on before RecomposeScopeImplKt.a, while defaults is
        // passed exactly as captured.
        int changedFlags = RecomposeScopeImplKt.a(this.changed | 1);
        Modifier modifier = this.modifier;
        int defaults = this.defaults;
        TrickPlayKtKt.ThumbnailCard(this.position, this.region, this.frameWidth, this.frameHeight, this.visible, this.selected, this.showPosition, modifier, composer, changedFlags, defaults);
        return Unit.INSTANCE;
    }
}
