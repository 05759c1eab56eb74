/*
 * Implements one Function1 whose behaviour is picked by the integer kind fixed at construction.
 * invoke casts the argument and the captured first and second values to the types that kind
 * expects, then runs that branch. Most branches return Unit, but kind 17 returns false and kind 13
 * returns a disposable built inside a Compose DisposableEffect. The branches forward focus and
 * click events from view holders, clear cached entries or job references when a handler receives a
 * Throwable, configure image loads and focus links, drive player pause and resume, set balancer
 * options, and route the profile management screen. Kind 10 calls a second ActionDispatcher with
 * the request it has just prepared.
 */
package app.callbacks

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.FocusRequester
import androidx.lifecycle.LifecycleOwner
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.npaw.balancer.BalancerOptions
import kotlinx.coroutines.Job
import kotlinx.coroutines.android.HandlerContext
import se.tv4.nordicplayer.analytics.youbora.YouboraAnalyticsProvider
import se.tv4.nordicplayer.player.Player
import se.tv4.nordicplayer.video.tracking.YouboraLoadBalancerOptions
import se.tv4.tv4play.app.logging.CrashLogger
import se.tv4.tv4play.domain.model.content.channel.Channel
import se.tv4.tv4play.domain.model.content.clip.Clip
import se.tv4.tv4play.domain.model.content.offline.OfflineItem
import se.tv4.tv4play.domain.model.content.panel.ClipsPanel
import se.tv4.tv4play.domain.model.content.panel.LivePanel
import se.tv4.tv4play.services.clip.ClipsPageUseCaseImpl
import se.tv4.tv4play.services.image.impl.GlideImageLoader
import se.tv4.tv4play.services.tracking.content.PanelItemMetaData
import se.tv4.tv4play.services.util.RequestState
import se.tv4.tv4play.ui.common.channels.ChannelsTableauViewModel
import se.tv4.tv4play.ui.common.dialogs.ErrorDialog
import se.tv4.tv4play.ui.common.offline.ProgramHeader
import se.tv4.tv4play.ui.common.player.endscreen.tv.TvEndScreenRecommendedTitlesDisposable
import se.tv4.tv4play.ui.common.player.endscreen.tv.TvEndScreenRecommendedTitlesObserver
import se.tv4.tv4play.ui.common.player.viewmodel.PlayerPollViewModel
import se.tv4.tv4play.ui.common.widgets.downloadButton.DownloadAction
import se.tv4.tv4play.ui.mobile.cdp.CdpLauncher
import se.tv4.tv4play.ui.mobile.cdp.viewmodel.CdpViewModel
import se.tv4.tv4play.ui.mobile.live.adapters.holders.LiveChannelViewHolder
import se.tv4.tv4play.ui.mobile.live.adapters.holders.LivePlayableViewHolder
import se.tv4.tv4play.ui.mobile.live.views.LivePanelRecycler
import se.tv4.tv4play.ui.mobile.offline.MyDownloadsFragment
import se.tv4.tv4play.ui.mobile.page.MobileContentPageViewModel
import se.tv4.tv4play.ui.mobile.player.FragmentAction
import se.tv4.tv4play.ui.mobile.player.endscreen.ItemClickListener
import se.tv4.tv4play.ui.mobile.player.voting.ActionClickListener
import se.tv4.tv4play.ui.mobile.profiles.ManageProfilesActivity
import se.tv4.tv4play.ui.mobile.profiles.ManageProfilesViewModel
import se.tv4.tv4play.ui.mobile.profiles.ProfilesDialogAction
import se.tv4.tv4play.ui.mobile.profiles.fragments.ConfirmDeleteProfileFragment
import se.tv4.tv4play.ui.mobile.profiles.fragments.ManageProfileFragment
import se.tv4.tv4play.ui.mobile.profiles.fragments.SelectAvatarFragment
import se.tv4.tv4play.ui.mobile.profiles.fragments.SelectProfileFragment
import se.tv4.tv4play.ui.tv.allprograms.AllProgramsViewModel
import se.tv4.tv4play.ui.tv.cdp.CdpClipsViewModel
import se.tv4.tv4play.ui.tv.lists.program.TV4ProgramViewHolder
import se.tv4.tv4play.ui.tv.lists.program.model.TV4ProgramListItem
import se.tv4.tv4play.ui.tv.lists.sportevent.TV4SportEventViewHolder
import se.tv4.tv4play.ui.tv.lists.sportevent.model.TV4SportEventListItem
import se.tv4.tv4play.ui.tv.page.TVContentPageViewModel
import se.tv4.tv4play.ui.tv.page.adapters.ChannelEpgPanelAdapter
import se.tv4.tv4play.ui.tv.page.adapters.ChannelPanelAdapter
import se.tv4.tv4playtab.R
import se.tv4.tv4playtab.databinding.LayoutVotingToasterBinding

