/*
 * Fills the elimination voting screen from view-model data and keeps its controls in step with the
 * vote count. Kind 0 handles a VoteOnEliminationPoll event: it applies the poll's colours and the
 * contestant's texts and image, sizes the segmented progress bar from the vote rules, and wires
 * the buttons to EliminationVotingClickListener kinds. It then subscribes a kind 1 binder to
 * voteCount. Any kind other than 0 takes each count as the bar's new sections and enables or
 * disables add, remove and confirm to match.
 */
package se.tv4.tv4play.ui.mobile.player.voting

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import androidx.core.graphics.ColorUtils
import androidx.lifecycle.Observer
import se.tv4.tv4play.services.poll.PollUiEvent
import se.tv4.tv4play.ui.common.widgets.image.loadImage
import se.tv4.tv4play.ui.common.widgets.view.hide
import se.tv4.tv4play.ui.common.widgets.view.show
import se.tv4.tv4playtab.R

class EliminationVotingBinder(private val fragment: EliminationVotingFragment, private val kind: Int) :
    (Any?) -> Unit, Observer<Any?> {
    override fun onChanged(value: Any?) = invoke(value)

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // A null event skips only the view setup and still reaches the voteCount
                // subscription below.
                val state = value as PollUiEvent.VoteOnEliminationPoll?
                state?.let {
                    // The !! requires the fragment's view binding to exist and throws if the view
                    // has already been destroyed.
                    with(fragment.binding!!) {
                        it.poll.backgroundColor?.let { root.setBackgroundColor(Color.parseColor(it)) }
                        contestantImage.loadImage(it.contestant.confirmation.image, null)

                        with(progressBar) {
                            it.poll.accentColor?.let {
                                val newSectionColor = Color.parseColor(it)
                                strokeNewColor = newSectionColor
                                // Votes already cast are drawn in the accent colour at alpha 128
                                // of 255, about half opacity, so they read apart from new votes at
                                // full opacity.
                                strokePreviousColor = ColorUtils.setAlphaComponent(newSectionColor, 128)
                            }

                            // The bar gets one section per allowed vote, with the contestant's
                            // existing votes as previous sections; for example, maxVotesPerOption
                            // 5 and numberOfVotes 2 give a five-section bar with two previous
                            // sections.
                            totalSections = it.poll.rules.maxVotesPerOption
                            previousSections = it.contestant.numberOfVotes
                        }

                        titleText.text = it.contestant.confirmation.headline
                        subtitle.run {
                            if (it.contestant.confirmation.text.isNullOrEmpty()) {
                                hide()
                            } else {
                                show()

                                text = it.contestant.confirmation.text
                            }
                        }

                        contestantName.text = it.contestant.name
                        confirmVoteButton.setOnClickListener(
                            EliminationVotingClickListener(
                                fragment,
                                0
                            )
                        )
                        cancelButton.setOnClickListener(EliminationVotingClickListener(fragment, 1))

                        // With only one vote allowed there is nothing to count, so a contestant
                        // with 0 votes gets that vote added at once through increaseVotes, and the
                        // counter and plus/minus controls are hidden.
                        if (it.poll.rules.maxVotesPerOption == 1) {
                            if (it.contestant.numberOfVotes == 0) {
                                fragment.viewModel.increaseVotes()
                            }

                            EliminationVotingFragment.enableButton(confirmVoteButton)
                            currentVoteCount.hide()
                            addVoteButton.hide()
                            removeVoteButton.hide()
                        } else {
                            currentVoteCount.text = progressBar.previousAndNewSections.toString()

                            it.poll.accentColor?.let {
                                val newSectionColor = Color.parseColor(it)
                                // Outline the vote count circle in the accent colour.
                                (currentVoteCount.background as GradientDrawable).setStroke(
                                    currentVoteCount.resources.getDimensionPixelSize(R.dimen.voting_elimination_new_vote_stroke_width),
                                    newSectionColor
                                )
                            }

                            // Remove and confirm are usable only while the bar reports its minimum
                            // of new sections.
                            if (progressBar.hasMinimumNewSections()) {
                                EliminationVotingFragment.enableImageButton(removeVoteButton)
                                EliminationVotingFragment.enableButton(confirmVoteButton)
                                removeVoteButton.setOnClickListener(
                                    EliminationVotingClickListener(
                                        fragment,
                                        2
                                    )
                                )
                            } else {
                                EliminationVotingFragment.disableImageButton(removeVoteButton)
                                EliminationVotingFragment.disableButton(confirmVoteButton)
                            }

                            // Tapping the contestant image works as a second add button; both are
                            // wired only while sections remain and are cleared to null when the
                            // bar is full, so taps then do nothing.
                            if (progressBar.hasRemainingSections()) {
                                contestantImage.setOnClickListener(
                                    EliminationVotingClickListener(
                                        fragment,
                                        3
                                    )
                                )
                                addVoteButton.setOnClickListener(
                                    EliminationVotingClickListener(
                                        fragment,
                                        4
                                    )
                                )
                                EliminationVotingFragment.enableImageButton(addVoteButton)
                            } else {
                                contestantImage.setOnClickListener(null)
                                addVoteButton.setOnClickListener(null)
                                EliminationVotingFragment.disableImageButton(addVoteButton)
                            }
                        }
                    }
                }
                // Subscribes a kind 1 binder to voteCount for the view's lifecycle, so later count
                // changes run the else branch below; this happens on every kind 0 call.
                fragment.viewModel.voteCount.observe(
                    fragment.viewLifecycleOwner,
                    EliminationVotingBinder(fragment, 1)
                )
            }

            else -> {
                // Each count is stored as the bar's new sections first, so the checks below read
                // the updated bar.
                val value = value as Int
                with(fragment.binding!!) {
                    with(progressBar) {
                        newSections = value
                        currentVoteCount.text = previousAndNewSections.toString()
                    }

                    // Order matters: confirm is first set from value > 0, and the minimum-sections
                    // check below can override it; for example, a count of 1 below the minimum
                    // ends with confirm disabled.
                    if (value > 0) {
                        EliminationVotingFragment.enableButton(confirmVoteButton)
                    } else {
                        EliminationVotingFragment.disableButton(confirmVoteButton)
                    }

                    if (progressBar.hasRemainingSections()) {
                        EliminationVotingFragment.enableImageButton(addVoteButton)
                    } else {
                        EliminationVotingFragment.disableImageButton(addVoteButton)
                    }

                    if (progressBar.hasMinimumNewSections()) {
                        EliminationVotingFragment.enableImageButton(removeVoteButton)
                        EliminationVotingFragment.enableButton(confirmVoteButton)
                        // Kind 5 calls decreaseVotes, the same as kind 2 used by the initial
                        // binding.
                        removeVoteButton.setOnClickListener(
                            EliminationVotingClickListener(
                                fragment,
                                5
                            )
                        )
                    } else {
                        EliminationVotingFragment.disableImageButton(removeVoteButton)
                        EliminationVotingFragment.disableButton(confirmVoteButton)
                    }
                }
            }
        }
    }
}
