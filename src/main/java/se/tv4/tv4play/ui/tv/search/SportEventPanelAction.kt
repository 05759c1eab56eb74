/*
 * Captures a sport event, an asset list and panel metadata in a no-argument callback that passes
 * all three to the search fragment's asset-click handler when invoked.
 */
package se.tv4.tv4play.ui.tv.search

import se.tv4.tv4play.domain.model.content.sport.SportEvent
import se.tv4.tv4play.domain.model.content.Asset
import se.tv4.tv4play.services.tracking.content.PanelMetaData

class SportEventPanelAction(
    private val fragment: SearchFragment,
    private val list: List<Asset>,
    private val sportEvent: SportEvent,
    private val panelMetaData: PanelMetaData,
) : () -> Unit {
    override fun invoke() {
        fragment.onAssetClicked(list, sportEvent, panelMetaData)
    }
}
