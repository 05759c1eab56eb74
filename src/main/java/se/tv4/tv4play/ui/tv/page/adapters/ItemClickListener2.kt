/*
 * Routes a view click to one of several callbacks, chosen by the integer typeId given at
 * construction. Each branch casts clickListener and item to the pair of types that typeId stands
 * for, then hands the item on: to a holder's function property, to a fragment's view model, or to
 * clickListener itself used as a function. The caller must build the listener with matching types,
 * because a mismatch fails the cast only at click time, not at construction.
 */
package se.tv4.tv4play.ui.tv.page.adapters

import android.view.View
import se.tv4.tv4play.domain.model.account.UserProfile
import se.tv4.tv4play.domain.model.content.page.PageImpl
import se.tv4.tv4play.domain.model.content.poll.Poll
import se.tv4.tv4play.ui.tv.lists.episode.model.TV4EpisodeListItem
import se.tv4.tv4play.ui.tv.player.voting.PollListAdapter
import se.tv4.tv4play.ui.tv.profile.ProfilesViewModel
import se.tv4.tv4play.ui.tv.profile.common.ProfileAvatarListAdapter
import se.tv4.tv4play.ui.tv.profile.delete.ProfileDeleteFragment
import se.tv4.tv4play.ui.tv.profile.edit.EditProfileListAdapter
import se.tv4.tv4play.ui.tv.profile.select.ProfileListAdapter

/**
 * Click listener shared by several views; [typeId] selects which kinds of
 * [clickListener] and [item] are expected.
 */
class ItemClickListener2(
    val typeId: Int,
    val clickListener: Any?,
    val item: Any?
) : View.OnClickListener {
    /**
     * The clicked view is never read; everything the click needs was captured when the listener
     * was built.
     */
    override fun onClick(view: View) {
        when (typeId) {
            0 -> {
                val holder = clickListener as PagesPanelAdapter.CompactViewHolder
                val pageImpl = item as PageImpl
                holder.onPageClicked.invoke(pageImpl)
            }

            // Types 0 and 1 differ only in the holder class they expect; both pass the page to
            // that holder's onPageClicked.
            1 -> {
                val holder = clickListener as PagesPanelAdapter.PageAssetViewHolder
                val pageImpl = item as PageImpl
                holder.onPageClicked.invoke(pageImpl)
            }

            2 -> {
                val holder = clickListener as PollListAdapter.PollViewHolder
                val poll = item as Poll
                holder.onPollClicked.invoke(poll)
            }

            3 -> {
                val holder = clickListener as ProfileAvatarListAdapter.ProfileAvatarViewHolder
                val avatarUrl = item as String
                // The avatar listener takes the holder's adapter position together with the clicked URL.
                holder.onProfileAvatarSelected.invoke(holder.bindingAdapterPosition, avatarUrl)
            }

            // Type 4 calls no holder callback: it reads the value of the fragment's viewModelLazy
            // and deletes the profile carried by the ShowDeleteProfile state.
            4 -> {
                val fragment = clickListener as ProfileDeleteFragment
                val showDeleteProfile = item as ProfilesViewModel.SelectProfileState.ShowDeleteProfile
                fragment.viewModelLazy.value.deleteProfile(showDeleteProfile.profile)
            }

            5 -> {
                val holder = clickListener as EditProfileListAdapter.ProfileViewHolder
                val profile = item as UserProfile
                holder.onProfileClicked.invoke(profile)
            }

            6 -> {
                val holder = clickListener as ProfileListAdapter.ProfileViewHolder
                val profileOption = item as ProfileListAdapter.ProfileItem.ProfileOption
                holder.onProfileClicked.invoke(profileOption)
            }

            // Types 7 to 9 and the fallback use clickListener itself as the callback; the safe
            // call turns a null listener into a no-op, but item must still pass its cast.
            7 -> {
                val epItem = item as TV4EpisodeListItem.EpisodeItem
                (clickListener as ((TV4EpisodeListItem.EpisodeItem) -> Unit)?)?.invoke(epItem)
            }

            8 -> {
                val epItem = item as TV4EpisodeListItem.UpcomingEpisodeItem
                (clickListener as ((TV4EpisodeListItem.UpcomingEpisodeItem) -> Unit)?)?.invoke(epItem)
            }

            9 -> {
                val epItem = item as TV4EpisodeListItem.UpcomingUpsellEpisodeItem
                (clickListener as ((TV4EpisodeListItem.UpcomingUpsellEpisodeItem) -> Unit)?)?.invoke(epItem)
            }

            else -> {
                // Any typeId not matched above, including negative values, lands here and expects
                // an UpsellEpisodeItem.
                val epItem = item as TV4EpisodeListItem.UpsellEpisodeItem
                (clickListener as ((TV4EpisodeListItem.UpsellEpisodeItem) -> Unit)?)?.invoke(epItem)
            }
        }
    }
}
