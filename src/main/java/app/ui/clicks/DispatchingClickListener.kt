/*
 * Turns a single click callback into many different screen actions, chosen by the integer target
 * fixed at construction. On each click, onClick casts type to the class that target expects and
 * then dismisses, finishes, navigates, toggles or invokes a stored callback on that object. The
 * listener keeps no state of its own, so all effects land on the object it was built with. The
 * pairing of target and type is never checked when the listener is created, only when a click
 * arrives.
 */
package app.ui.clicks

import android.graphics.Color
import android.view.View

import androidx.core.content.ContextCompat
import androidx.mediarouter.app.MediaRouteChooserDialog
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavOptions
import androidx.navigation.Navigation

import com.google.android.material.datepicker.MaterialDatePicker
import com.lansano.otpublishers.headless.Internal.Log.OTLogger
import com.lansano.otpublishers.headless.UI.fragment.e
import com.lansano.otpublishers.headless.UI.fragment.l
import com.lansano.otpublishers.headless.UI.fragment.m

import se.tv4.tv4play.domain.model.content.page.PageType
import se.tv4.tv4play.ui.common.consent.OneTrustConsentActivity
import se.tv4.tv4play.ui.common.consent.OneTrustConsentLaunchMode
import se.tv4.tv4play.ui.common.player.model.AutoPlayType
import se.tv4.tv4play.ui.common.player.trailer.TrailerPlayerActivity
import se.tv4.tv4play.ui.common.widgets.cards.Tv4BasicChannelCard
import se.tv4.tv4play.ui.mobile.cdp.adapter.CdpSeasonSelectorFragment
import se.tv4.tv4play.ui.mobile.cdp.adapter.holders.EpisodesHeaderViewHolder
import se.tv4.tv4play.ui.mobile.cdp.adapter.holders.MovieHeaderViewHolder
import se.tv4.tv4play.ui.mobile.cdp.adapter.holders.SeriesHeaderViewHolder
import se.tv4.tv4play.ui.mobile.channels.ChannelsTableauFragment
import se.tv4.tv4play.ui.mobile.contextmenu.ContextMenuFragment
import se.tv4.tv4play.ui.mobile.discover.entry.DiscoverEntryFragment
import se.tv4.tv4play.ui.mobile.message.modal.ModalMessageActivity
import se.tv4.tv4play.ui.mobile.myaccount.mylist.MyListFragment
import se.tv4.tv4play.ui.mobile.myaccount.support.SupportAdapter
import se.tv4.tv4play.ui.mobile.page.ContentPageFragmentDirections
import se.tv4.tv4play.ui.mobile.page.adapter.holders.ChannelPanelViewHolder
import se.tv4.tv4play.ui.mobile.player.cast.PlayPauseButton
import se.tv4.tv4play.ui.mobile.player.endscreen.ClipPlayerNextContentFragment
import se.tv4.tv4play.ui.mobile.sports.SportsTableauFragment
import se.tv4.tv4play.ui.mobile.sports.ToggleButtonState
import se.tv4.tv4play.ui.mobile.upsell.UpsellMessageFragment
import se.tv4.tv4play.ui.tv.lists.page.model.TV4PageItem
import se.tv4.tv4play.ui.tv.lists.tab.model.TV4TabListItem
import se.tv4.tv4play.ui.tv.myaccount.faq.FaqFragment
import se.tv4.tv4play.ui.tv.myaccount.terms.TermsFragment
import se.tv4.tv4playtab.databinding.CellEngineeringGraphCallBinding

/**
 * Click listener shared by many screens: [target] selects the action, [type] is the object it acts on.
 */
