/*
 * Renders poll UI events into voting screens, working both as a plain function and as a LiveData
 * Observer whose onChanged forwards to invoke. The selector picks the type that the untyped event
 * and owner are cast to: 0 is the contestant list, 1 the budget-spent screen, 2 vote success, 3
 * survey options, and any other value the automatic-open switch binding. If the selector, owner
 * and event type do not match, the casts throw. Branches that use binding with !! need the owner's
 * view binding to be set when an event arrives.
 */
package se.tv4.tv4play.ui.mobile.player.voting

import android.graphics.Color
import android.view.View
import androidx.lifecycle.Observer
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import se.tv4.tv4play.api.storage.impl.polls.model.EliminationPollPreferenceEntity
import se.tv4.tv4play.services.poll.PollUiEvent
import se.tv4.tv4play.ui.common.voting.ContestantListAdapter
import se.tv4.tv4play.ui.common.voting.SurveyOptionListAdapter
import se.tv4.tv4play.ui.common.widgets.view.animateIn
import se.tv4.tv4play.ui.common.widgets.view.hide
import se.tv4.tv4play.ui.common.widgets.view.show
import se.tv4.tv4play.ui.mobile.main.MainFunction2
import se.tv4.tv4playtab.R
import se.tv4.tv4playtab.databinding.FragmentEliminationAllBudgetSpentBinding
import se.tv4.tv4playtab.databinding.FragmentEliminationVotingSuccessBinding
import se.tv4.tv4playtab.databinding.FragmentSurveyOptionListBinding
import se.tv4.tv4playtab.databinding.FragmentVoteAutomaticOpenSwitchBinding

