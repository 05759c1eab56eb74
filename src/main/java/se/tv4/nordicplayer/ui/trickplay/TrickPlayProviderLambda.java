/*
 * Holds a TrickPlayProvider, a position and a duration, visible and selected flags, a Modifier,
 * changed and defaults, and when invoked with a Composer calls TrickPlay with all of them,
 * inserting the Composer after the Modifier. There is no classId, so invoke has a single path, and
 * the changed argument is changed | 1 passed through RecomposeScopeImplKt.a.
 */
package se.tv4.nordicplayer.ui.trickplay;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import se.tv4.nordicplayer.trickplay.TrickPlayProvider;

public final class TrickPlayProviderLambda implements Function2 {
    public final TrickPlayProvider provider;
    public final long position;
    public final long duration;
    public final boolean visible;
    public final boolean selected;
    public final Modifier modifier;
    public final int changed;
    public final int defaults;

    public TrickPlayProviderLambda(TrickPlayProvider provider, long position, long duration, boolean visible, boolean selected, Modifier modifier, int changed, int defaults) {
        this.provider = provider;
        this.position = position;
        this.duration = duration;
        this.visible = visible;
        this.selected = selected;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).intValue();
        int changedFlags = RecomposeScopeImplKt.a(this.changed | 1);
        Modifier modifier = this.modifier;
        int defaults = this.defaults;
        // position and duration are passed as stored, with no check here that position lies within
        // duration.
        TrickPlayKt.TrickPlay(this.provider, this.position, this.duration, this.visible, this.selected, modifier, composer, changedFlags, defaults);
        return Unit.INSTANCE;
    }
}
