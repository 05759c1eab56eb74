package se.tv4.tv4play.services.clip

import se.tv4.tv4play.domain.model.content.page.PageWithPanels
import se.tv4.tv4play.services.util.RequestState
import se.tv4.tv4play.ui.common.util.livedata.MutableLiveState

/**
 * Clips page operations: loading a page, a single panel or a program's clip panels, and loading more.
 */
interface ClipsPageUseCase {

    fun loadClips(pageId: String)

    fun loadPanel(panelId: String, title: String)

    fun loadMoreClips(panelId: String)

    fun loadMorePanels(pageId: String)

    /**
     * Returns the mutable state holding the page's clips.
     */
    fun getClipsState(): MutableLiveState<RequestState<PageWithPanels>>

    fun loadMoreClipsIfNearEnd(panelIndex: Int, lastVisible: Int)

    fun loadProgramClips(assetId: String)
}
