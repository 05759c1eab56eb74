/*
 * Maps an integer action id to a single call on the ProfilesActivity's view model, or to finishing
 * that activity. ProfilesStateHandler passes these as the retry and close handlers of error
 * dialogs.
 */
package se.tv4.tv4play.ui.tv.profile

internal class ActivityRetryAction(
    private val activity: ProfilesActivity,
    private val actionId: Int,
) : () -> Unit {

    override fun invoke() {
        when (actionId) {
            0 -> {
                activity.viewModel.tryAutomaticSelectProfile()
            }
            1 -> {
                activity.viewModel.openProfileList()
            }
            2 -> {
                activity.viewModel.openProfileList()
            }
            3 -> {
                activity.finish()
            }
            4 -> {
                activity.viewModel.openAddProfile()
            }
            5 -> {
                activity.viewModel.openProfileList()
            }
            6 -> {
                activity.viewModel.openEditProfiles()
            }
            7 -> {
                activity.viewModel.openProfileList()
            }
            else -> {
                // Id 8 lands here. ProfilesStateHandler uses it to close a failed edit-profile
                // dialog, and any id outside 0 to 8 lands here too.
                activity.viewModel.openProfileList()
            }
        }
    }
}
