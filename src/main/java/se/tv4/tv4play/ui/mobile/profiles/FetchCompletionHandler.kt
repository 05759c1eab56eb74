/*
 * Clears one of the view model's three fetch-job fields when invoked, whether the fetch ended with
 * a throwable or with null, choosing the field by kind; any kind other than 0 or 1 clears
 * profileSettingsJob.
 */
package se.tv4.tv4play.ui.mobile.profiles

internal const val FETCH_AVATAR_URLS = 0
internal const val FETCH_CHILDREN_CONFIGURATION = 1
internal const val FETCH_PROFILE_SETTINGS = 2

class FetchCompletionHandler(private val viewModel: ManageProfilesViewModel, private val kind: Int) : (Throwable?) -> Unit {
    override fun invoke(throwable: Throwable?) {
        when (kind) {
            FETCH_AVATAR_URLS -> viewModel.profileAvatarUrlsJob = null
            FETCH_CHILDREN_CONFIGURATION -> viewModel.childProfilesConfigurationJob = null
            else -> viewModel.profileSettingsJob = null
        }
    }
}
