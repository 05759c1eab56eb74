/*
 * Returns a copy of a single or multi single panel in which each link asset is replaced by the
 * view model's personalized one, or null for any other panel kind. For a multi panel, the lookups
 * for all items start concurrently in the given scope. They are then awaited together, so item
 * order is kept.
 */
package se.tv4.tv4play.ui.mobile.page

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import se.tv4.tv4play.domain.model.content.panel.MultiSinglePanel
import se.tv4.tv4play.domain.model.content.panel.Panel
import se.tv4.tv4play.domain.model.content.panel.SinglePanel

internal class PersonalizedSeriesLambda(private val panel: Panel, private val viewModel: MobileContentPageViewModel) {
    suspend operator fun invoke(scope: CoroutineScope): Panel? {
        return when (panel) {
            is SinglePanel -> {
                val personalizedSeries = viewModel.getPersonalizedLinkAsset(panel)
                panel.copy(linkAsset = personalizedSeries)
            }

            is MultiSinglePanel -> {
                val deferred = panel.items.map { single ->
                    scope.async {
                        val personalizedSeries = viewModel.getPersonalizedLinkAsset(single)
                        single.copy(linkAsset = personalizedSeries)
                    }
                }
                // awaitAll throws on the first failed lookup, so one failing item fails the whole
                // multi panel instead of leaving that item unchanged.
                val items = deferred.awaitAll()
                panel.copy(items = items)
            }

            else -> null
        }
    }
}
