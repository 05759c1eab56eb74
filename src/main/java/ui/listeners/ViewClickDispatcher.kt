/*
 * Routes a click to one of several actions, selected by the integer actionId given at
 * construction. Each action casts target and payload to the types it expects and then works on
 * them: it opens a dialog or an activity, flips an expand state and rebuilds an adapter list,
 * invokes a stored callback, or updates consent state. onClick tests the ids from 0 upward and
 * returns after the first match. Any id not matched, including negative ones, falls through to the
 * last branch. The casts throw ClassCastException when the objects passed in do not fit the id.
 */
package ui.listeners

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.lansano.otpublishers.headless.UI.extensions.requireValue
import org.json.JSONArray
import org.json.JSONObject
import se.tv4.tv4play.domain.model.content.offline.OfflineState
import se.tv4.tv4play.domain.model.content.page.Page
import se.tv4.tv4play.domain.model.content.playable.PlayableAsset
import se.tv4.tv4play.domain.model.content.poll.Poll
import se.tv4.tv4play.domain.model.message.ServiceMessage
import se.tv4.tv4play.ui.common.channels.ChannelMoreInfoConfig
import se.tv4.tv4play.ui.common.channels.ChannelSelectedEpgContentFragment
import se.tv4.tv4play.ui.common.widgets.downloadButton.DownloadAction
import se.tv4.tv4play.ui.mobile.cdp.CdpLauncher
import se.tv4.tv4play.ui.mobile.cdp.adapter.CdpSeasonSelectorAdapter
import se.tv4.tv4play.ui.mobile.cdp.model.CdpPageItem
import se.tv4.tv4play.ui.mobile.channels.adapters.ChannelTableauAdapter
import se.tv4.tv4play.ui.mobile.live.views.LiveChannelCard
import se.tv4.tv4play.ui.mobile.myaccount.settings.AccountSettingsActivity
import se.tv4.tv4play.ui.mobile.player.voting.PollListAdapter
import se.tv4.tv4play.ui.mobile.player.voting.VoteAutomaticOpenSwitchFragment
import se.tv4.tv4play.ui.mobile.search.common.SearchItem
import se.tv4.tv4play.ui.mobile.search.tabs.SearchTabAdapter
import se.tv4.tv4play.ui.mobile.share.ShareUrlBuilder
import se.tv4.tv4play.ui.mobile.share.shareUrl
import se.tv4.tv4play.ui.mobile.sports.adapters.SportsTableauAdapter
import se.tv4.tv4play.ui.mobile.upsell.UpsellMessageFragment
import se.tv4.tv4play.ui.mobile.web.WebViewActivity
import se.tv4.tv4play.ui.tv.categories.PageGridAdapter
import se.tv4.tv4play.ui.tv.messages.banner.TvMessageBannerFragment
import se.tv4.tv4play.ui.tv.myaccount.faq.FaqFragment
import se.tv4.tv4play.ui.tv.sports.adapters.TvSportsTableauAdapter
import se.tv4.tv4playtab.R
import se.tv4.tv4playtab.databinding.FragmentVoteAutomaticOpenSwitchBinding

/**
 * Click listener shared by many views: [actionId] selects the action to run,
 * [target] and [payload] are the objects that action works on.
 */
