/*
 * Fills one of four voting screens from an observed PollUiEvent: kind 0 is the elimination
 * contestant list, 1 the budget-spent screen, 2 the vote-success screen, and any other value the
 * survey option list. Each branch casts both the event and the held fragment to the types its kind
 * expects, so a mismatched pairing throws ClassCastException. Every branch writes through
 * fragment.binding!!, so it must run while the fragment's view binding is set. Poll colors are
 * strings parsed with Color.parseColor, which throws on a value it cannot parse.
 */
package se.tv4.tv4play.ui.tv.player.voting

import android.graphics.Color
import androidx.fragment.app.Fragment
import android.view.View
import androidx.lifecycle.Observer
import se.tv4.tv4play.services.poll.PollUiEvent
import se.tv4.tv4play.ui.common.voting.ContestantListAdapter
import se.tv4.tv4play.ui.common.voting.SurveyOptionListAdapter
import se.tv4.tv4play.ui.common.widgets.view.hide
import se.tv4.tv4play.ui.common.widgets.view.show
import se.tv4.tv4play.ui.common.widgets.view.visible
import se.tv4.tv4play.ui.mobile.main.MainFunction2
import se.tv4.tv4play.ui.mobile.player.voting.FocusSearchInterceptor
import se.tv4.tv4playtab.R

