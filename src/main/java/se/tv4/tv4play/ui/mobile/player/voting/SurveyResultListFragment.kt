/*
 * Shows a survey poll's result screen. The screen's views come from a binding that onCreateView
 * inflates and stores in a nullable field. onViewCreated subscribes to two view models scoped to
 * the activity, so other fragments of that activity share the same instances. pollState goes to a
 * SurveyResultEventHandler built from this fragment and 0. resultsVisible closes the screen
 * through back navigation when it turns false. showPoll picks one of three layouts from the poll's
 * flags, then applies rules for percentages and the title image on top of whichever branch ran.
 */
package se.tv4.tv4play.ui.mobile.player.voting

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
import se.tv4.tv4play.ui.common.widgets.view.enable
import se.tv4.tv4play.ui.common.widgets.view.hide
import se.tv4.tv4play.ui.common.widgets.view.show
import se.tv4.tv4playtab.databinding.FragmentSurveyResultListBinding

class SurveyResultListFragment : Fragment() {

    internal val surveyResultViewModel: SurveyResultListViewModel by activityViewModel()
    internal val pollViewModel: PlayerPollViewModel by activityViewModel()
    /**
     * Set only in onCreateView, and every use goes through !!, so showPoll must only be called
     * while the view exists.
     */
    private var binding: FragmentSurveyResultListBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val binding = FragmentSurveyResultListBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        surveyResultViewModel.pollState.observe(viewLifecycleOwner, SurveyResultEventHandler(this, 0))
        // Observed with viewLifecycleOwner, so the callback stops when the view is destroyed; a
        // false value makes the view model's state close this screen.
        surveyResultViewModel.resultsVisible.observe(viewLifecycleOwner) {
            if (!it) {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }

        binding!!.closeResultsButton.enable()
        binding!!.resultList.isFocusable = false
    }

    fun showPoll(poll: SurveyPoll, selectedOption: SurveyPollOption?) {
        when {
            // The first matching flag wins: when voting is active, isCompleteNotPublic is not
            // checked.
            poll.isVotingActive -> {
                binding!!.resultTitle.text = poll.resultTitle
                binding!!.resultSubtitle.text = poll.resultSubtitle
                binding!!.imageTitleContainer.show()
                binding!!.resultList.show()
                binding!!.subtitle.hide()
            }
            poll.isCompleteNotPublic -> {
                binding!!.resultTitle.text = poll.inactiveTitle
                binding!!.resultSubtitle.text = poll.inactiveSubtitle
                binding!!.imageTitleContainer.show()
                binding!!.resultList.show()
                binding!!.subtitle.hide()
            }
            else -> {
                // Only this branch builds a list adapter and shows the resultList's subtitle; the
                // other two branches hide subtitle.
                binding!!.imageTitleContainer.show()
                binding!!.resultList.show()
                binding!!.resultTitle.show()
                binding!!.resultSubtitle.show()

                val useStats = poll.showResults
                // A new adapter is created on each call and replaces any earlier one, so stale
                // items never carry over.
                val adapter = SurveyOptionResultListAdapter(useStats)
                binding!!.resultList.adapter = adapter
                val options = poll.options.run {
                    when {
                        // Options that are not SurveyPollOptionWithResults count as 0. For
                        // example, 20, 55 and one plain option become 55, 20, plain. The sort is
                        // stable, so ties keep their original order.
                        useStats -> sortedByDescending { (it as? SurveyPollOptionWithResults)?.percentage ?: 0 }
                        else -> this
                    }
                }
                // Selection is matched by id; a null selectedOption leaves every item unselected.
                val items = options.map {
                    SurveyOptionResultListAdapter.SurveyPollOptionResultItem(
                        option = it,
                        isSelected = it.id == selectedOption?.id,
                    )
                }
                adapter.submitList(items)
                binding!!.subtitle.show()
                binding!!.switchFragment.hide()
            }
        }

        // Runs after every branch, so percentages always make the list visible.
        if (poll.hasResultPercentages) {
            binding!!.resultList.show()
        }

        // Reads the visibility the branch above just set: only the branches that show the
        // image container fill in the title and image.
        if (binding!!.imageTitleContainer.isVisible) {
            binding!!.imageGradient.show()
            binding!!.image.show()
            binding!!.title.text = poll.title
            binding!!.subtitle.text = poll.subtitle
        }
        // Set again on every call, replacing the previous listener; it uses the same back
        // navigation as resultsVisible turning false.
        binding!!.closeResultsButton.setOnClickListener { requireActivity().onBackPressedDispatcher.onBackPressed() }
    }
}