class ViewClickDispatcher(
    val actionId: Int,
    val target: Any?,
    val payload: Any?,
) : View.OnClickListener {

    /**
     * The order of the checks decides nothing except speed, because every id from 0 to 28 has its
     * own block ending in return. The first cast in each block also smart-casts target or payload
     * for the rest of that block.
     */
    override fun onClick(view: View) {
        if (actionId == 0) {
            target as View
            payload as FaqFragment
            // The more-help option takes its question and answer from string resources. Any other
            // view must be a TextView whose tag holds the answer as a String, or the cast throws.
            val (question, answer) = if (target.id == R.id.more_help_option) {
                Pair(
                    payload.C().getString(R.string.more_help_question),
                    payload.C().getString(R.string.more_help_answer)
                )
            } else {
                target as TextView
                Pair(
                    target.text.toString(),
                    target.tag as String
                )
            }

            // The dialog reads the question and answer back from its arguments bundle under these
            // two keys, so the key strings must stay in step with the dialog.
            val dialog = FaqFragment.FaqResponseDialogFragment()
            val args = Bundle()
            args.putString("ARG_DIALOG_QUESTION", question)
            args.putString("ARG_DIALOG_ANSWER", answer)
            dialog.arguments = args

            dialog.I0(payload.w(), "FaqResponseDialogFragment")
            return
        }
        if (actionId == 1) {
            target as TvSportsTableauAdapter
            payload as TvSportsTableauAdapter.ExpandButtonViewHolder
            // The target adapter's flag is flipped first. The branch below then reads isExpanded
            // through the view holder's adapter, after the flip, so it acts on the new state.
            target.isExpanded = !target.isExpanded

            val adapter = payload.adapter
            when (adapter.isExpanded) {
                true -> {
                    payload.bindExpandedState()

                    val items: MutableList<Any> = arrayListOf()
                    items.addAll(adapter.differ.currentList)
                    // Inserts the hidden rows at selectedDateIndex in a copy of the current list.
                    // For example, current [A,B,C], index 1 and hidden [X,Y] give [A,X,Y,B,C].
                    items.addAll(adapter.selectedDateIndex, adapter.hiddenItems)
                    adapter.updateItems(items)
                }

                false -> {
                    payload.bindCollapsedState()

                    val items: MutableList<Any> = arrayListOf()
                    items.addAll(adapter.differ.currentList)
                    // removeAll drops every element equal to a hidden item, which reverses the
                    // insert. For example, [A,X,Y,B,C] goes back to [A,B,C].
                    items.removeAll(adapter.hiddenItems)
                    adapter.updateItems(items)
                }
            }
            return
        }
        if (actionId == 2) {
            // Because of type erasure, this cast checks only that payload is a one-argument
            // function. A wrong parameter type would fail only when the function is invoked.
            payload as (DownloadAction) -> Unit

            // target may be null. Null and NOT_INITIALIZED both start a new download, and every
            // state not listed falls into the empty else, so nothing happens for it.
            when ((target as CdpPageItem.OfflineMetaData?)?.offlineState) {
                OfflineState.STATE_DOWNLOADING -> {
                    payload.invoke(DownloadAction.ABORT)
                }

                OfflineState.STATE_COMPLETED -> {
                    payload.invoke(DownloadAction.REMOVE)
                }

                // Queued and stopped downloads share one resume action. Failed downloads get a
                // separate resume action.
                OfflineState.STATE_QUEUED,
                OfflineState.STATE_STOPPED -> {
                    payload.invoke(DownloadAction.QUEUED_RESUME)
                }

                OfflineState.STATE_FAILED -> {
                    payload.invoke(DownloadAction.FAILED_RESUME)
                }

                OfflineState.STATE_LICENSE_EXPIRED -> {
                    payload.invoke(DownloadAction.RENEW_EXPIRED_LICENSE)
                }

                OfflineState.NOT_INITIALIZED,
                null -> {
                    payload.invoke(DownloadAction.DOWNLOAD)
                }

                else -> {}
            }
            return
        }
        if (actionId == 3) {
            target as com.lansano.otpublishers.headless.Internal.syncnotif.a_2
            payload as Snackbar
            // The Snackbar is passed the manual-dismiss event code before the flag on target is
            // changed.
            payload.b(BaseTransientBottomBar.BaseCallback.DISMISS_EVENT_MANUAL)
            // The check only skips writing a flag that is already true. After any click the flag
            // is true either way.
            if (!target.a) {
                target.a = true
            }
            return
        }
        if (actionId == 4) {
            target as com.lansano.otpublishers.headless.Internal.syncnotif.b
            payload as Snackbar
            // Does the same as the previous action, for the other target type.
            payload.b(BaseTransientBottomBar.BaseCallback.DISMISS_EVENT_MANUAL)
            if (!target.a) {
                target.a = true
            }
            return
        }
        if (actionId == 5) {
            target as com.lansano.otpublishers.headless.UI.adapter.c
            payload as JSONObject
            // A new fragment is built on every click and given the tag string under the "string"
            // argument key. It receives two values from target and the clicked JSONObject before
            // it is shown.
            val fragment = com.lansano.otpublishers.headless.UI.fragment.f().apply {
                arguments =
                    Bundle().apply { putString("string", "OT_IAB_ILLUSTRATION_DETAILS_TAG") }
                this.Q0 = target.d
                this.U0 = payload
                this.L0 = target.k
            }
            // The fragment is shown under the same tag only when K() returns false.
            if (!fragment.K()) {
                com.lansano.otpublishers.headless.UI.mobiledatautils.c.j(
                    fragment,
                    target.l as FragmentActivity,
                    "OT_IAB_ILLUSTRATION_DETAILS_TAG"
                )
            }
            return
        }
        if (actionId == 6) {
            target as com.lansano.otpublishers.headless.UI.adapter.l
            // Unchecks the switch remembered from the previous click, if there is one, then checks
            // and remembers the clicked one. Through this path, at most one of these switches is
            // left checked.
            target.g?.setChecked(false)
            payload as com.lansano.otpublishers.headless.UI.adapter.l.a_2
            payload.v.setChecked(true)
            target.g = payload.v
            return
        }
        if (actionId == 7) {
            target as com.lansano.otpublishers.headless.UI.adapter.n.a_2
            payload as com.lansano.otpublishers.headless.UI.DataModels.i
            // Actions 7, 8 and 9 each pass the model's a field to a stored callback. They differ
            // only in the holder type and in which callback field is used.
            return target.y.invoke(payload.a)
        }
        if (actionId == 8) {
            target as com.lansano.otpublishers.headless.UI.adapter.s.a_2
            payload as com.lansano.otpublishers.headless.UI.DataModels.i
            return target.z.invoke(payload.a)
        }
        if (actionId == 9) {
            target as com.lansano.otpublishers.headless.UI.adapter.t.a_2
            payload as com.lansano.otpublishers.headless.UI.DataModels.i
            return target.y.invoke(payload.a)
        }
        if (actionId == 10) {
            target as com.lansano.otpublishers.headless.UI.fragment.c
            payload as com.lansano.otpublishers.headless.UI.UIProperty.q
            // Passes the fragment's context and a nested value from the payload to a helper call.
            com.lansano.otpublishers.headless.Internal.c.c(target.requireContext(), payload.l.b)
            return
        }
        if (actionId == 11) {
            target as com.lansano.otpublishers.headless.UI.fragment.j
            payload as com.lansano.otpublishers.headless.databinding.f
            // The switch state is read at click time, and the same value is sent for every id.
            val checked = payload.f.isChecked
            val viewModel = target.M0()
            // Both collections are cleared first, so repeated clicks rebuild them rather than
            // adding duplicates.
            viewModel.n.clear()
            val idsByKey = viewModel.o
            idsByKey.clear()
            // requireValue is applied to the list held by the view model. Each element must be of
            // the DataModels.f type or the cast throws.
            val items = viewModel.r.requireValue()
            for (item in items as Iterable<*>) {
                item as com.lansano.otpublishers.headless.UI.DataModels.f
                viewModel.n.add(item.a)
                val key = viewModel.l.c(item.a)
                if (key != null) {
                    // Every key is mapped to the whole id list collected so far.
                    idsByKey.put(key, viewModel.n)
                }
            }
            val sdk = viewModel.d
            if (sdk != null) {
                val ids = JSONArray()
                // Every collected id is copied into a JSONArray in list order. For example, items
                // with ids x and y give ["x","y"].
                for (id in viewModel.n) {
                    ids.put(id)
                }
                sdk.updateAllSDKConsentStatus(ids, checked)
            }
            viewModel.g()
            return
        }
        if (actionId == 12) {
            target as com.lansano.otpublishers.headless.UI.fragment.n
            payload as com.lansano.otpublishers.headless.databinding.h
            val checked = payload.c.isChecked
            val viewModel = target.R0()
            // Nothing is sent when f is null. The call after this one still runs either way.
            viewModel.f?.updateAllVendorsConsentLocal(viewModel.i.requireValue(), checked)
            viewModel.i()
            return
        }
        if (actionId == 13) {
            target as (SearchItem.SearchPageItem) -> Unit
            payload as SearchItem.SearchPageItem
            // Actions 13 and 27 run the same code: they pass the clicked search item to the
            // callback.
            return target.invoke(payload)
        }
        if (actionId == 14) {
            target as (Int) -> Unit
            payload as SearchTabAdapter.TabViewHolder
            // Passes the holder's d() result, an Int, to the callback.
            return target.invoke(payload.d())
        }
        if (actionId == 15) {
            target as SportsTableauAdapter
            payload as SportsTableauAdapter.ExpandButtonViewHolder
            // As in action 1, the flag is flipped first and the branch then reads it through the
            // holder's adapter.
            target.expanded = !target.expanded

            val adapter = payload.adapter
            val view = payload.binding.expandButton
            when (adapter.expanded) {
                true -> {
                    view.text =
                        view.context.getString(R.string.sports_tableau_label_hide_additional)
                    // The four arguments are the left, top, right and bottom drawables, so only
                    // the right-side icon changes, between remove and add.
                    view.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        R.drawable.remove_24px,
                        0
                    )

                    val items: MutableList<Any> = arrayListOf()
                    items.addAll(adapter.differ.currentList)
                    // Inserts extraItems at insertIndex in a copy of the current list, the same
                    // way the TV tableau in action 1 inserts its hidden rows.
                    items.addAll(adapter.insertIndex, adapter.extraItems)
                    adapter.updateItems(items)
                }

                false -> {
                    view.text =
                        view.context.getString(R.string.sports_tableau_label_show_additional)
                    view.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.add_24px, 0)

                    val items: MutableList<Any> = arrayListOf()
                    items.addAll(adapter.differ.currentList)
                    items.removeAll(adapter.extraItems)
                    adapter.updateItems(items)
                }
            }
            return
        }
        if (actionId == 16) {
            target as ChannelSelectedEpgContentFragment
            payload as ChannelMoreInfoConfig.OptionsConfig.ShareOptionConfig
            // The share URL is built from the fragment's URL configuration and the option's asset
            // type and id. It is then handed to shareUrl together with the title.
            val builder = ShareUrlBuilder(target.urlConfig.value)
            target.requireContext().shareUrl(
                payload.title,
                builder.buildShareUrl(payload.assetType, payload.assetId)
            )
            return
        }
        if (actionId == 17) {
            target as ChannelSelectedEpgContentFragment
            payload as ChannelMoreInfoConfig.OptionsConfig.PlayOptionConfig
            // Starts playback of the asset with the fixed page path "/channels/tableau".
            target.playerLauncher.value
                .launchWithPage(
                    target.requireContext(),
                    payload.assetId,
                    "/channels/tableau"
                )
            return
        }
        if (actionId == 18) {
            target as ChannelSelectedEpgContentFragment
            payload as ChannelMoreInfoConfig.OptionsConfig.OpenCdpOptionConfig
            // context is null when the fragment is not attached. In that case the click does
            // nothing.
            val context = target.context
            if (context != null) {
                CdpLauncher.launch(context, payload.assetId)
                return
            }
            return
        }
        if (actionId == 19) {
            target as ChannelSelectedEpgContentFragment
            payload as ChannelMoreInfoConfig.OptionsConfig.UpsellOptionConfig
            // A fragment already registered under the tag is reused. A new one is created from the
            // option's title and message only when none is found.
            val fragment =
                (target.w().findFragmentByTag("UpsellMessageFragment") as UpsellMessageFragment?)
                    ?: UpsellMessageFragment.createInstance(payload.title, payload.message)
            if (!fragment.K()) {
                fragment.I0(
                    target.w(),
                    "UpsellMessageFragment"
                )
            }
            return
        }
        if (actionId == 20) {
            target as CdpSeasonSelectorAdapter.CdpSeasonSelectorViewHolder
            payload as CdpSeasonSelectorAdapter.SeasonSelector.SeasonSelectorItem
            // Passes the holder's d() result and the chosen season id to the callback.
            target.onSeasonSelected.invoke(target.d(), payload.id)
            return
        }
        if (actionId == 21) {
            target as ChannelTableauAdapter.ChannelTableauItemViewHolder
            payload as ChannelTableauAdapter.ChannelTableauListItem.TableauItem
            target.onClick.invoke(payload.epgItem)
            return
        }
        if (actionId == 22) {
            target as LiveChannelCard
            payload as (String) -> Unit
            // Nothing happens when the card has no channel or the channel has no id.
            val id = target.channel?.id
            if (id != null) {
                return payload.invoke(id)
            }
            return
        }
        if (actionId == 23) {
            target as (String) -> Unit
            payload as PlayableAsset
            return target.invoke(payload.id)
        }
        if (actionId == 24) {
            target as LinearLayout
            payload as AccountSettingsActivity
            // Opens the account settings URL from the activity's URL configuration, using the
            // clicked layout's context.
            WebViewActivity.start(
                target.context,
                payload.urlConfig.value.accountSettingsUrl()
            )
            return
        }
        if (actionId == 25) {
            target as PollListAdapter.PollViewHolder
            payload as Poll
            return target.onPollClick.invoke(payload)
        }
        if (actionId == 26) {
            target as VoteAutomaticOpenSwitchFragment
            payload as FragmentVoteAutomaticOpenSwitchBinding
            // Stores whether the switch is checked at the moment of the click.
            return target.votingViewModel.value.setAutomaticOpen(payload.automaticOpenSwitch.isChecked)
        }
        if (actionId == 27) {
            target as (SearchItem.SearchPageItem) -> Unit
            payload as SearchItem.SearchPageItem
            return target.invoke(payload)
        }
        if (actionId == 28) {
            target as PageGridAdapter.CategoryItemViewHolder
            payload as Page
            // Passes the holder's d() result and the clicked page to the item callback.
            target.onItemClick.invoke(target.d(), payload)
            return
        }
        // Every actionId not handled above ends here. target must be the banner fragment and
        // payload a ServiceMessage, or the casts throw.
        target as TvMessageBannerFragment
        payload as ServiceMessage
        target.viewModel.value.onMessageClicked(payload)
    }
}
