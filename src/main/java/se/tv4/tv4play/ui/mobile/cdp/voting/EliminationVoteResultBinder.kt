/*
 * Fills a result bottom sheet from a PollUiEvent, working either as a LiveData Observer or as a
 * plain function. invoke picks a nested binder by type and casts both the fragment and the event
 * to that binder's types. The binder then writes poll colours, the contestant's image and name,
 * the texts and the progress bar into the fragment's binding. No state is kept between events,
 * because a fresh nested binder is built for each value.
 */
package se.tv4.tv4play.ui.mobile.cdp.voting

import androidx.lifecycle.Observer
import android.graphics.Color
import androidx.core.graphics.ColorUtils
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import se.tv4.tv4play.services.poll.PollUiEvent
import se.tv4.tv4play.ui.common.widgets.image.loadImage
import se.tv4.tv4play.ui.common.widgets.view.hide
import se.tv4.tv4play.ui.common.widgets.view.show
import se.tv4.tv4playtab.R

/**
 * Binds a vote result event to its bottom sheet: type 0 is the success sheet,
 * any other type is the vote-budget-spent sheet.
 */
class EliminationVoteResultBinder(
    val fragment: BottomSheetDialogFragment,
    val type: Int,
) : (Any?) -> Unit, Observer<Any?> {
    /**
     * Observer callbacks and direct calls both go through invoke, so the two paths bind the same
     * way.
     */
    override fun onChanged(value: Any?) = invoke(value)


    @Suppress("UNCHECKED_CAST")
    internal class EliminationVoteBudgetSpentBinder(
        internal val fragment: EliminationVoteBudgetSpentFragment
    ) : (PollUiEvent.VoteBudgetSpentOnPoll?) -> Unit {

        // A null event is ignored and leaves the sheet as it was; otherwise binding must be
        // non-null, so events should only arrive while the view exists.
        override fun invoke(budgetSpentOnPoll: PollUiEvent.VoteBudgetSpentOnPoll?) {
            if (budgetSpentOnPoll == null) return
            fragment.binding!!.run {
                budgetSpentOnPoll.poll.backgroundColor?.let {
                    // Background and accent colours are optional, but when present they must be
                    // strings Color.parseColor accepts, or it throws IllegalArgumentException.
                    root.setBackgroundColor(Color.parseColor(it))
                }

                val contestant = budgetSpentOnPoll.contestant

                avatar.loadImage(contestant.confirmation.image, null)
                name.text = contestant.name
                progressBar.apply {
                    budgetSpentOnPoll.poll.accentColor?.let {
                        setStrokePreviousColor(Color.parseColor(it))
                    }
                    totalSections = budgetSpentOnPoll.poll.rules.maxVotesPerOption
                    // Only previous sections are set, so the bar shows the votes already spent
                    // against maxVotesPerOption as the total.
                    previousSections = budgetSpentOnPoll.previousNumberOfVotes
                }
                title.text = if (budgetSpentOnPoll.poll.rules.maxVotesPerOption == 1) {
                    title.context.getString(R.string.cmp_survey_loggedout_loggedout_multiple_vote_budget_spent_title_one_vote, contestant.shortName)
                } else {
                    title.context.getString(R.string.cmp_survey_loggedout_loggedout_multiple_vote_budget_spent_title_multiple_vote, contestant.shortName)
                }

                val budgetVotes = budgetSpentOnPoll.poll.rules.maxVotesPerOption
                // With a budget of one vote the subtitle is hidden; otherwise the budget is put
                // into the text, for example 5 for five votes.
                if (budgetVotes == 1) {
                    subtitle.hide()
                } else {
                    subtitle.text = subtitle.context.getString(R.string.cmp_survey_loggedout_loggedout_multiple_vote_budget_spent_subtitle, budgetVotes)
                }
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    internal class EliminationVoteSuccessBinder(
        internal val fragment: EliminationSuccessFragment
    ) : (PollUiEvent.EliminationVoteSuccess?) -> Unit {

        override fun invoke(success: PollUiEvent.EliminationVoteSuccess?) {
            if (success == null) return
            fragment.binding!!.run {
                success.poll.backgroundColor?.let {
                    root.setBackgroundColor(Color.parseColor(it))
                }

                val contestant = success.contestant

                avatar.loadImage(contestant.thankYou.image, null)
                title.text = contestant.thankYou.headline

                contestant.thankYou.text
                    .takeIf { it != null }
                    ?.let {
                        subtitle.show()
                        subtitle.text = it
                    } ?: subtitle.hide()

                name.text = contestant.name
                progressBar.apply {
                    success.poll.accentColor?.let {
                        val newColor = Color.parseColor(it)
                        setStrokeNewColor(newColor)
                        // The previous stroke is the accent colour at alpha 128 of 255, about half
                        // opacity, so it shows fainter than the new stroke.
                        setStrokePreviousColor(ColorUtils.setAlphaComponent(newColor, 128))
                    }
                    totalSections = success.poll.rules.maxVotesPerOption
                    previousSections = 0
                    // Old and just-added votes are all drawn as new sections. For example, 2
                    // previous plus 1 added fills 3 of 5 sections, with no previous sections.
                    newSections = success.previousNumberOfVotes + success.addNumberOfVotes
                }
            }
        }
    }


    override fun invoke(vote: Any?) {
        when (type) {
            0 -> EliminationVoteSuccessBinder(fragment as EliminationSuccessFragment).invoke(vote as PollUiEvent.EliminationVoteSuccess?)
            else -> EliminationVoteBudgetSpentBinder(fragment as EliminationVoteBudgetSpentFragment).invoke(vote as PollUiEvent.VoteBudgetSpentOnPoll?)
        }
    }
}
