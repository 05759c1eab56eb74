/*
 * Fetches personalized series for each single and multi-single panel concurrently and waits for
 * all of them. It drops null results and folds each remaining one into the view model's current
 * page with replacePanel, then publishes that page with updatePageState.
 */
package se.tv4.tv4play.ui.mobile.page

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import se.tv4.tv4play.domain.model.content.page.PageWithPanels
import se.tv4.tv4play.domain.model.content.panel.MultiSinglePanel
import se.tv4.tv4play.domain.model.content.panel.SinglePanel

private suspend fun CoroutineScope.updateSinglePanelsWithPersonalizedSeriesAsync(
    pageWithPanels: PageWithPanels,
    model: MobileContentPageViewModel
) {
    val panelsToCheck = pageWithPanels.content.panels.filter { it is SinglePanel || it is MultiSinglePanel }
    val personalizedSeries = panelsToCheck.map { panel ->
        async {
            PersonalizedSeriesLambda(panel, model)(this)
        }
    }.awaitAll().filterNotNull()

    // Reads currentPage after the awaits, so replacements apply to the latest page; if it is null,
    // the results are dropped.
    var currentPage = model.currentPage
    if (currentPage != null) {
        personalizedSeries.forEach {
            currentPage = currentPage!!.replacePanel(it)
        }
        model.updatePageState(currentPage!!)
    }
}
