/*
 * Button callback for the settings error dialog; kind 0 refetches profile settings and any other
 * kind finishes the activity.
 */
package se.tv4.tv4play.ui.mobile.profiles

internal const val RETRY_FETCH_CONFIG = 0
internal const val FINISH_ACTIVITY = 1

class ProfilesDialogAction(private val activity: ManageProfilesActivity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            RETRY_FETCH_CONFIG -> activity.viewModel.fetchProfileSettingsIfNotFetched()
            else -> activity.finish()
        }
    }
}