class DispatchingClickListener(
    val type: Any,
    val target: Int,
) : View.OnClickListener {

    /**
     * Each branch casts type without checking, so a listener built with a type that does not match
     * its target throws ClassCastException on the first click rather than at construction.
     */
    override fun onClick(view: View) {
        when (target) {
            // onClick is nullable here, so an item with no callback set ignores the click.
            0 -> (type as TV4PageItem).onClick?.invoke()
            1 -> (type as TV4TabListItem).onClick?.invoke()
            2 -> {
                (type as FaqFragment.FaqResponseDialogFragment).dismiss()
            }
            3 -> (type as TermsFragment).run {
                startActivity(
                    OneTrustConsentActivity.createIntent(
                        requireContext(),
                        OneTrustConsentLaunchMode.PREFERENCE_CENTER
                    )
                )
            }
            4 -> (type as MediaRouteChooserDialog).dismiss()
            5 -> (type as Tv4BasicChannelCard).cardClick?.invoke()
            6 -> (type as MaterialDatePicker<*>).run {
                // The enabled state is recomputed from the result of K0().O0() before d1 is
                // toggled.
                f1.isEnabled = K0().O0()
                d1.toggle()
                // S0 flips between 1 and 0: a value of 1 becomes 0, and any other value, including
                // 0, becomes 1.
                S0 = if (S0 == 1) 0 else 1
                O0(d1)
                N0()
            }
            7 -> {
                val fragment = type as e
                // The consent update uses the toggle's checked state as it is after the click, and
                // the colouring and event below read that same state.
                fragment.N0.updateVendorConsent("general", fragment.T0, fragment.P0.isChecked)
                if (fragment.P0.isChecked) {
                    fragment.K0(fragment.P0)
                } else {
                    val toggle = fragment.P0
                    // Fall back to the default colors when no custom colors are configured
                    val trackColor = if (fragment.Z0 != null) {
                        Color.parseColor(fragment.Z0)
                    } else {
                        // These fallback colours are used only when no colour string is
                        // configured, and a configured string must be a format that
                        // Color.parseColor accepts.
                        ContextCompat.getColor(fragment.M0, 2131099903)
                    }
                    // The `!!` assumes the switch has track and thumb drawables and throws if
                    // either is missing.
                    toggle.trackDrawable!!.setTint(trackColor)
                    toggle.thumbDrawable!!.setTint(
                        if (fragment.Y0 != null) Color.parseColor(fragment.Y0) else ContextCompat.getColor(fragment.M0, 2131099778)
                    )
                }
                val vendorId = fragment.O0.optString("VendorCustomId")
                // The event carries the vendor id, which is empty if the VendorCustomId key is
                // absent, along with the checked state as 1 or 0 and the same "general" key passed
                // to updateVendorConsent.
                val event = com.lansano.otpublishers.headless.Internal.Event.b(15)
                event.b = vendorId
                event.c = if (fragment.P0.isChecked) 1 else 0
                event.e = "general"
                val listener = fragment.g1
                if (listener != null) {
                    listener.a(event)
                } else {
                    // Without a listener the event is dropped, and only a log line at level 6
                    // records it.
                    OTLogger.c(
                        "OneTrust", 6,
                        "Error on sending UI events, listener set was found to be null.This could be because the activity has been recreated. \n Please set listener to get UI event callbacks."
                    )
                }
            }
            8 -> (type as l).B0()
            9 -> (type as m).B0()
            10 -> {
                val fragment = type as DiscoverEntryFragment
                // The navigation uses a bare action id with no arguments, and the options come
                // from the builder with its flag set.
                val directions = ActionOnlyNavDirections(2131427437)
                val builder = NavOptions.Builder()
                builder.a = true
                fragment.navController.navigate(directions, builder.build())
            }
            11 -> {
                (type as ModalMessageActivity).finish()
            }
            12 -> (type as SupportAdapter.SupportSettingItem.SupportSettingAboutItem).onLicensesClick.invoke()
            13 -> (type as SupportAdapter.SupportSettingItem.SupportSettingButtonItem).onClick.invoke()
            // Targets 14 and 25 behave identically: type must be a no-argument function, and its
            // result is discarded.
            14 -> {
                (type as Function0<*>).invoke()
            }
            15 -> (type as UpsellMessageFragment).dismiss()
            16 -> (type as TrailerPlayerActivity).finish()
            17 -> {
                val fragment = type as CdpSeasonSelectorFragment
                // A tap while a season selection is still pending is ignored, which keeps the
                // sheet open until that selection completes.
                if (!fragment.selectionPending)
                    fragment.dismiss()
            }
            18 -> (type as EpisodesHeaderViewHolder).onSeasonSelectorClicked.invoke()
            19 -> (type as MovieHeaderViewHolder).toggleFavoriteCallback.invoke()
            20 -> (type as SeriesHeaderViewHolder).toggleFavoriteCallback.invoke()
            21 -> {
                val fragment = type as ChannelsTableauFragment
                val message = fragment.getString(2132084081)
                // An upsell already registered under this tag is reused, so repeated taps do not
                // create a second instance. A new one is created from the localized message only
                // when none is found.
                val upsell = fragment.w().findFragmentByTag("UpsellMessageFragment") as UpsellMessageFragment?
                    ?: UpsellMessageFragment.newInstance(message, null)
                // The same tag is used for lookup and for show, and that shared tag is what lets
                // the lookup above find a previously shown dialog.
                if (!upsell.K()) {
                    upsell.show(fragment.w(), "UpsellMessageFragment")
                }
            }
            22 -> (type as ContextMenuFragment).dismiss()
            23 ->
                (type as CellEngineeringGraphCallBinding)
                    .let {
                        with(it.moduleEngineeringGraphCall) {
                            // VISIBLE and INVISIBLE both switch to GONE, and only GONE switches to
                            // VISIBLE.
                            visibility = if (visibility != View.GONE) View.GONE else View.VISIBLE
                        }
                        with(it.moduleEngineeringGraphCallClose) {
                            // The close button, the save button and the text copy the module's new
                            // visibility, so this order matters: the module must be updated first,
                            // or they would copy the old value.
                            visibility = it.moduleEngineeringGraphCall.visibility
                        }
                        with(it.moduleEngineeringGraphCallSave) {
                            visibility = it.moduleEngineeringGraphCall.visibility
                        }
                        with(it.engineeringGraphCallText) {
                            visibility = it.moduleEngineeringGraphCall.visibility
                        }
                    }
            24 -> (type as MyListFragment).run {
                // The list is cleared before fetching, so the screen is emptied first and then
                // refilled by the fetch.
                favoritesViewModel.clearFavorites()
                favoritesViewModel.fetch()
            }
            25 -> {
                (type as Function0<*>).invoke()
            }
            26 -> {
                val holder = type as ChannelPanelViewHolder
                // The destination is the regular content page with id "channels", titled from a
                // string looked up through the holder's context.
                val directions = ContentPageFragmentDirections.actionToContentPage()
                    .setId("channels")
                    .setType(PageType.REGULAR_PAGE.value)
                    .setTitle(holder.itemView.context.getString(2132083549))
                // The NavController is found from the clicked view, so the view must sit inside a
                // navigation host.
                Navigation.findNavController(view).navigate(directions)
            }
            27 -> {
                (type as PlayPauseButton).run {
                    val client = remoteMediaClient
                    // Nothing happens when there is no remote media client or the button is
                    // disabled. Otherwise the result of n() chooses between q() and r().
                    if (client != null && enabled) {
                        when {
                            client.n() -> {
                                client.q()
                            }
                            else -> {
                                client.r()
                            }
                        }
                    }
                }
            }
            28 -> {
                (type as ClipPlayerNextContentFragment).run {
                    val content = nextClipViewModel.content.value
                    // The clip is taken from the current index of the loaded content. When no
                    // content has loaded yet, the click does nothing.
                    val clip = if (content != null) content.clips[content.currentIndex] else null
                    if (clip != null) {
                        // Playback starts with AutoPlayType.NONE.
                        playerViewModel.startPlayback(clip.video.id, autoPlayType = AutoPlayType.NONE)
                    }
                }
            }

            else -> (type as SportsTableauFragment).tableauListToggleViewModel.let {
                // The when is exhaustive over the two modes, so each click swaps LIST and PANELS.
                val mode = when (it.modeState.value.mode) {
                    ToggleButtonState.Companion.Mode.LIST -> ToggleButtonState.Companion.Mode.PANELS
                    ToggleButtonState.Companion.Mode.PANELS -> ToggleButtonState.Companion.Mode.LIST
                }
                // A new ToggleButtonState is assigned rather than the old one being modified, so
                // the state holder receives a fresh value.
                it.modeState.value = ToggleButtonState(mode)
            }
        }
    }
}