class PollUiEventHandler(
    val owner: Any,
    val selector: Int,
) : (Any?) -> Unit, Observer<Any?> {
    /**
     * Lets one instance be registered as an Observer, so every emitted value goes through invoke.
     */
    override fun onChanged(value: Any?) = invoke(value)

    override fun invoke(value: Any?) {
        when (selector) {
            0 -> {
                // Nullable cast: a null event skips all rendering, while a non-null event of
                // another type throws.
                val event = value as PollUiEvent.SelectEliminationContestantOption?
                val receiver = owner as VoteContestantsFragment

                // Each event builds a new adapter, styles it and fills it; the submitList callback
                // VoteContestantsScrollRunnable with selector 1 animates the list in once the new
                // list is committed.
                event?.let { model ->
                    val poll = model.poll

                    receiver.adapter = ContestantListAdapter(
                        poll.id,
                        receiver::onContestantSelected,
                        receiver::onContestantFocused
                    )

                    val adapter = receiver.adapter
                    adapter!!.strokeColor = poll.accentColor

                    receiver.binding!!.contestantList.setAdapter(receiver.adapter)
                    receiver.binding!!.background.setBackgroundColor(Color.parseColor(poll.backgroundColor))
                    // Each contestant row gets as many progress sections as one option may receive
                    // votes.
                    receiver.adapter?.totalSections = poll.rules.maxVotesPerOption
                    receiver.binding!!.title.text = poll.title
                    receiver.binding!!.subtitle.text = poll.subtitle

                    // Active contestants first, eliminated ones after them.
                    receiver.adapter?.submitList(poll.options.map { option -> option.contestant } + poll.eliminatedContestants, VoteContestantsScrollRunnable(receiver, 1))
                }
            }

            1 -> {
                // Non-null cast, so a null value throws here, unlike branches 0 and 3.
                val event = value as PollUiEvent.VoteBudgetSpentOnPoll
                val receiver = owner as EliminationAllBudgetSpentFragment 

                val poll = event.poll
                val binding: FragmentEliminationAllBudgetSpentBinding = receiver.binding!!

                // parseColor throws on a malformed colour string.
                val backgroundColor = Color.parseColor(poll.backgroundColor)

                binding.background.setBackgroundColor(backgroundColor)

                val contestant = event.contestant
                // The thank-you image is preferred, and the avatar is used when it is null.
                binding.avatar.loadImage(contestant.thankYou.image ?: contestant.avatar)

                // maxVotesPerOption sets both the wording and the remaining-votes line; for
                // example 1 gives the one-vote text and hides votesLeft, while 3 gives the
                // multiple-votes text and votes_left formatted with 3.
                val totalVotes = poll.rules.maxVotesPerOption
                binding.message.apply {
                    text = if (totalVotes == 1) {
                        context.getString(R.string.thank_you_text_one_vote, contestant.shortName)
                    } else {
                        context.getString(R.string.thank_you_text_multiple_votes, contestant.shortName)
                    }
                }

                binding.votesLeft.run {
                    if (totalVotes == 1) {
                        hide()
                    } else {
                        text = context.getString(R.string.votes_left, totalVotes)
                    }
                }

                binding.name.text = contestant.name
                // The bar gets totalVotes sections, with previousNumberOfVotes of them drawn in
                // the accent colour.
                binding.progressBar.apply {
                    setStrokePreviousColor(Color.parseColor(poll.accentColor))
                    setTotalSections(totalVotes)
                    setPreviousSections(event.previousNumberOfVotes)
                }

                binding.backVoteButton.apply {
                    // ActionClickListener selector 0 serves this screen's back button; branch 2
                    // uses selector 1 for the success screen.
                    setOnClickListener(ActionClickListener(receiver, 0))
                    animateIn()
                }
            }

            2 -> {
                val event = value as PollUiEvent.EliminationVoteSuccess
                val receiver = owner as EliminationVotingSuccessFragment 

                val poll = event.poll
                val binding: FragmentEliminationVotingSuccessBinding = receiver.binding!!

                val backgroundColor = Color.parseColor(poll.backgroundColor)
                binding.background.setBackgroundColor(backgroundColor)
                val contestant = event.contestant
                binding.avatar.loadImage(contestant.thankYou.image ?: contestant.avatar)
                binding.title.text = contestant.thankYou.headline

                binding.subtitle.apply {
                    // Null or empty thank-you text hides the subtitle; otherwise it is shown with
                    // that text.
                    if (contestant.thankYou.text.isNullOrEmpty()) {
                        hide()
                    } else {
                        show()
                        text = contestant.thankYou.text
                    }
                }

                binding.name.text = contestant.name
                // Also fills any TextView with id name inside the background view; when there is
                // none, findViewById gives null and the safe call skips it.
                binding.background.findViewById<TextView>(R.id.name)?.text = contestant.name

                // Previous sections are set to zero and the new-colour sections cover the running
                // total, e.g. 2 earlier votes plus 1 added fills 3 of maxVotesPerOption sections.
                binding.progressBar.apply {
                    setStrokeNewColor(Color.parseColor(poll.accentColor))
                    setTotalSections(poll.rules.maxVotesPerOption)
                    setPreviousSections(0)
                    setNewSections(event.previousNumberOfVotes + event.addNumberOfVotes)
                }

                binding.backVoteButton.setOnClickListener(ActionClickListener(receiver, 1))
                binding.voteAgainButton.animateIn()
            }

            3 -> {
                // Same nullable cast as branch 0: a null event does nothing.
                val event = value as PollUiEvent.SelectSurveyPollOption?
                val receiver = owner as SurveyOptionListFragment

                event?.let { model ->
                    val poll = model.poll
                    // Item clicks go through MainFunction2 with selector 2, bound to the fragment
                    // and the poll; showResults is handed to the adapter.
                    val itemAdapter: ListAdapter<SurveyOptionListAdapter.SurveyPollOptionItem, RecyclerView.ViewHolder> = SurveyOptionListAdapter(poll.id, MainFunction2(2, receiver, poll), poll.showResults)
                    // An item is marked selected when its id matches the selected option's id;
                    // with no selection every item is unmarked.
                    itemAdapter.submitList(
                        poll.options.map { option ->
                            SurveyOptionListAdapter.SurveyPollOptionItem(option, option.id == model.selectedOption?.id)
                        }
                    )

                    val binding: FragmentSurveyOptionListBinding = receiver.binding!!

                    binding.title.text = poll.title
                    binding.subtitle.apply {
                        if (poll.subtitle.isNullOrEmpty()) {
                            hide()
                        } else {
                            text = poll.subtitle
                            show()
                        }
                    }

                    // This branch always hides the image and its gradient.
                    binding.imageGradient.hide()
                    binding.image.hide()
                    binding.optionList.setAdapter(itemAdapter)
                    // The button only works once an option has been selected.
                    binding.button.run {
                        isEnabled = model.selectedOption != null
                        // The !! on selectedOption depends on the button staying disabled while
                        // nothing is selected.
                        setOnClickListener(View.OnClickListener { receiver.viewModel.confirmVoteToSurveyOption(poll.id, model.selectedOption!!.id) })
                    }

                    // The poll's button text replaces the layout's text only when the poll
                    // supplies one.
                    poll.buttonText?.let { buttonText ->
                        receiver.binding!!.button.text = buttonText
                    }

                    // Selector 0 casts to the mobile SurveyOptionListFragment; the selected option
                    // decides whether focus moving down is held on the current view.
                    binding.optionList.onInterceptFocusSearch = FocusSearchInterceptor(receiver, model.selectedOption, 0)
                }
            }

            else -> {
                // Here the owner is a view binding, not a fragment; a null preference entity
                // leaves the switch checked by default.
                val event = value as EliminationPollPreferenceEntity?
                val receiver = owner as FragmentVoteAutomaticOpenSwitchBinding
                receiver.automaticOpenSwitch.isChecked = event?.shouldOpenAutomatically ?: true
            }
        }
    }
}