/**
 * Shared callback that runs one of several actions, chosen by [kind],
 * using the two captured values [first] and [second].
 */
public class ActionDispatcher(
    @JvmField public val kind: Int,
    @JvmField public val first: Any?,
    @JvmField public val second: Any?,
) : Function1<Any?, Any?> {

    /**
     * No cast is checked against kind, so an instance built with values of the wrong types throws
     * on its first invoke. Any kind not listed, including negative numbers, falls to the else
     * branch.
     */
    override fun invoke(raw: Any?): Any? = when (kind) {

        // Standard asset in the plain channel panel. On gaining focus the channel callback runs
        // before the view holder callback. Losing focus does nothing.
        28 -> run {
            val hasFocus = raw as Boolean
            val holder = first as ChannelPanelAdapter.ChannelStandardAssetViewHolder
            val viewState = second as Channel
            if (hasFocus) {
                holder.onChannelAssetFocused.invoke(viewState)
                holder.onViewHolderFocused.invoke(holder.e())
            }
            Unit
        }

        // Standard asset in the EPG channel panel. The holder callback runs before the channel
        // callback, the reverse of kind 28 and the else branch.
        26 -> run {
            val hasFocus = raw as Boolean
            val holder =
                first as ChannelEpgPanelAdapter.ChannelStandardAssetViewHolder
            val viewState = second as Channel
            if (hasFocus) {
                holder.onViewHolderFocused.invoke(holder.e())
                holder.onChannelAssetFocused.invoke(viewState)
            }
            Unit
        }

        // Same focus order as kind 26, for the EPG panel's virtual asset holder.
        27 -> run {
            val hasFocus = raw as Boolean
            val holder =
                first as ChannelEpgPanelAdapter.ChannelVirtualAssetViewHolder
            val viewState = second as Channel
            if (hasFocus) {
                holder.onViewHolderFocused.invoke(holder.e())
                holder.onChannelAssetFocused.invoke(viewState)
            }
            Unit
        }

        // Click inside a live panel. The clicked string is forwarded together with the captured
        // panel's id and title, so the receiver gets the panel context along with the item.
        15 -> run {
            val asset = raw as String
            val holder = first as LivePanelRecycler
            val viewState = second as LivePanel
            holder.onItemClick.invoke(asset, viewState.id, viewState.title)
            Unit
        }

        // The logger arrives as the argument rather than being captured, so the captured key and
        // value pair is written to whichever CrashLogger the caller passes.
        3 -> run {
            val logger = raw as CrashLogger
            val key = first as String
            val value = second as String
            logger.setCustomKey(key, value)
            Unit
        }

        // Program list item focus. Only a gain of focus acts. Both callbacks are nullable, and a
        // missing one is skipped without blocking the other.
        0 -> run {
            val hasFocus = raw as Boolean
            val holder = first as TV4ProgramViewHolder
            val viewState = second as TV4ProgramListItem
            if (hasFocus) {
                holder.onFocus?.invoke(holder.d())
                viewState.onFocus?.invoke()
            }
            Unit
        }

        // Sport event item focus, following the same pattern as kind 0. Losing focus is ignored.
        2 -> run {
            val hasFocus = raw as Boolean
            val holder = first as TV4SportEventViewHolder
            val viewState = second as TV4SportEventListItem
            if (hasFocus) {
                holder.onItemFocus?.invoke(holder.d())
                // On focus the holder's onItemFocus runs first, then the item's own focus callback.
                viewState.onFocus?.invoke()
            }
            Unit
        }

        // The Throwable is cast but never read. The branch only drops the captured panel id's
        // entry from the view model's itemCache.
        25 -> run {
            val action = raw as Throwable
            val model = first as TVContentPageViewModel
            val panelId = second as String
            model.itemCache.remove(panelId)
            Unit
        }

        // Context-menu request on a clip card. The view argument is ignored, and the listener
        // receives the captured clip instead.
        20 -> run {
            val card = raw as View
            val onContextMenu = first as ItemClickListener
            val viewState = second as Clip
            onContextMenu.onContextMenuRequested(viewState)
            Unit
        }

        // Same cleanup as kind 25 for the mobile content page, using its cache map keyed by panel
        // id.
        19 -> run {
            val action = raw as Throwable
            val cleanupJob = first as MobileContentPageViewModel
            val panelId = second as String
            cleanupJob.cache.remove(panelId)
            Unit
        }

        // Takes the loaded bitmap drawable and passes it to the captured request builder through
        // m. It then hands that same builder to a second ActionDispatcher. When that dispatcher is
        // kind 11, it goes on to apply options, set a cross-fade and load into an ImageView.
        10 -> run {
            val content = raw as BitmapDrawable
            val request = first as RequestBuilder<Drawable>
            val target = second as ActionDispatcher
            request.m(content)
            target.invoke(request)
            Unit
        }

        // Finishes a Glide request. The loader's requestOptions are passed through v and a
        // cross-fade transition is set. Configuration has to come before into, because into starts
        // the load on the captured ImageView.
        11 -> run {
            val onClose = raw as RequestBuilder<Drawable>
            val request = first as GlideImageLoader
            val target = second as ImageView
            onClose.v(request.requestOptions)
            onClose.transition(DrawableTransitionOptions().transition(DrawableCrossFadeFactory()))
            onClose.into(target)
            Unit
        }

        // The first requester always goes to e. b receives the second requester, or the first
        // again when the second is null, so b is given a target in every case.
        8 -> run {
            val properties = raw as FocusProperties
            val selectedRequester = first as FocusRequester
            val selectedRequester2 = second as FocusRequester?
            properties.e(selectedRequester)
            properties.b(selectedRequester2 ?: selectedRequester)
            Unit
        }

        // Only an end-to-start swipe calls the delete callback with the captured playable. Any
        // other swipe value does nothing. Whatever the direction, the branch returns false.
        17 -> run {
            val data = raw as SwipeToDismissBoxValue
            val onSwipedToDelete = first as Function1<OfflineItem.OfflinePlayable, Unit>
            val offlinePlayable = second as OfflineItem.OfflinePlayable
            when (data) {
                SwipeToDismissBoxValue.EndToStart -> onSwipedToDelete(offlinePlayable)
                else -> Unit
            }
            false
        }

        // The header passed in is cast but not used; the content page opens for the captured
        // header's id instead. requireContext throws if the fragment is not attached when this
        // runs.
        16 -> run {
            val offlinePlayable = raw as ProgramHeader
            val onRemovedFromDownloads2 = first as MyDownloadsFragment
            val onSwipedToDelete2 = second as ProgramHeader
            CdpLauncher.launch(onRemovedFromDownloads2.requireContext(), onSwipedToDelete2.id)
            Unit
        }

        // Focus controls playback. Gaining focus pauses the player; losing it resumes the player
        // and then runs the captured callback. For example, focus true then false gives pause,
        // then resume followed by the callback.
        7 -> run {
            val hasFocus = raw as Boolean
            val exitPlayer = first as Player
            val onPlayRequested = second as Function0<*>
            if (hasFocus) {
                exitPlayer.pause()
            } else {
                exitPlayer.resume()
                onPlayRequested()
            }
            Unit
        }

        // Forwards the chosen download action and the captured playable to the callback when one
        // was supplied. With a null callback the selection has no effect.
        18 -> run {
            val item = raw as DownloadAction
            val onVariantSelected = first as Function2<DownloadAction, OfflineItem.OfflinePlayable, *>?
            val offlinePlayable2 = second as OfflineItem.OfflinePlayable
            if (onVariantSelected != null) {
                onVariantSelected(
                    item,
                    offlinePlayable2
                )
            }
            Unit
        }

        // A click listener is put on the toaster root only while the state is visible. When it is
        // not visible, this branch leaves the root untouched.
        21 -> run {
            val manageProfilesActivity = raw as LayoutVotingToasterBinding
            val model = first as PlayerPollViewModel.ToasterViewState
            val onPlayRequested2 = second as FragmentAction
            if (model.visible) {
                manageProfilesActivity.rootView.setOnClickListener(
                    ActionClickListener(
                        onPlayRequested2,
                        5
                    )
                )
            }
            Unit
        }

        // Routes the manage-profiles activity from its state. A null current UI finishes the
        // activity, a failed profile settings request shows an error dialog, and otherwise the
        // title text and shown fragment follow the current UI value.
        22 -> run {
            val viewState = raw as ManageProfilesViewModel.ManageProfilesState
            val userProfile = first as ManageProfilesActivity
            val presenter = second as String?
            val currentUserProfile = viewState.currentUi
            if (currentUserProfile == null) {
                userProfile.finish()
            } else if (viewState.profileSettingsRequest is RequestState.Failure)
                // The failure check comes before every UI check. A failed settings request
                // therefore shows the dialog whichever UI is current, and no title or fragment is
                // changed.
                ErrorDialog.showErrorDialog(
                    userProfile,
                    ProfilesDialogAction(userProfile, 0),
                    ProfilesDialogAction(userProfile, 1)
                )
            else if (currentUserProfile == ManageProfilesViewModel.ManageProfilesUi.SELECT_PROFILE_TO_USE) {
                // Only this state takes its title from the captured string rather than from a
                // string resource. The string is nullable.
                userProfile.binding.title.setText(presenter)
                userProfile.F(SelectProfileFragment())
            } else if (currentUserProfile == ManageProfilesViewModel.ManageProfilesUi.SELECT_PROFILE_TO_EDIT) {
                userProfile.binding.title.setText(
                    userProfile.getString(
                        R.string.profiles_select_profile_title_to_edit
                    )
                )
                // Both select states use SelectProfileFragment and differ only in the title.
                userProfile.F(SelectProfileFragment())
            } else if (currentUserProfile == ManageProfilesViewModel.ManageProfilesUi.ADD_PROFILE) {
                userProfile.binding.title.setText(
                    userProfile.getString(
                        R.string.profiles_add_modify_title_move_to_add_profile
                    )
                )
                // Add and edit share ManageProfileFragment and differ only in the title resource.
                userProfile.F(ManageProfileFragment())
            } else if (currentUserProfile == ManageProfilesViewModel.ManageProfilesUi.EDIT_PROFILE) {
                userProfile.binding.title.setText(
                    userProfile.getString(
                        R.string.profiles_add_modify_title_edit
                    )
                )
                userProfile.F(ManageProfileFragment())
            } else if (currentUserProfile == ManageProfilesViewModel.ManageProfilesUi.CONFIRM_REMOVE_PROFILE) {
                userProfile.binding.title.setText(
                    userProfile.getString(
                        R.string.profiles_remove_title
                    )
                )
                userProfile.F(ConfirmDeleteProfileFragment())
            } else if (currentUserProfile == ManageProfilesViewModel.ManageProfilesUi.SELECT_AVATAR) {
                userProfile.binding.title.setText(
                    userProfile.getString(
                        R.string.profiles_select_avatar_title
                    )
                )
                userProfile.F(SelectAvatarFragment())
            }
            // A current UI value that matches none of the branches leaves the title and fragment
            // unchanged.
            Unit
        }

        // fetchJob is cleared only while it still refers to the job that just finished. For
        // example, if job A finishes after job B was assigned, fetchJob is B and is kept.
        23 -> run {
            val cause = raw as Throwable
            val model = first as AllProgramsViewModel
            val action = second as Job
            if (model.fetchJob == action) {
                model.fetchJob = null
            }
            Unit
        }

        // Same cleanup as kind 25, except the key is the id of the captured ClipsPanel.
        24 -> run {
            val action = raw as Throwable
            val model = first as CdpClipsViewModel
            val panelId = second as ClipsPanel
            model.clipCache.remove(panelId.id)
            Unit
        }

        // Unlike kind 23, channelPickerJob is cleared without checking which job it holds. The
        // captured thunk runs afterwards.
        12 -> run {
            val action = raw as Throwable
            val offlinePlayable = first as ChannelsTableauViewModel
            val onClose = second as ThunkFunction
            offlinePlayable.channelPickerJob = null
            onClose()
            Unit
        }

        // Builds an observer around the focus callback and passes it to the owner's lifecycle
        // through a. It returns a disposable holding both the owner and the observer, the only
        // branch whose result is neither Unit nor false.
        13 -> run {
            val scope = raw as DisposableEffectScope
            val lifecycleOwner = first as LifecycleOwner
            val focusActiveItem = second as Function0<*>
            val observer = TvEndScreenRecommendedTitlesObserver(focusActiveItem)
            lifecycleOwner.lifecycle.a(observer)
            TvEndScreenRecommendedTitlesDisposable(lifecycleOwner, observer)
        }

        // Removes the captured panel id from the CdpViewModel's panelJobs map.
        14 -> run {
            val action = raw as Throwable
            val model = first as CdpViewModel
            val panelId = second as String
            model.panelJobs.remove(panelId)
            Unit
        }

        // Same as kind 14, for the clips page use case's panelJobs map.
        9 -> run {
            val action = raw as Throwable
            val player = first as ClipsPageUseCaseImpl
            val panelId = second as String
            player.panelJobs.remove(panelId)
            Unit
        }

        // first holds optional balancer overrides and second the analytics provider. With no
        // overrides, special URL delimiters are allowed and the regex, profile name and bucket
        // name are set to null. Live is true only when tracking metadata exists and its isLive is
        // true. Manifest balancing is switched off in every case.
        6 -> run {
            val options = raw as BalancerOptions
            val youboraLoadBalancerOptions = second as YouboraAnalyticsProvider
            val youboraLoadBalancerOptions2 = first as YouboraLoadBalancerOptions?
            options.setAllowSpecialDelimitersInUrl(
                youboraLoadBalancerOptions2?.allowSpecialDelimitersInUrl ?: true
            )
            options.setDomainWhitelistRegex(youboraLoadBalancerOptions2?.domainWhitelistRegex)
            options.setProfileName(youboraLoadBalancerOptions2?.profileName)
            options.setBucketName(youboraLoadBalancerOptions2?.bucketName)
            options.setLive(youboraLoadBalancerOptions.trackingMetadata?.isLive == true)
            options.setBalanceManifests(false)
            Unit
        }

        // Live channel click. When metadata is present, a click event built from it is tracked
        // before the id is forwarded. With null metadata only the tracking is skipped; the click
        // is still forwarded.
        4 -> run {
            val id = raw as String
            val onItemClick = first as PanelItemMetaData?
            val liveChannelViewHolder = second as LiveChannelViewHolder
            onItemClick?.let {
                val clickEvent = it.toClickEvent()
                liveChannelViewHolder.trackingManager
                    .trackClick(clickEvent)
            }
            liveChannelViewHolder.onItemClick.invoke(id)
            Unit
        }

        // Same as kind 4, for the live playable holder.
        5 -> run {
            val id = raw as String
            val onItemClick = first as PanelItemMetaData?
            val livePlayableViewHolder = second as LivePlayableViewHolder
            onItemClick?.let {
                val clickEvent = it.toClickEvent()
                livePlayableViewHolder.trackingManager
                    .trackClick(clickEvent)
            }
            livePlayableViewHolder.onItemClick.invoke(id)
            Unit
        }

        // Removes the captured runnable from the handler context's Android Handler, so a posted
        // copy that has not run yet is dropped.
        1 -> run {
            val onClose = raw as Throwable
            val onSuccess = first as HandlerContext
            val response = second as Runnable
            onSuccess.handler
                .removeCallbacks(response)
            Unit
        }

        else -> run {
            // Virtual asset in the plain channel panel, using the kind 28 order: channel callback
            // first, then view holder.
            val hasFocus = raw as Boolean
            val holder = first as ChannelPanelAdapter.ChannelVirtualAssetViewHolder
            val viewState = second as Channel
            if (hasFocus) {
                holder.onChannelAssetFocused.invoke(viewState)
                holder.onViewHolderFocused.invoke(holder.e())
            }
            Unit
        }
    }
}
