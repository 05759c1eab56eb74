/*
 * Holds the clip list's state: the selected clip id in a MutableLiveState and the panel source in
 * SavedStateHandle under "panelSource". combinedState joins the selection with the use case's
 * clips request into a ClipListState for the fragment to draw. loadPanel picks which request to
 * start from the stored source. findClipsPanel and getSelectedClipIndex read the latest successful
 * result to find the selected clip.
 */
package se.tv4.tv4play.ui.mobile.player.cliplayer.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import se.tv4.tv4play.domain.model.content.page.PagePanelSource
import se.tv4.tv4play.domain.model.content.page.PageWithPanels
import se.tv4.tv4play.domain.model.content.panel.ClipsPanel
import se.tv4.tv4play.services.clip.ClipsPageUseCase
import se.tv4.tv4play.services.util.RequestState
import se.tv4.tv4play.ui.common.util.livedata.MutableLiveState
import se.tv4.tv4play.ui.common.util.livedata.combineLatest

class ClipListViewModel(
    val savedStateHandle: SavedStateHandle,
    val pageUseCase: ClipsPageUseCase,
) : ViewModel() {

    val selectedClipState: MutableLiveState<String?> = MutableLiveState(null)
    /**
     * The use case's LiveData is cast to a nullable request type, so the pair matches
     * ClipListState's fields.
     */
    val combinedState = selectedClipState.liveData.combineLatest(pageUseCase.getClipsState().liveData as LiveData<RequestState<PageWithPanels>?>) { (selectedClipId, pageRequest) -> ClipListState(selectedClipId, pageRequest) }

    fun loadPanel() {
        val pageSource = getPagePanelSource()
        val parentAssetId = pageSource.parentAssetId
        when {
            // A non-blank pageId takes priority, then a non-blank parentAssetId, then the panel
            // id. For example, pageId "" with parentAssetId "x" calls loadProgramClips("x").
            pageSource.pageId.isNotBlank() -> pageUseCase.loadClips(pageSource.pageId)
            !parentAssetId.isNullOrBlank() -> pageUseCase.loadProgramClips(parentAssetId)
            else -> pageUseCase.loadPanel(pageSource.panelId, pageSource.pageTitle)
        }
    }

    fun findClipsPanel(): ClipsPanel? {
        val requestState = pageUseCase.getClipsState().value
        // Loading, failed or not yet requested states give null.
        if (requestState !is RequestState.Success) return null

        // The first panel whose id equals the stored panelId is taken. A matching panel that isn't
        // a ClipsPanel still gives null through the as? cast below.
        val panel = requestState.data?.content?.panels?.find { panel ->
            panel.id == getPagePanelSource().panelId
        }

        return panel as? ClipsPanel
    }

    /**
     * Stores the panel the clips come from and marks the clip playback started with as selected.
     */
    fun setPanelSource(panelSource: PagePanelSource, selectedClipId: String) {
        savedStateHandle["panelSource"] = panelSource
        selectedClipState.value = selectedClipId
    }

    fun getPagePanelSource(): PagePanelSource {
        // Falls back to PagePanelSource.justNu when nothing was stored under "panelSource", so
        // callers never see null.
        return savedStateHandle.get<PagePanelSource>("panelSource") ?: PagePanelSource.justNu
    }

    fun getSelectedClipIndex(): Int {
        val clipsPanel = findClipsPanel() ?: return 0
        val clips = clipsPanel.content?.items ?: return 0

        // indexOfFirst gives -1 when no clip matches, including when nothing is selected. maxOf
        // turns that into 0, so the first clip is used.
        return maxOf(0, clips.indexOfFirst { it.id == selectedClipState.value })
    }

    data class ClipListState(
        val selectedClipId: String?,
        val pageRequest: RequestState<PageWithPanels>?,
    )
}
