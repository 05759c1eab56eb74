/*
 * Routes focus changes from several screens through one listener. The constructor's kind picks a
 * branch, and that branch casts target and payload to the types it expects. The casts are
 * unchecked, so each construction site must pair a kind with matching types, or a
 * ClassCastException is thrown on the first focus change. Some branches act only on focus gain,
 * while the channel card, vote switch and profile branches also react to focus loss.
 */
package app.ui.clicks

import android.content.res.ColorStateList
import android.view.View
import android.widget.Button
import androidx.core.content.ContextCompat
import se.tv4.tv4play.ui.common.widgets.cards.Tv4BasicChannelCard
import se.tv4.tv4play.ui.tv.lists.basic.TV4BasicListView
import se.tv4.tv4play.ui.tv.lists.page.TV4PageViewHolder
import se.tv4.tv4play.ui.tv.lists.page.model.TV4PageItem
import se.tv4.tv4play.ui.tv.options.UserOptionsAdapter
import se.tv4.tv4play.ui.tv.player.voting.VoteAutomaticOpenSwitchFragment
import se.tv4.tv4play.ui.tv.profile.add.ProfileAddFragment
import se.tv4.tv4play.ui.tv.sports.adapters.TvSportsTableauAdapter
import se.tv4.tv4playtab.databinding.FragmentProfileAddBinding
import se.tv4.tv4playtab.databinding.FragmentTvVoteAutomaticOpenSwitchBinding
import se.tv4.tv4playtab.databinding.Tv4BasicChannelCardBinding

/**
 * Focus listener shared by several views; [kind] selects the handler,
 * [target] and [payload] are the values that handler works on.
 */
class FocusChangeDispatcher(
    val kind: Int,
    val target: Any,
    val payload: Any,
) : View.OnFocusChangeListener {

    /**
     * The view argument is never read; every branch works only from target, payload and hasFocus.
     */
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        when (kind) {
            0 -> {
                val holder = target as TV4PageViewHolder
                val item = payload as TV4PageItem
                if (hasFocus) {
                    // On focus gain, the holder's click callback receives the holder's current
                    // position, and then the item's trailing callback runs; a null callback is
                    // skipped.
                    holder.onItemClick?.invoke(holder.itemPosition())
                    item.trailingCallback?.invoke()
                }
            }
            1 -> {
                val holder = target as UserOptionsAdapter.LoginOptionViewHolder
                val option = payload as UserOptionsAdapter.UserOption
                if (hasFocus) {
                    val callback = holder.optionCallback
                    val fragment = callback.fragment
                    // Nothing changes until the fragment reports ready. The stored position is the
                    // last index of the option in the callback's list, or -1 if the option is not
                    // in it.
                    if (fragment.isReady()) {
                        fragment.selectedPosition = callback.options.lastIndexOf(option)
                        fragment.selectOption(option)
                    }
                }
            }
            2 -> {
                val holder = target as TvSportsTableauAdapter.DatesFilterViewHolder
                val listView = payload as TV4BasicListView
                // Only focus gain forwards the list view to the holder's listener; focus loss is
                // ignored here and in the expand-button branch.
                if (hasFocus) holder.viewFocusListener(listView)
            }
            3 -> {
                val holder = target as TvSportsTableauAdapter.ExpandButtonViewHolder
                val button = payload as Button
                if (hasFocus) holder.viewFocusListener(button)
            }
            4 -> {
                val card = target as Tv4BasicChannelCard
                val binding = payload as Tv4BasicChannelCardBinding
                // Runs on both gain and loss, so the card's own focus handling and the progress
                // track color follow focus either way.
                card.onCardFocusChange(hasFocus)
                binding.progressIndicator.setTrackColor(
                    card.resources.getColor(
                        if (hasFocus) 2131099697 else 2131100707,
                    ),
                )
            }
            5 -> {
                val binding = target as FragmentTvVoteAutomaticOpenSwitchBinding
                val fragment = payload as VoteAutomaticOpenSwitchFragment
                // Hover state mirrors focus, and the text color switches between two color
                // resources on gain and on loss alike.
                binding.openSwitchText.apply {
                    setHovered(hasFocus)
                    setTextColor(
                        ContextCompat.getColor(
                            fragment.requireContext(),
                            if (hasFocus) 2131099692 else 2131100702,
                        ),
                    )
                }
            }
            else -> {
                // Any kind other than 0 to 5 reaches this branch. A null selection, or one whose
                // first value is true, picks the child option; otherwise the adult option is
                // picked.
                val fragment = target as ProfileAddFragment
                val binding = payload as FragmentProfileAddBinding
                if (hasFocus) {
                    val selection = fragment.addViewModel.profileTypeSelection.value
                    if (selection != null && !selection.first) {
                        binding.adultProfileOption.run {
                            val context = fragment.requireContext()
                            // On focus gain, the chosen option gets a fixed text color and a solid
                            // background tint.
                            setTextColor(ContextCompat.getColor(fragment.requireContext(), 2131099682))
                            backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context, 2131100718))
                        }
                    } else {
                        binding.childProfileOption.run {
                            val context = fragment.requireContext()
                            setTextColor(ContextCompat.getColor(fragment.requireContext(), 2131099682))
                            backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context, 2131100718))
                        }
                    }
                } else {
                    val selection = fragment.addViewModel.profileTypeSelection.value
                    if (selection != null && !selection.first) {
                        // On focus loss, the option chosen by the same test is passed to the
                        // fragment's styleErrorView instead.
                        fragment.styleErrorView(binding.adultProfileOption, fragment.requireContext())
                    } else {
                        fragment.styleErrorView(binding.childProfileOption, fragment.requireContext())
                    }
                }
            }
        }
    }
}
