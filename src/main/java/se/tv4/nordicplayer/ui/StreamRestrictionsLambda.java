/*
 * Captures the arguments of StreamRestrictionMessage: text, a Modifier, an onClick Function0, a
 * long color, two int values and changed. When invoked with a Composer, it calls
 * StreamRestrictionMessage with them in that order. The Composer goes just before the changed
 * argument, which is changed | 1 passed through RecomposeScopeImplKt.a.
 */
package se.tv4.nordicplayer.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class StreamRestrictionsLambda implements Function2 {
    public final int classId;
    public final String text;
    public final Modifier modifier;
    public final Function0 onClick;
    public final long color;
    public final int primaryValue;
    public final int secondaryValue;
    public final int changed;

    /**
     * classId is the final parameter and only steers the switch in invoke; onClick is stored and
     * handed on without being called here.
     */
    public StreamRestrictionsLambda(String text, Modifier modifier, Function0 onClick, long color, int primaryValue, int secondaryValue, int changed, int classId) {
        this.classId = classId;
        this.text = text;
        this.modifier = modifier;
        this.onClick = onClick;
        this.color = color;
        this.primaryValue = primaryValue;
        this.secondaryValue = secondaryValue;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        // classId 0 and every other value lead to the same StreamRestrictionMessage call with the
        // same arguments, so the result does not depend on classId.
        switch (this.classId) {
            case 0:
                Composer composer = (Composer) composerObj;
                ((Integer) changedObj).intValue();
                StreamRestrictionsKt.StreamRestrictionMessage(this.text, this.modifier, this.onClick, this.color, this.primaryValue, this.secondaryValue, composer, RecomposeScopeImplKt.a(this.changed | 1));
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) composerObj;
                ((Integer) changedObj).intValue();
                StreamRestrictionsKt.StreamRestrictionMessage(this.text, this.modifier, this.onClick, this.color, this.primaryValue, this.secondaryValue, composer2, RecomposeScopeImplKt.a(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