// Renders a poll UI event into the voting fragment selected by [kind].
class VoteUiEventHandler(
    val kind: Int,
    val fragment: Fragment
) : (Any?) -> Unit, Observer<Any?> {
    /**
     * Observer updates are forwarded to invoke, so the same object can be observed or called
     * directly.
     */
    override fun onChanged(value: Any?) = invoke(value)

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // This cast is nullable, so a null event leaves the contestant screen untouched,
                // while a non-null event of another type throws.
                val event = p1 as PollUiEvent.SelectEliminationContestantOption?
                val fragment = fragment as VoteContestantsFragment
                // Each event builds a fresh adapter bound to this poll's id and the fragment's
                // select and focus handlers, then attaches it to the list.
                event?.let {
                    it.poll.also { poll ->
                        fragment.contestantAdapter =
                            ContestantListAdapter(
                                pollId = poll.id,
                                onContestantSelected = fragment::onContestantSelected,
                                onContestantFocused = fragment::onContestantFocused
                            )
                        fragment.binding!!.contestantList.apply {
                            adapter = fragment.contestantAdapter
                        }
                        fragment.binding!!.votingConstraintLayout.setBackgroundColor(
                            Color.parseColor(poll.backgroundColor)
                        )
                        // The vote limit is set on the adapter before the list is submitted, so
                        // the new items are bound with this poll's limit.
                        fragment.contestantAdapter?.totalSections = poll.rules.maxVotesPerOption
                        fragment.binding!!.title.text = poll.title
                        fragment.binding!!.subTitle.text = poll.subtitle
                        // Contestants of the active options come first, followed by the eliminated
                        // contestants.
                        fragment.contestantAdapter?.submitList(
                            poll.options.map { option -> option.contestant } + poll.eliminatedContestants,
                            ViewRunnable(fragment, 1)
                        )
                    }
                }
            }

            1 -> {
                // This cast is non-null, so unlike kinds 0 and 3, a null event throws here.
                val event = p1 as PollUiEvent.VoteBudgetSpentOnPoll
                val fragment = fragment as EliminationAllBudgetSpentFragment
                val poll = event.poll
                val contestant = event.contestant
                fragment.binding!!.also {
                    it.backgroundLayout.setBackgroundColor(Color.parseColor(poll.backgroundColor))
                    // The thank-you image is preferred, and the avatar is used when it is null.
                    it.avatar.loadVotingImage(contestant.thankYou.image ?: contestant.avatar)
                    // The title wording depends on the vote limit: exactly 1 uses the single-vote
                    // string and any other value uses the multiple-votes string. Both are
                    // formatted with shortName.
                    if (poll.rules.maxVotesPerOption == 1) {
                        it.spentAllVotesTitle.apply {
                            text = context.getString(R.string.thank_you_text_one_vote, contestant.shortName)
                        }
                    } else {
                        it.spentAllVotesTitle.apply {
                            text = context.getString(R.string.thank_you_text_multiple_votes, contestant.shortName)
                        }
                    }
                    val maxVotesPerOption = poll.rules.maxVotesPerOption
                    // With one vote per option the subtitle is hidden. Otherwise votes_left is
                    // formatted with maxVotesPerOption itself, for example 5 for a five-vote
                    // limit.
                    if (maxVotesPerOption == 1) {
                        it.spentAllVotesSubtitle.hide()
                    } else {
                        it.spentAllVotesSubtitle.apply {
                            text = context.getString(
                                R.string.votes_left,
                                maxVotesPerOption
                            )
                        }
                    }
                    it.contestantName.apply {
                        text = contestant.name
                    }
                    val parsedAccentColor = Color.parseColor(poll.accentColor)
                    // Past votes are drawn as previous sections in the accent color. For example,
                    // a limit of 3 with previousNumberOfVotes 3 fills all 3 sections as previous.
                    it.votesIndicator.apply {
                        setStrokePreviousColor(parsedAccentColor)
                        setTotalSections(maxVotesPerOption)
                        setPreviousSections(event.previousNumberOfVotes)
                    }
                    // The back button gets ClickDispatcher kind 0 and is shown only after its
                    // listener is set.
                    it.backVoteButton.apply {
                        setOnClickListener(ClickDispatcher(fragment, 0))
                    }.show()
                }
            }

            2 -> {
                // This uses the same non-null cast rule as kind 1.
                val event = p1 as PollUiEvent.EliminationVoteSuccess
                val fragment = fragment as EliminationVotingSuccessFragment
                val poll = event.poll
                val contestant = event.contestant
                fragment.binding!!.also {
                    it.backgroundLayout.setBackgroundColor(Color.parseColor(poll.backgroundColor))
                    // The image uses the same thank-you-then-avatar fallback as kind 1.
                    it.avatar.loadVotingImage(contestant.thankYou.image ?: contestant.avatar)
                    it.successTitle.apply {
                        text = contestant.thankYou.headline
                    }
                    it.successSubtitle.apply {
                        text = contestant.thankYou.text
                    }
                    it.backToSuccessTitle.apply {
                        text = contestant.name
                    }
                    val parsedAccentColor = Color.parseColor(poll.accentColor)
                    // Every counted vote is drawn as a new section with zero previous. For
                    // example, 1 previous plus 2 added on a limit of 5 fills 3 of 5 sections in
                    // the accent color.
                    it.votesIndicator.apply {
                        setStrokeNewColor(parsedAccentColor)
                        setTotalSections(poll.rules.maxVotesPerOption)
                        setPreviousSections(0)
                        setNewSections(event.previousNumberOfVotes + event.addNumberOfVotes)
                    }
                    // The vote-again button uses ClickDispatcher kind 1 rather than the back
                    // button's kind 0.
                    it.voteAgainButton.apply {
                        setOnClickListener(ClickDispatcher(fragment, 1))
                    }.show()
                }
            }

            else -> {
                // This branch handles every kind other than 0, 1 and 2. As in kind 0, a null event
                // is ignored.
                val event = p1 as PollUiEvent.SelectSurveyPollOption?
                val fragment = fragment as SurveyOptionListFragment
                event?.let {
                    // A fresh SurveyOptionListAdapter is built for each event, with
                    // MainFunction2(4, fragment, poll) as its selection handler and showResults
                    // taken from the poll.
                    it.poll.also { poll ->
                        val adapter =
                            SurveyOptionListAdapter(
                                pollId = poll.id,
                                onOptionSelected = MainFunction2(
                                    4,
                                    fragment,
                                    poll
                                ),
                                showResults = poll.showResults
                            )
                        // An option is marked selected when its id equals the event's
                        // selectedOption id. With no selected option, none is marked.
                        adapter.submitList(
                            poll.options.map { option ->
                                SurveyOptionListAdapter.SurveyPollOptionItem(
                                    option = option,
                                    isSelected = option.id == it.selectedOption?.id
                                )
                            }
                        )
                        fragment.binding!!.also { binding ->
                            binding.title.apply {
                                text = poll.title
                            }
                            binding.subtitle.apply {
                                // A null or empty subtitle hides the view. Otherwise the text is
                                // filled in and the view is made visible again, since an earlier
                                // event may have hidden it.
                                if (poll.subtitle.isNullOrEmpty()) {
                                    hide()
                                } else {
                                    text = poll.subtitle
                                    visible()
                                }
                            }
                            // The image and its gradient are always hidden on this screen.
                            binding.imageGradient.hide()
                            binding.image.hide()
                            binding.optionsList.apply {
                                this.adapter = adapter
                            }
                            binding.submitPollButton.apply {
                                // Submit is enabled only when an option is selected. Its handler
                                // reads selectedOption!! to confirm the vote by poll id and option
                                // id.
                                isEnabled = it.selectedOption != null
                                setOnClickListener(
                                    View.OnClickListener { _ ->
                                        fragment.viewModel.confirmVoteToSurveyOption(poll.id, it.selectedOption!!.id)
                                    }
                                )
                            }
                            // The close button keeps its existing text unless the poll supplies
                            // buttonText.
                            poll.buttonText?.let { fragment.binding!!.closePollButton.setText(it) }
                        }
                        // Focus searches leaving the options list go through
                        // FocusSearchInterceptor kind 1 with the selected option, which may be
                        // null.
                        fragment.binding!!.optionsList.onInterceptFocusSearch = FocusSearchInterceptor(fragment, it.selectedOption, 1)
                    }
                }
            }
        }
    }
}
