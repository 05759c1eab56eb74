package se.tv4.tv4play.services.clip

import se.tv4.tv4play.domain.model.content.page.PageWithPanels
import se.tv4.tv4play.services.util.RequestState
import se.tv4.tv4play.ui.common.util.livedata.MutableLiveState

/**
 * Clips page operations; clip-level actions take the clip id.
 */
interface ClipsPageUseCase {

    fun loadClips(clipId: String)

    fun saveClipPosition(clipId: String, position: String)

    fun removeClip(clipId: String)

    fun shareClip(clipId: String)

    /**
     * Returns the mutable state holding the page's clips.
     */
    fun getClipsState(): MutableLiveState<RequestState<PageWithPanels>>

    fun scrollToPage(page: Int, clipIndex: Int)

    fun openClipDetail(clipId: String)
}
