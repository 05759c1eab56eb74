/*
 * Shows a season picker dialog and reports the picked season to the activity-scoped CdpViewModel.
 * The seasons and the preselected index come from a parcelled argument stored under ARG_SEASONS.
 * onViewCreated turns the seasons into list items for CdpSeasonSelectorAdapter, scrolls to the
 * preselected row and wires the close button. A pick calls sortSeasonsFor at once, then schedules
 * a single delayed dismissal.
 */
package se.tv4.tv4play.ui.mobile.cdp.adapter

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.postDelayed
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.parcelize.Parcelize
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import se.tv4.tv4play.ui.mobile.cdp.viewmodel.CdpViewModel
import se.tv4.tv4playtab.R
import se.tv4.tv4playtab.databinding.FragmentCdpSeasonSelectorBinding

class CdpSeasonSelectorFragment : DialogFragment() {

    /**
     * Read again from arguments on every access. requireNotNull throws IllegalArgumentException
     * with "No seasons supplied" when the arguments or the parcel are absent.
     */
    private val seasonSelectorArgs: SeasonSelectorArgs
        get() = requireNotNull(arguments?.getParcelable<SeasonSelectorArgs>(ARG_SEASONS)) { "No seasons supplied" }

    /**
     * Scoped to the hosting activity, so sorting done here reaches the same CdpViewModel as the
     * activity's page.
     */
    private val viewModel: CdpViewModel by activityViewModel()

    private var binding: FragmentCdpSeasonSelectorBinding? = null

    /**
     * Set on the first pick. Later picks still sort seasons but post no further dismiss.
     */
    private var selectionPending: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CdpSeasonSelectorDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FragmentCdpSeasonSelectorBinding.inflate(inflater, container, false)
            .also { binding = it }
            .root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.run {
            listView.apply {
                layoutManager = LinearLayoutManager(requireContext())

                adapter = CdpSeasonSelectorAdapter(
                    selectedPosition = seasonSelectorArgs.selectedIndex,
                    panels = ArrayList(seasonSelectorArgs.seasons.map { data -> CdpSeasonSelectorAdapter.SeasonSelector.SeasonSelectorItem(data.id, data.title) }),
                    onSeasonSelected = { item ->
                        viewModel.sortSeasonsFor(item.id)
                        binding?.takeIf { !selectionPending }?.run {
                            // Dismiss only once, after a short delay
                            selectionPending = true
                            // Waits 500 milliseconds after the pick, so the list stays on screen
                            // briefly before the dialog closes.
                            listView.postDelayed(500) { dismiss() }
                        }
                    }
                )
            }
            // Brings the preselected season into view, even when it lies below the first visible
            // rows.
            listView.scrollToPosition(seasonSelectorArgs.selectedIndex)
            closeButton.setOnClickListener { dismiss() }
        }
    }

    @Parcelize
    data class SeasonData(val id: String, val title: String) : Parcelable

    @Parcelize
    data class SeasonSelectorArgs(val selectedIndex: Int, val seasons: ArrayList<SeasonData>) : Parcelable

    companion object {
        private const val ARG_SEASONS = "ARG_SEASONS"
    }
}
