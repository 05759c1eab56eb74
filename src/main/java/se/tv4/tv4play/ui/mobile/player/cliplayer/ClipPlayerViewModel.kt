/*
 * Keeps the clip player's page panel source in SavedStateHandle under the panelSource key, so it
 * survives process recreation.
 */
package se.tv4.tv4play.ui.mobile.player.cliplayer

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import se.tv4.tv4play.domain.model.content.page.PagePanelSource

class ClipPlayerViewModel(
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {
    /**
     * Empty string when no source is stored.
     */
    fun getPanelId(): String = getPanelSource()?.pageTrackingName.orEmpty()

    fun getPanelSource(): PagePanelSource? = savedStateHandle.get<PagePanelSource>("panelSource")

    fun setPanelSource(panelSource: PagePanelSource) {
        savedStateHandle["panelSource"] = panelSource
    }
}
