/*
 * Routes focus changes from list cells, cards, fragments and text fields to the object stored in
 * lambda, choosing the reaction by size. Each case casts lambda to the type its creator passed, so
 * a mismatched pair throws ClassCastException on the first focus change. Some cases forward
 * hasFocus to a card or callback, some set visual state directly, and others post a runnable to a
 * view holder's root view so the work runs after the focus callback returns.
 */
package app.ui.listeners

import android.view.View
import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.media3.exoplayer.audio.h
import com.google.android.material.internal.ViewUtils
import se.tv4.nordicplayer.ui.SideContentLambda
import se.tv4.tv4play.ui.common.util.hideKeyboard
import se.tv4.tv4play.ui.common.util.showKeyboard
import se.tv4.tv4play.ui.common.voting.ContestantListAdapter
import se.tv4.tv4play.ui.common.voting.SurveyOptionListAdapter
import se.tv4.tv4play.ui.common.widgets.cards.TV4BasicDescriptionCard
import se.tv4.tv4play.ui.common.widgets.cards.Tv4EpgChannelCard
import se.tv4.tv4play.ui.common.widgets.view.hide
import se.tv4.tv4play.ui.common.widgets.view.show
import se.tv4.tv4play.ui.tv.cdp.sidecontent.SideContentAdapter
import se.tv4.tv4play.ui.tv.lists.episode.TV4EpisodeAdapter
import se.tv4.tv4play.ui.tv.menu.HubMenuFragment
import se.tv4.tv4play.ui.tv.profile.edit.EditProfileListAdapter
import se.tv4.tv4play.ui.tv.profile.select.ProfileListAdapter
import se.tv4.tv4playtab.databinding.CellSideContentButtonPlayBinding
import se.tv4.tv4playtab.databinding.FragmentProfileSelectBinding
import se.tv4.tv4playtab.databinding.FragmentTvSearchBinding
import se.tv4.tv4play.ui.tv.lists.episode.EpisodeLoadMoreCallback

// size tells which view created the listener; lambda is the object that reacts to the focus change.
class FocusChangeListener(val lambda: Any, val size: Int) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        when (this.size) {
            // The basic description card handles both gaining and losing focus itself.
            0 -> {
                val constant = TV4BasicDescriptionCard.DEFAULT_FLAGS
                (this.lambda as TV4BasicDescriptionCard).onCardFocusChange(hasFocus)
            }
            // The channel card gets the same forwarding as case 0.
            1 -> {
                val constant2 = Tv4EpgChannelCard.DEFAULT_FLAGS
                (this.lambda as Tv4EpgChannelCard).onCardFocusChange(hasFocus)
            }
            // The view is passed to ViewUtils.g with false only when no field in the array holds
            // focus at this moment; if any field still reports focus, nothing happens.
            2 -> {
                val edits = this.lambda as Array<EditText>
                for (edit in edits) {
                    if (edit.hasFocus()) {
                        return
                    }
                }
                ViewUtils.g(view, false)
            }
            // View.post queues the runnable on the UI thread, so it runs after this dispatch
            // finishes; the number passed last to h differs between cases 3, 8, 9 and 10.
            3 -> {
                val constant3 = ContestantListAdapter.ActiveContestantViewHolder.viewType
                val holder = this.lambda as ContestantListAdapter.ActiveContestantViewHolder
                holder.binding.rootView.post(h(holder, hasFocus, 1))
            }
            // The text and vote count switch between two color resources depending on focus, while
            // the icon gets the same color filter in both states.
            4 -> {
                val constant4 = SurveyOptionListAdapter.SurveyOptionViewHolder.viewType
                val surveyOptionViewHolder = this.lambda as SurveyOptionListAdapter.SurveyOptionViewHolder
                if (hasFocus) {
                    val textColor = ContextCompat.getColor(surveyOptionViewHolder.itemView.context, 2131099692)
                    val textView = surveyOptionViewHolder.binding.text
                    textView.setTextColor(textColor)
                    val textView2 = surveyOptionViewHolder.binding.votes
                    textView2.setTextColor(textColor)
                    surveyOptionViewHolder.binding.icon.setColorFilter(ContextCompat.getColor(surveyOptionViewHolder.itemView.context, 2131099701))
                } else {
                    val textColor2 = ContextCompat.getColor(surveyOptionViewHolder.itemView.context, 2131100702)
                    val textView3 = surveyOptionViewHolder.binding.text
                    textView3.setTextColor(textColor2)
                    val textView4 = surveyOptionViewHolder.binding.votes
                    textView4.setTextColor(textColor2)
                    surveyOptionViewHolder.binding.icon.setColorFilter(ContextCompat.getColor(surveyOptionViewHolder.itemView.context, 2131099701))
                }
            }
            // The play button's selected state mirrors focus exactly.
            5 -> {
                val constant5 = SideContentAdapter.ButtonPlaySideContentViewHolder.viewType
                (this.lambda as CellSideContentButtonPlayBinding).playButton.setSelected(hasFocus)
            }
            // The season cell's callback receives hasFocus unchanged.
            6 -> {
                val constant6 = SideContentAdapter.SeasonSideContentViewHolder.viewType
                (this.lambda as SideContentLambda).invoke(hasFocus)
            }
            // Losing focus is ignored; only gaining it makes the menu fragment restore focus.
            7 -> {
                val hubMenuFragment = this.lambda as HubMenuFragment
                if (hasFocus) {
                    hubMenuFragment.restoreFocus()
                }
            }
            // This case defers its work the same way as case 3, with holder and hasFocus passed to
            // h in the other order.
            8 -> {
                val constant7 = EditProfileListAdapter.ProfileViewHolder.viewType
                val holder = this.lambda as EditProfileListAdapter.ProfileViewHolder
                holder.binding.rootView.post(h(hasFocus, holder, 4))
            }
            9 -> {
                val constant8 = ProfileListAdapter.ProfileAddButtonViewHolder.viewType
                val holder = this.lambda as ProfileListAdapter.ProfileAddButtonViewHolder
                holder.binding.rootView.post(h(hasFocus, holder, 5))
            }
            10 -> {
                val constant9 = ProfileListAdapter.ProfileViewHolder.viewType
                val holder = this.lambda as ProfileListAdapter.ProfileViewHolder
                holder.binding.rootView.post(h(hasFocus, holder, 6))
            }
            // The edit button label is visible only while the bound view has focus.
            11 -> {
                val fragmentProfileSelectBinding = this.lambda as FragmentProfileSelectBinding
                if (hasFocus) {
                    fragmentProfileSelectBinding.editButtonLabel.show()
                } else {
                    fragmentProfileSelectBinding.editButtonLabel.hide()
                }
            }
            // The keyboard follows focus on the search field: it is shown when the field gains
            // focus and hidden when it loses it.
            12 -> {
                val fragmentTvSearchBinding = this.lambda as FragmentTvSearchBinding
                if (hasFocus) {
                    fragmentTvSearchBinding.searchEdit.showKeyboard()
                } else {
                    fragmentTvSearchBinding.searchEdit.hideKeyboard()
                }
            }
            // Case 13 and every other value, including negatives, make the same call on
            // EpisodeLoadMoreCallback, so the two episode cell types get identical behavior.
            13 -> {
                val constant10 = TV4EpisodeAdapter.EpisodeViewHolder.defaultValue
                (this.lambda as EpisodeLoadMoreCallback).invoke(hasFocus)
            }
            else -> {
                val constant11 = TV4EpisodeAdapter.UpsellEpisodeViewHolder.defaultValue
                (this.lambda as EpisodeLoadMoreCallback).invoke(hasFocus)
            }
        }
    }
}
