package se.tv4.tv4play.ui.mobile.clips

import timber.log.Timber

/**
 * Branch 0 loads more panels, 1 refetches pages, others close the error dialog.
 */
class ClipsActionHandler(
    private val fragment: ClipsFragment,
    private val branch: Int,
) : () -> Unit {
    override fun invoke() {
        when (branch) {
            0 -> {
                // Without a selected page nothing is requested and the case is only logged.
                val areaAsset = fragment.pageViewModel.pagesState.value.selectedPage?.id
                if (areaAsset == null) {
                    Timber.w("No page to fetch more panels for")
                } else {
                    fragment.pageViewModel.isNewPagesRequest = false
                    fragment.pageViewModel.pageUseCase.loadMorePanels(areaAsset)
                }
            }

            1 -> {
                fragment.pageViewModel.fetchPages()
            }

            else -> {
                // Replaces the dialog with empty content.
                fragment.binding.composeView.setContent {}
            }
        }
    }
}
