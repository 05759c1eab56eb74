/*
 * Shows the results screen for a survey poll in the TV player. The fragment inflates a view
 * binding and observes poll state and results visibility from view models shared with the
 * activity. It also embeds a switch child fragment. showPoll picks one of three layouts from the
 * poll's state and then applies shared visibility, text and click steps. The binding is set in
 * onCreateView and is never cleared, so showPoll must only be called after the view exists.
 */
package se.tv4.tv4play.ui.tv.player.voting

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import se.tv4.tv4play.domain.model.content.poll.SurveyPoll
import se.tv4.tv4play.domain.model.content.poll.SurveyPollOption
import se.tv4.tv4play.domain.model.content.poll.SurveyPollOptionWithResults
import se.tv4.tv4play.ui.common.player.viewmodel.PlayerPollViewModel
import se.tv4.tv4play.ui.common.player.viewmodel.SurveyResultListViewModel
import se.tv4.tv4play.ui.common.widgets.view.fadeIn
import se.tv4.tv4play.ui.common.widgets.view.hide
import se.tv4.tv4play.ui.common.widgets.view.show
import se.tv4.tv4playtab.databinding.FragmentTvSurveyResultListBinding

class SurveyResultListFragment : Fragment() {
    internal val resultListViewModel by activityViewModel<SurveyResultListViewModel>()
    internal val playerPollViewModel by activityViewModel<PlayerPollViewModel>()
    private var binding: FragmentTvSurveyResultListBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentTvSurveyResultListBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each pollState change goes to a new SurveyResultEventHandler built with this fragment
        // and 0.
        resultListViewModel.pollState.observe(viewLifecycleOwner, SurveyResultEventHandler(this, 0))

        resultListViewModel.resultsVisible.observe(viewLifecycleOwner) { visible ->
            if (visible) binding!!.closeResultsButton.fadeIn() else binding!!.closeResultsButton.hide()
        }

        // The switch receives the result list's view id as an argument. That id comes from the
        // inflated layout, so this step needs onCreateView to have run first.
        val automaticOpenSwitch = VoteAutomaticOpenSwitchFragment()
        automaticOpenSwitch.arguments = Bundle().apply {
            putInt("NEXT_VIEW_WHEN_FOCUS_DOWN", binding!!.resultList.id)
        }
        with(childFragmentManager.beginTransaction()) {
            add(binding!!.switchFragment.id, automaticOpenSwitch)
            commit()
        }
        binding!!.closeResultsButton.fadeIn()
        // The list starts out unable to take focus.
        binding!!.resultList.isFocusable = false
    }

    fun showPoll(poll: SurveyPoll, selectedOption: SurveyPollOption?) {
        // The active check comes first, so a poll that is both active and complete-not-public uses
        // the result texts.
        if (poll.isVotingActive) {
            binding!!.resultTitle.text = poll.resultTitle
            binding!!.resultSubtitle.text = poll.resultSubtitle
            binding!!.imageTitleContainer.show()
            binding!!.resultList.show()
            binding!!.subtitle.hide()
        } else if (poll.isCompleteNotPublic) {
            binding!!.resultTitle.text = poll.inactiveTitle
            binding!!.resultSubtitle.text = poll.inactiveSubtitle
            binding!!.imageTitleContainer.show()
            binding!!.resultList.show()
            binding!!.subtitle.hide()
        } else {
            binding!!.imageTitleContainer.show()
            binding!!.resultList.show()
            binding!!.resultTitle.show()
            binding!!.resultSubtitle.show()
            val adapter = SurveyOptionResultListAdapter(poll.showResults)
            binding!!.resultList.adapter = adapter
            // For options at 40%, 60% and one without results, the order is 60, 40 and then the
            // option without results, which counts as 0. The sort is stable, so ties keep their
            // original order.
            val options = if (poll.showResults) poll.options.sortedByDescending { (it as? SurveyPollOptionWithResults)?.percentage ?: 0 } else poll.options
            // When selectedOption is null, no option is marked as selected.
            adapter.submitList(options.map { SurveyOptionResultListAdapter.SurveyPollOptionResultItem(it, it.id == selectedOption?.id) })
            binding!!.subtitle.show()
            binding!!.switchFragment.hide()
        }

        // Runs after the branches, so a poll with result percentages always shows the list.
        if (poll.hasResultPercentages) binding!!.resultList.show()

        // Title, subtitle and image are filled in the branches that show this container.
        if (binding!!.imageTitleContainer.isVisible) {
            binding!!.imageGradient.show()
            binding!!.image.show()
            binding!!.title.text = poll.title
            binding!!.subtitle.text = poll.subtitle
        }

        // The close icon is tinted white again on every call.
        binding!!.closeIcon.setColorFilter(Color.WHITE)
        // Closing the results closes the voting sidebar.
        binding!!.closeResultsButton.setOnClickListener { SurveyResultEventHandler(this, 1).invoke(true) }
    }
}
