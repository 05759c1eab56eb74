/*
 * Action that either skips or attempts automatic profile selection on a ProfilesViewModel. With
 * the flag set it calls continueWithoutAutoSelect directly. Otherwise it hands the view model's
 * scope and a tryAutomaticSelectProfile block to BuildersKt.c. It returns Unit on both paths.
 */
package se.tv4.tv4play.ui.tv.profile;

import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;

public final class AutoSelectProfileAction implements Function0 {
    public final boolean skipAutomaticSelection;
    public final ProfilesViewModel viewModel;

    public AutoSelectProfileAction(boolean skipAutomaticSelection, ProfilesViewModel viewModel) {
        this.skipAutomaticSelection = skipAutomaticSelection;
        this.viewModel = viewModel;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ProfilesViewModel profilesViewModel = this.viewModel;
        if (skipAutomaticSelection) {
            profilesViewModel.continueWithoutAutoSelect();
        } else {
            // The view model's scope is cancelled when the view model is cleared, which ends any
            // selection attempt still pending.
            BuildersKt.c(ViewModelKt.getViewModelScope(profilesViewModel), null, null,
                    new ProfilesViewModel$tryAutomaticSelectProfile$1(profilesViewModel, null), 3);
        }
        return Unit.INSTANCE;
    }
}
