/*
 * Binds the voting bottom sheet from one of two values, chosen by type: a poll event that sets up
 * the sheet, or an integer vote count that updates the counter and the button states. invoke
 * builds a fresh nested binder for each value and casts the value to the type that binder expects.
 * The poll binder sets the progress bar's total and previous sections and installs click listeners
 * that step the view model's newVoteCount by one. NewVoteCountBinder turns a count into new
 * sections, then enables or disables buttons from what the progress bar reports.
 */
package se.tv4.tv4play.ui.mobile.cdp.voting

import androidx.lifecycle.Observer
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import androidx.core.graphics.ColorUtils
import se.tv4.tv4play.services.poll.PollUiEvent
import se.tv4.tv4play.ui.common.widgets.image.loadImage
import se.tv4.tv4play.ui.common.widgets.view.hide
import se.tv4.tv4play.ui.common.widgets.view.show
import se.tv4.tv4playtab.R

/**
 * Binds the voting sheet: type 0 binds the poll event, any other type binds the new vote count.
 */
@Suppress("UNCHECKED_CAST")
class EliminationVotingUiBinder(
    val fragment: EliminationVotingFragment,
    val type: Int,
) : (Any?) -> Unit, Observer<Any?> {
    override fun onChanged(value: Any?) = invoke(value)


    internal class NewVoteCountBinder(
        private val fragment: EliminationVotingFragment
    ) : (Int) -> Unit {
        // newSections is set first because every check below reads the progress bar's state after
        // this change.
        override fun invoke(newVoteCount: Int) = fragment.binding!!.run {
            progressBar.newSections = newVoteCount

            // Disabled buttons are drawn at alpha 0x80 (128 of 255, about half) and enabled ones
            // at 0xFF (fully opaque); confirm is enabled only while the bar reports its minimum of
            // new sections.
            if (progressBar.hasMinimumNewSections()) {
                confirmVoteButton.apply {
                    isEnabled = true
                    // compoundDrawables has four slots (left, top, right, bottom), and
                    // filterNotNull skips the empty ones.
                    compoundDrawables.filterNotNull().forEach {
                        it.alpha = 0xFF
                    }
                }
            } else {
                confirmVoteButton.apply {
                    isEnabled = false
                    compoundDrawables.filterNotNull().forEach {
                        it.alpha = 0x80
                    }
                }
            }
            // Adding is enabled only while the progress bar reports sections remaining.
            if (progressBar.hasRemainingSections()) {
                addVoteButton.apply {
                    isEnabled = true
                    drawable.alpha = 0xFF
                }

            } else {
                addVoteButton.apply {
                    isEnabled = false
                    drawable.alpha = 0x80
                }
            }
            if (progressBar.hasMinimumNewSections()) {
                removeVoteButton.apply {
                    isEnabled = true
                    drawable.alpha = 0xFF
                }
            } else {
                removeVoteButton.apply {
                    isEnabled = false
                    drawable.alpha = 0x80
                }
            }

            // The counter shows the progress bar's previousAndNewSections, not the raw
            // newVoteCount.
            val sections = progressBar.previousAndNewSections
            currentVoteCount.text = sections.toString()
        }
    }

    internal class VoteOnEliminationPollBinder(
        private val fragment: EliminationVotingFragment
    ) : (PollUiEvent.VoteOnEliminationPoll?) -> Unit {

        override fun invoke(vote: PollUiEvent.VoteOnEliminationPoll?) {
            // A null event changes nothing; otherwise binding must be non-null when this runs.
            if (vote == null) return
            fragment.binding!!.run {
                vote.poll.backgroundColor?.let {
                    root.setBackgroundColor(Color.parseColor(it))
                }

                val contestant = vote.contestant

                avatar.loadImage(contestant.confirmation.image, null)
                title.text = contestant.confirmation.headline

                // takeUnless drops null and blank text, so the subtitle is hidden for empty or
                // whitespace-only confirmation text.
                contestant.confirmation.text
                    .takeUnless { it.isNullOrBlank() }
                    ?.let {
                        subtitle.show()
                        subtitle.text = contestant.confirmation.text
                    } ?: subtitle.hide()

                name.text = contestant.name
                progressBar.apply {
                    vote.poll.accentColor?.let {
                        val newColor = Color.parseColor(it)
                        setStrokeNewColor(newColor)
                        setStrokePreviousColor(ColorUtils.setAlphaComponent(newColor, 128))
                    }
                    totalSections = vote.poll.rules.maxVotesPerOption
                    // The contestant's existing votes fill the previous sections; new sections
                    // come later through NewVoteCountBinder.
                    previousSections = contestant.numberOfVotes
                }

                val removeButton = removeVoteButton
                val addButton = addVoteButton
                val currentCount = currentVoteCount

                // With one vote per option there is nothing to step, so the counter and both step
                // buttons are hidden and no click listeners are set.
                if (vote.poll.rules.maxVotesPerOption == 1) {
                    currentCount.hide()
                    addButton.hide()
                    removeButton.hide()
                } else {
                    vote.poll.accentColor?.let {
                        val color = Color.parseColor(it)
                        val currentBackground = currentCount.background
                        // The stroke is recoloured only when the counter background is a
                        // GradientDrawable; other backgrounds are left as they are.
                        if (currentBackground is GradientDrawable) {
                            currentBackground.setStroke(
                                fragment.resources.getDimensionPixelSize(R.dimen.cdp_voting_current_votes_stroke_width),
                                color
                            )
                        }
                    }
                    // Each tap moves newVoteCount by exactly one, and tapping the avatar adds one
                    // just as the add button does.
                    removeButton.setOnClickListener { fragment.viewModel.newVoteCount.value -= 1 }
                    addButton.setOnClickListener { fragment.viewModel.newVoteCount.value += 1 }
                    avatar.setOnClickListener { fragment.viewModel.newVoteCount.value += 1 }
                }
            }
        }
    }

    override fun invoke(vote: Any?) {
        when (type) {
            // The value must match the type: a non-null Int for any type other than 0, or the cast
            // throws.
            0 -> VoteOnEliminationPollBinder(fragment).invoke(vote as PollUiEvent.VoteOnEliminationPoll?)
            else -> NewVoteCountBinder(fragment).invoke(vote as Int)
        }
    }
}
