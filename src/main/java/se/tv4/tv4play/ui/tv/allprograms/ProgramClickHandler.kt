/*
 * Handles a click on a program in the all-programs grid. It first sends an asset click event
 * tagged with the "/all" path, the panel and the program id, and only then navigates. A Series
 * with a cdpOverridePageId opens that page inside the TV hub, and any other program is launched
 * through CdpLauncher with its id.
 */
package se.tv4.tv4play.ui.tv.allprograms

import se.tv4.tv4play.domain.model.content.panel.ProgramGridPanel
import se.tv4.tv4play.domain.model.content.program.ProgramAsset
import se.tv4.tv4play.domain.model.content.series.Series
import se.tv4.tv4play.services.tracking.events.ClickEvent
import se.tv4.tv4play.ui.mobile.cdp.CdpLauncher
import se.tv4.tv4play.ui.tv.navigation.TvHubViewModel

/**
 * Handles a click event on a program/series in the list.
 */
class ProgramClickHandler(
    private val fragment: AllProgramsFragment,
    private val panel: ProgramGridPanel,
    private val program: ProgramAsset,
    private val rowIndex: Int
) : Function0<Unit> {
    override fun invoke() {
        fragment.trackingManager.trackEvent(
            ClickEvent.AssetClickEvent(
                rowIndex,
                "/all",
                panel.id,
                panel.title,
                program.id,
                null,
                null
            )
        )
        // A program that is not a Series, or a Series with a null override, leaves genre null and
        // takes the launcher branch.
        val genre = (program as? Series)?.cdpOverridePageId

        if (genre == null) {
            CdpLauncher.launch(fragment.requireContext(), program.id)
        }
        else {
            fragment.tvHubViewModel.selectPage(
                TvHubViewModel.PageEvent.SelectPageEvent(genre)
            )
        }

        return
    }
}
