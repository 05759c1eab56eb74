/*
 * Re-runs a failed profile operation, opens a search context menu or hands an episode item to a
 * callback. It chooses what to do by an integer action id, and the untyped receiver and payload
 * are cast according to that id. Ids 0 to 3 take a profiles screen and a failure state that
 * carries the arguments of the call that failed, and they issue that call again on the view model.
 * Ids 4 to 8 take the search screen and a content item. Ids 9, 10, 11 and any other id take an
 * optional callback and an episode list item.
 */
package se.tv4.tv4play.ui.tv.profile

import se.tv4.tv4play.domain.model.content.movie.Movie
import se.tv4.tv4play.domain.model.content.page.Page
import se.tv4.tv4play.domain.model.content.program.ProgramAsset
import se.tv4.tv4play.domain.model.content.series.Series
import se.tv4.tv4play.domain.model.content.sport.SportEvent
import se.tv4.tv4play.ui.tv.lists.episode.model.TV4EpisodeListItem
import se.tv4.tv4play.ui.tv.profile.add.ProfileAddFragment
import se.tv4.tv4play.ui.tv.profile.edit.ProfileEditFragment
import se.tv4.tv4play.ui.tv.profile.select.ProfileSelectFragment
import se.tv4.tv4play.ui.tv.search.SearchFragment

internal class ErrorRetryAction(
    private val actionId: Int,
    private val receiver: Any?,
    private val data: Any?,
) : () -> Unit {

    /**
     * The casts fail at run time if the receiver or payload does not match the id. For the
     * function-type casts, only the function arity is checked, because the parameter type is
     * erased.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (actionId) {
            0 -> {
                val profilesActivity = receiver as ProfilesActivity
                // The local name shadows the data property, so from here on data means the cast
                // failure state.
                val data = data as ProfilesViewModel.SelectProfileState.FailedToOpenEditProfile
                profilesActivity.viewModel.openEditProfile(data.userProfile)
            }
            1 -> {
                val profileAddFragment = receiver as ProfileAddFragment
                val data = data as ProfilesViewModel.SelectProfileState.FailedToCreateProfile
                // Creation is retried with the same four values that the failed attempt recorded
                // in the state.
                profileAddFragment.profilesViewModel.createProfile(
                    profileName = data.profileName,
                    profileBirthYear = data.profileBirthYear,
                    profileAvatarUrl = data.profileAvatarUrl,
                    isProfileChild = data.isProfileChild
                )
            }
            2 -> {
                val profileEditFragment = receiver as ProfileEditFragment
                val data = data as ProfilesViewModel.SelectProfileState.FailedToUpdateProfile
                // These arguments are passed by position in the order birth year, id, name, avatar
                // URL and child flag. A change to updateProfile's parameter order has to be
                // mirrored here.
                profileEditFragment.profilesViewModel.updateProfile(
                    data.profileBirthYear,
                    data.profileId,
                    data.profileName,
                    data.profileAvatarUrl,
                    data.isProfileChild
                )
            }
            3 -> {
                val profileSelectFragment = receiver as ProfileSelectFragment
                val data = data as ProfilesViewModel.SelectProfileState.FailedToSelectProfile
                // The child flag is read from the profile inside the item rather than stored
                // separately in the state.
                profileSelectFragment.profilesViewModel.selectProfile(
                    profileItem = data.profileItem,
                    shouldAutomaticSelect = data.shouldAutomaticSelect,
                    isChildProfile = data.profileItem.profile.isChild
                )
            }
            4 -> {
                val searchFragment = receiver as SearchFragment
                val movie = data as Movie
                // The cast fixes which content type is handed to showContextMenu, and the same
                // applies to ids 5 to 8.
                searchFragment.showContextMenu(movie)
            }
            5 -> {
                val searchFragment = receiver as SearchFragment
                val series = data as Series
                searchFragment.showContextMenu(series)
            }
            6 -> {
                val searchFragment = receiver as SearchFragment
                val sportEvent = data as SportEvent
                searchFragment.showContextMenu(sportEvent)
            }
            7 -> {
                val searchFragment = receiver as SearchFragment
                val page = data as Page
                searchFragment.showContextMenu(page)
            }
            8 -> {
                val searchFragment = receiver as SearchFragment
                val asset = data as ProgramAsset
                searchFragment.showContextMenu(asset)
            }
            9 -> {
                val episode = data as TV4EpisodeListItem.EpisodeItem
                // A null receiver is allowed here: the safe call then does nothing. A callback of
                // the wrong item type only fails when it is invoked.
                val supplier = receiver as ((TV4EpisodeListItem.EpisodeItem) -> Unit)?
                supplier?.invoke(episode)
            }
            10 -> {
                val upcomingEpisode = data as TV4EpisodeListItem.UpcomingEpisodeItem
                val supplier = receiver as ((TV4EpisodeListItem.UpcomingEpisodeItem) -> Unit)?
                supplier?.invoke(upcomingEpisode)
            }
            11 -> {
                val upcomingUpsellEpisode = data as TV4EpisodeListItem.UpcomingUpsellEpisodeItem
                val supplier = receiver as ((TV4EpisodeListItem.UpcomingUpsellEpisodeItem) -> Unit)?
                supplier?.invoke(upcomingUpsellEpisode)
            }
            else -> {
                // Any id not matched above, such as 12 or a negative id, lands here and must carry
                // an upsell episode item.
                val upsellEpisode = data as TV4EpisodeListItem.UpsellEpisodeItem
                val supplier = receiver as ((TV4EpisodeListItem.UpsellEpisodeItem) -> Unit)?
                supplier?.invoke(upsellEpisode)
            }
        }
    }
}
