/*
 * Listener for a context menu's my-list toggle, holding the fragment and option config given at
 * construction. Each invoke reads a Boolean and hands the fragment's lifecycle scope, plus a
 * ContextMenuFragment$toggleInMyList$1 block built from the fragment, that Boolean and the config,
 * to BuildersKt.c. It then returns Unit.
 */
package se.tv4.tv4play.ui.tv.contextmenu;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;

import se.tv4.tv4play.ui.common.contextmenu.ContextMenuConfig;

public final class ToggleMyListListener implements Function1 {
    public final ContextMenuConfig.OptionsConfig.ToggleMyListOptionConfig config;
    public final ContextMenuFragment fragment;

    public ToggleMyListListener(ContextMenuFragment contextMenuFragment, ContextMenuConfig.OptionsConfig.ToggleMyListOptionConfig toggleMyListOptionConfig) {
        this.fragment = contextMenuFragment;
        this.config = toggleMyListOptionConfig;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object o) {
        // Unboxing cast: a null or non-Boolean argument throws here, before anything is handed on.
        boolean isInMyList = (Boolean) o;
        ContextMenuFragment fragment = this.fragment;
        BuildersKt.c(LifecycleOwnerKt.getLifecycleScope(fragment), null, null,
                new ContextMenuFragment$toggleInMyList$1(fragment, isInMyList, this.config, null), 3);
        return Unit.INSTANCE;
    }
}
