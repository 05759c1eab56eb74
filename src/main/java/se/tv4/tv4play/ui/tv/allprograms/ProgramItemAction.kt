package se.tv4.tv4play.ui.tv.allprograms

import se.tv4.tv4play.domain.model.content.movie.Movie
import se.tv4.tv4play.domain.model.content.page.PagePanelSource
import se.tv4.tv4play.domain.model.content.panel.ProgramGridPanel
import se.tv4.tv4play.domain.model.content.program.ProgramAsset
import se.tv4.tv4play.domain.model.content.series.Series
import se.tv4.tv4play.ui.tv.contextmenu.ContextMenuFragment
import se.tv4.tv4play.ui.tv.contextmenu.movieToConfig
import se.tv4.tv4play.ui.tv.contextmenu.seriesToConfig

/**
 * Long press on a program of the all-programs grid: opens the context menu of the program, with
 * the grid panel and the "/all" page as its source. [kind] is the callback slot it was made for.
 */
class ProgramItemAction(
    private val fragment: AllProgramsFragment,
    private val panel: ProgramGridPanel,
    private val program: ProgramAsset,
    private val kind: Int,
) : Function0<Unit> {
    override fun invoke() {
        val config = when (program) {
            is Movie -> program.movieToConfig()
            is Series -> program.seriesToConfig()
            else -> return
        }
        val contextMenuFragment = ContextMenuFragment.newInstance(
            config,
            PagePanelSource(panel.id, "/all", panel.title, "/all", null)
        )
        if (!contextMenuFragment.isAdded) {
            contextMenuFragment.show(fragment.parentFragmentManager, "ContextMenuFragment")
        }
    }
}
