package se.tv4.tv4play.ui.tv.profile

/**
 * Maps an integer id to a retry or fallback on the activity's view model; ProfilesStateHandler
 * chooses the ids.
 */
internal class ActivityRetryAction(
    private val receiver: ProfilesActivity,
    private val actionId: Int,
) : () -> Unit {

    override fun invoke() {
        when (actionId) {
            0 -> {
                receiver.viewModel.tryAutomaticSelectProfile()
            }
            1 -> {
                receiver.viewModel.openProfileList()
            }
            2 -> {
                receiver.viewModel.openProfileList()
            }
            // Only id 3 leaves the screen; every other id keeps the activity open.
            3 -> {
                receiver.finish()
            }
            4 -> {
                receiver.viewModel.openAddProfile()
            }
            5 -> {
                receiver.viewModel.openProfileList()
            }
            6 -> {
                receiver.viewModel.openEditProfiles()
            }
            7 -> {
                receiver.viewModel.openProfileList()
            }
            else -> {
                receiver.viewModel.openProfileList()
            }
        }
    }
}
