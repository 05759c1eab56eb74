/*
 * Renders the elimination-voting screen from poll events and keeps its vote controls in step with
 * the vote count. Kind 0 takes a VoteOnEliminationPoll event and fills the binding with the
 * contestant's confirmation content and the poll colours. It also sets up the segmented progress
 * bar and wires the buttons to EliminationVotingClickListener kinds 0 to 3. Any other kind takes
 * the new vote count as an Int and updates the bar, counter, button alpha, focusability and focus.
 * Count updates read the totals and previous sections that kind 0 set on the bar. Both paths need
 * the fragment's binding to be non-null.
 */
package se.tv4.tv4play.ui.tv.player.voting

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import androidx.core.graphics.ColorUtils
import androidx.core.graphics.toColorInt
import se.tv4.tv4play.services.poll.PollUiEvent
import se.tv4.tv4play.ui.common.widgets.view.focus
import se.tv4.tv4play.ui.common.widgets.view.hideView
import se.tv4.tv4playtab.R

class EliminationVotingCallback(private val fragment: EliminationVotingFragment, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // A null event is ignored, but the binding and both colour strings must be
                // present, since !! throws otherwise.
                val state = value as PollUiEvent.VoteOnEliminationPoll?
                state?.let { viewState ->
                    val binding = fragment.binding!!
                    with(binding) {
                        val poll = viewState.poll
                        val contestant = viewState.contestant

                        root.setBackgroundColor(poll.backgroundColor!!.toColorInt())
                        // The confirmation image takes precedence, and the avatar is used only
                        // when it is null.
                        val contestantImageUrl =
                            contestant.confirmation.image ?: contestant.avatar
                        avatar.loadVotingImage(contestantImageUrl)
                        title.text = contestant.confirmation.headline
                        subtitle.text = contestant.confirmation.text
                        contestantName.text = contestant.name

                        val accentColor = poll.accentColor!!.toColorInt()
                        with(progressBar) {
                            setStrokeNewColor(accentColor)
                            // Previous votes use the accent colour at alpha 128 of 255, about half
                            // opacity, so they stand apart from new votes drawn in the full
                            // accent.
                            setStrokePreviousColor(ColorUtils.setAlphaComponent(accentColor, 128))
                            // Total sections come from the per-option vote cap, and previous
                            // sections from the votes the contestant already has.
                            setTotalSections(poll.rules.maxVotesPerOption)
                            setPreviousSections(contestant.numberOfVotes)
                        }

                        confirmVoteButton.setOnClickListener(EliminationVotingClickListener(fragment, 0))
                        backButton.setOnClickListener(EliminationVotingClickListener(fragment, 1))

                        // With a cap of one vote there is nothing to add or remove, so the counter
                        // and the plus and minus buttons are hidden and focus goes straight to
                        // confirm.
                        if (poll.rules.maxVotesPerOption == 1) {
                            currentVoteCount.hideView()
                            addVoteButton.hideView()
                            removeVoteButton.hideView()
                            confirmVoteButton.focus()
                        } else {
                            // The counter shows the bar's combined previous and new sections. The
                            // background is cast to GradientDrawable, so the layout must supply
                            // one.
                            currentVoteCount.text = progressBar.getPreviousAndNewSections().toString()
                            (currentVoteCount.background as GradientDrawable).setStroke(
                                currentVoteCount.resources.getDimensionPixelSize(
                                    R.dimen.voting_elimination_new_vote_stroke_width
                                ),
                                accentColor
                            )
                            currentVoteCount.setTextColor(Color.WHITE)

                            removeVoteButton.setOnClickListener(
                                EliminationVotingClickListener(
                                    fragment,
                                    2
                                )
                            )
                            addVoteButton.setOnClickListener(EliminationVotingClickListener(fragment, 3))

                            addVoteButton.focus()
                        }
                    }
                }
            }
            else -> {
                // The count arrives as a non-null Int, and a null value fails this cast.
                val newVotes = value as Int
                with(fragment.binding!!) {
                    progressBar.setNewSections(newVotes)

                    with(confirmVoteButton) {
                        // Confirm is only usable with at least one new vote. At 0 it dims to 0.5
                        // and cannot take focus.
                        alpha = if (newVotes > 0) 1f else 0.5f
                        isFocusable = newVotes > 0
                    }

                    currentVoteCount.text = progressBar.getPreviousAndNewSections().toString()

                    with(addVoteButton) {
                        // Add stays usable while the bar reports remaining sections, and remove
                        // while it reports the minimum of new sections. Each dims to 0.5 and drops
                        // focusability otherwise.
                        alpha = if (progressBar.hasRemainingSections()) 1f else 0.5f
                        isFocusable = progressBar.hasRemainingSections()
                    }
                    with(removeVoteButton) {
                        alpha = if (progressBar.hasMinimumNewSections()) 1f else 0.5f
                        isFocusable = progressBar.hasMinimumNewSections()
                    }

                    // If no sections remain, focus moves to remove. Otherwise, if the bar lacks
                    // the minimum of new sections, focus moves to add. In every other case focus
                    // stays where it is.
                    if (!progressBar.hasRemainingSections()) {
                        removeVoteButton.focus()
                    } else if (!progressBar.hasMinimumNewSections()) {
                        addVoteButton.focus()
                    }
                }
            }
        }
    }
}
