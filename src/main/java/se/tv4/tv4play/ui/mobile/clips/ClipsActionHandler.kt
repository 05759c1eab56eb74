package se.tv4.tv4play.ui.mobile.clips

import timber.log.Timber

/**
 * Branch 0 loads more panels, 1 refetches pages, others show the permission bottom sheet.
 */
class ClipsActionHandler(
    private val branch: Int,
    private val fragment: ClipsFragment,
) : () -> Unit {
    override fun invoke() {
        when (branch) {
            0 -> {
                // The cast requires state to hold ClipsPagePagesState; without a selected page
                // nothing is requested and the case is only logged.
                val areaAsset = fragment.pageViewModel.run { (state.value as ClipsPageViewModel.ClipsPagePagesState).selectedPage }?.id
                if (areaAsset == null) {
                    Timber.a.a("No page to fetch more panels for")
                } else {
                    fragment.pageViewModel.isNewPagesRequest = false
                    fragment.pageViewModel.pageUseCase.loadMorePanels(areaAsset)
                }
            }

            1 -> {
                fragment.pageViewModel.fetchPages()
            }

            else -> {
                fragment.binding.composeView.setContent {
                    Tv4PlayTheme {
                        PermissionAwareBottomSheet()
                    }
                }
            }
        }
    }
}
