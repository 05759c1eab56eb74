/*
 * Captures visible, a Modifier, changed and defaults, and on invoke forwards all four plus the
 * supplied Composer to one of two composables chosen by classId: 0 goes to ControlsIndicator and
 * any other value goes to LoadingSpinner. Both branches build their changed argument the same way,
 * from changed | 1 via RecomposeScopeImplKt.a, and pass defaults unchanged.
 */
package se.tv4.nordicplayer.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ControlsLambda implements Function2 {
    public final int classId;
    public final boolean visible;
    public final Modifier modifier;
    public final int changed;
    public final int defaults;

    /**
     * classId comes last in the argument list, and the other parameters appear in the order both
     * target composables take them, with the Composer inserted before changed.
     */
    public ControlsLambda(boolean visible, Modifier modifier, int changed, int defaults, int classId) {
        this.classId = classId;
        this.visible = visible;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        int id = this.classId;
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).intValue();
        switch (id) {
            case 0:
                int changedFlags = RecomposeScopeImplKt.a(this.changed | 1);
                ControlsKt.ControlsIndicator(this.visible, this.modifier, composer, changedFlags, this.defaults);
                return Unit.INSTANCE;
            default:
                int changedFlags2 = RecomposeScopeImplKt.a(this.changed | 1);
                se.tv4.tv4play.ui.common.player.ui.ComponentsKt.LoadingSpinner(this.visible, this.modifier, composer, changedFlags2, this.defaults);
                return Unit.INSTANCE;
        }
    }
}
