/*
 * Opens ShowAllActivity for one panel id, building its PagePanelSource from the fragment's CDP
 * view model state.
 */
package se.tv4.tv4play.ui.mobile.cdp

import se.tv4.tv4play.domain.model.content.page.PagePanelSource
import se.tv4.tv4play.ui.mobile.showall.ShowAllActivity

/**
 * 打开显示全部页面
 */
internal class CdpFragmentPageAdapter9(val receiver: CdpFragment) :
    Function1<String, Unit> {
    override fun invoke(panelId: String) =
        ShowAllActivity.start(
            receiver.requireContext(),
            PagePanelSource(
                id = panelId,
                path = "",
                title = receiver.cdpViewModel.programAsset?.title ?: "",
                pageContentId = receiver.cdpViewModel.getPageContentId(),
                generalConfig = receiver.cdpViewModel.generalConfig
            )
        )
}
