/*
 * A Function2 that takes a Composer and replays a FocusableTextButton call. The constructor stores
 * every argument of that call, and invoke passes them on unchanged together with the supplied
 * Composer and an adjusted change mask. It returns Unit.
 */
package se.tv4.tv4play.ui.common.player.endscreen;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

public final class EndScreenButtonContent implements Function2 {
    public final boolean $enabled;
    public final boolean $focusable;
    public final Integer $iconRes;
    public final Function0<Unit> $onClick;
    public final Modifier $modifier;
    public final int $labelRes;
    public final Function4 $leadingContent;
    public final Function4 $trailingContent;
    /**
     * Change bit mask captured with the original call; invoke sets its lowest bit before handing
     * it on.
     */
    public final int $changedFlags;

    public EndScreenButtonContent(Function0<Unit> onClick, Modifier modifier, boolean enabled, Integer iconRes, int labelRes, boolean focusable, Function4 leadingContent, Function4 trailingContent, int changedFlags) {
        this.$onClick = onClick;
        this.$modifier = modifier;
        this.$enabled = enabled;
        this.$iconRes = iconRes;
        this.$labelRes = labelRes;
        this.$focusable = focusable;
        this.$leadingContent = leadingContent;
        this.$trailingContent = trailingContent;
        this.$changedFlags = changedFlags;
    }

    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // ORs in bit 1 first, so stored flags 0 become 1 and flags 4 become 5, then passes the
        // result through RecomposeScopeImplKt.a.
        int changed = RecomposeScopeImplKt.a(this.$changedFlags | 1);
        Function0<Unit> onClick = this.$onClick;
        Modifier modifier = this.$modifier;
        boolean enabled = this.$enabled;
        Integer iconRes = this.$iconRes;
        int labelRes = this.$labelRes;
        boolean focusable = this.$focusable;
        Function4 leadingContent = this.$leadingContent;
        Function4 trailingContent = this.$trailingContent;
        // Arguments go through in the same order they were stored, with the Composer and mask
        // last.
        EndScreenButtonKt.FocusableTextButton(onClick, modifier, enabled, iconRes, labelRes, focusable, leadingContent, trailingContent, composer, changed);
        return Unit.INSTANCE;
    }
}
