/*
 * Turns each profile state from the view model into UI work on ProfilesActivity. Screen states
 * replace the fragment in the container and hide the loader, and Loading shows the loader.
 * NavigateToStartPage opens the hub and ends the activity. Failure states open an error dialog
 * whose retry and close handlers are ActivityRetryAction or ErrorRetryAction instances. The
 * handler holds no state of its own and acts only through the activity's binding, fragment manager
 * and view model.
 */
package se.tv4.tv4play.ui.tv.profile

import android.content.Intent
import android.os.Bundle
import se.tv4.tv4play.ui.common.dialogs.ErrorDialog
import se.tv4.tv4play.ui.common.widgets.view.hideView
import se.tv4.tv4play.ui.common.widgets.view.showView
import se.tv4.tv4play.ui.tv.navigation.TvHubActivity
import se.tv4.tv4play.ui.tv.profile.ProfilesViewModel.SelectProfileState.FailedToAutomaticSelectProfile
import se.tv4.tv4play.ui.tv.profile.ProfilesViewModel.SelectProfileState.FailedToOpenCreateProfile
import se.tv4.tv4play.ui.tv.profile.ProfilesViewModel.SelectProfileState.FailedToOpenEditProfile
import se.tv4.tv4play.ui.tv.profile.ProfilesViewModel.SelectProfileState.FailedToOpenEditProfiles
import se.tv4.tv4play.ui.tv.profile.ProfilesViewModel.SelectProfileState.FailedToOpenProfileList
import se.tv4.tv4play.ui.tv.profile.ProfilesViewModel.SelectProfileState.Loading
import se.tv4.tv4play.ui.tv.profile.ProfilesViewModel.SelectProfileState.NavigateToStartPage
import se.tv4.tv4play.ui.tv.profile.ProfilesViewModel.SelectProfileState.ShowAddProfile
import se.tv4.tv4play.ui.tv.profile.ProfilesViewModel.SelectProfileState.ShowDeleteProfile
import se.tv4.tv4play.ui.tv.profile.ProfilesViewModel.SelectProfileState.ShowEditProfile
import se.tv4.tv4play.ui.tv.profile.ProfilesViewModel.SelectProfileState.ShowEditProfileList
import se.tv4.tv4play.ui.tv.profile.ProfilesViewModel.SelectProfileState.ShowProfileList
import se.tv4.tv4play.ui.tv.profile.add.ProfileAddFragment
import se.tv4.tv4play.ui.tv.profile.delete.ProfileDeleteFragment
import se.tv4.tv4play.ui.tv.profile.edit.ProfileEditFragment
import se.tv4.tv4play.ui.tv.profile.edit.ProfileEditSelectFragment
import se.tv4.tv4play.ui.tv.profile.select.ProfileSelectFragment

internal class ProfilesStateHandler(
    private val activity: ProfilesActivity,
) : Function1<ProfilesViewModel.SelectProfileState, Unit> {

    override fun invoke(
        state: ProfilesViewModel.SelectProfileState,
    ) {
        // Any state not listed here reaches the empty else branch and changes nothing on screen.
        when (state) {
            is NavigateToStartPage -> {
                activity.startActivity(
                    Intent(activity, TvHubActivity::class.java).apply {
                        // Forwards the launching intent's data URI to the hub, so a link this
                        // activity was opened with is passed on. It stays null when there was
                        // none.
                        data = activity.intent?.data
                    }
                )
                // Finishing keeps this screen off the back stack, so pressing back in the hub does
                // not return here.
                activity.finish()
            }

            is Loading -> {
                // The loader stays visible until a screen state hides it. None of the failure
                // branches below hide it.
                activity.binding.loaderContainer.showView()
            }

            is ShowProfileList -> {
                // The activity's back-key check looks for this tag and swallows back while this
                // fragment is visible.
                activity.showFragment(ProfileSelectFragment(), "SELECT_PROFILE_FRAGMENT")
                activity.binding.loaderContainer.hideView()
            }

            is ShowEditProfileList -> {
                activity.showFragment(ProfileEditSelectFragment(), "SELECT_EDIT_PROFILE_FRAGMENT")
                activity.binding.loaderContainer.hideView()
            }

            is ShowAddProfile -> {
                activity.showFragment(ProfileAddFragment(), "ADD_PROFILE_FRAGMENT")
                activity.binding.loaderContainer.hideView()
            }

            is ShowEditProfile -> {
                // The profile is handed over as separate string and boolean arguments. The birth
                // year is turned into text, so 1990 is stored as "1990".
                activity.showFragment(
                    ProfileEditFragment().apply {
                        arguments = Bundle().also {
                            it.putString("PROFILE_ID_ARG", state.userProfile.id)
                            it.putString("PROFILE_NAME_ARG", state.userProfile.name)
                            it.putString("PROFILE_BIRTH_DATE_ARG", state.userProfile.yearOfBirth.toString())
                            it.putString("PROFILE_AVATAR_URL_ARG", state.userProfile.avatarUrl)
                            // The profile counts as removable exactly when it is not the default
                            // profile.
                            it.putBoolean("PROFILE_IS_REMOVABLE", state.userProfile.isNotDefault)
                            it.putBoolean("PROFILE_IS_CHILD", state.userProfile.isChild)
                        }
                    },
                    "EDIT_PROFILE_FRAGMENT"
                )
                activity.binding.loaderContainer.hideView()
            }

            is ShowDeleteProfile -> {
                activity.showFragment(ProfileDeleteFragment(), "DELETE_PROFILE_FRAGMENT")
                activity.binding.loaderContainer.hideView()
            }

            is FailedToOpenProfileList -> {
                // Retry (id 2) reopens the list. Close (id 3) finishes the activity, the only id
                // that does so.
                ErrorDialog.showErrorDialog(
                    context = activity,
                    onRetry = ActivityRetryAction(activity, 2),
                    onClose = ActivityRetryAction(activity, 3)
                )
            }

            is FailedToOpenCreateProfile -> {
                // Retry reopens the add screen, and close falls back to the profile list.
                ErrorDialog.showErrorDialog(
                    context = activity,
                    onRetry = ActivityRetryAction(activity, 4),
                    onClose = ActivityRetryAction(activity, 5)
                )
            }

            is FailedToOpenEditProfiles -> {
                // Retry reopens the edit list, and close falls back to the profile list.
                ErrorDialog.showErrorDialog(
                    context = activity,
                    onRetry = ActivityRetryAction(activity, 6),
                    onClose = ActivityRetryAction(activity, 7)
                )
            }

            is FailedToOpenEditProfile -> {
                // Retry needs the profile that failed, so it uses ErrorRetryAction with this state
                // as the payload. Close uses id 8, which ActivityRetryAction handles by opening
                // the profile list.
                ErrorDialog.showErrorDialog(
                    context = activity,
                    onRetry = ErrorRetryAction(0, activity, state),
                    onClose = ActivityRetryAction(activity, 8)
                )
            }

            is FailedToAutomaticSelectProfile -> {
                // Retry (id 0) tries automatic selection again, and close (id 1) shows the profile
                // list instead.
                ErrorDialog.showErrorDialog(
                    context = activity,
                    onRetry = ActivityRetryAction(activity, 0),
                    onClose = ActivityRetryAction(activity, 1)
                )
            }

            else -> {}
        }
    }
}
