/*
 * Captures a start time, a count, a Modifier, a visibility flag, changed and defaults, and when
 * invoked with a Composer calls StreamStartCountdown with them, placing the Composer after
 * visible. Both switch branches make the same call, so classId does not change the outcome.
 */
package se.tv4.nordicplayer.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StreamStartCountdownLambda implements Function2 {
    public final int classId;
    public final long startTime;
    public final int count;
    public final Modifier modifier;
    public final boolean visible;
    public final int changed;
    public final int defaults;

    /**
     * classId is taken last; changed and defaults are stored as given and are only used to build
     * the trailing arguments of StreamStartCountdown.
     */
    public StreamStartCountdownLambda(long startTime, int count, Modifier modifier, boolean visible, int changed, int defaults, int classId) {
        this.classId = classId;
        this.startTime = startTime;
        this.count = count;
        this.modifier = modifier;
        this.visible = visible;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (this.classId) {
            case 0:
                Composer composer = (Composer) composerObj;
                ((Integer) changedObj).intValue();
                // changed | 1 sets the lowest bit before RecomposeScopeImplKt.a, so a changed of 6
                // goes in as 7, while defaults is passed through unchanged.
                int changedFlags = RecomposeScopeImplKt.a(this.changed | 1);
                StreamStartCountdownKt.StreamStartCountdown(this.startTime, this.count, this.modifier, this.visible, composer, changedFlags, this.defaults);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) composerObj;
                ((Integer) changedObj).intValue();
                int changedFlags2 = RecomposeScopeImplKt.a(this.changed | 1);
                StreamStartCountdownKt.StreamStartCountdown(this.startTime, this.count, this.modifier, this.visible, composer2, changedFlags2, this.defaults);
                return Unit.INSTANCE;
        }
    }
}
