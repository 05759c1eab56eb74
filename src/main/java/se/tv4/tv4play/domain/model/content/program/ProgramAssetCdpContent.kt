package se.tv4.tv4play.domain.model.content.program

import se.tv4.tv4play.domain.model.content.panel.ClipsPanel

/**
 * What a content detail page shows below a program: recommended programs and its clips panels.
 */
data class ProgramAssetCdpContent(
    val recommendations: List<ProgramAsset>,
    val panels: List<ClipsPanel>,
    val showCdpPanels: Boolean,
) {
    /**
     * Every panel with a matching id is swapped; when no id matches the list is left unchanged.
     */
    fun replacePanel(panel: ClipsPanel) = copy(panels = this.panels.map {
        if (it.id == panel.id) {
            panel
        } else {
            it
        }
    })
}
