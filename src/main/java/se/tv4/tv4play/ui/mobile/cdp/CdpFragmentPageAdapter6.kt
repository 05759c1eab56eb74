/*
 * Launches the player for an asset with a PagePanelSource built from the view model, adding
 * offline fetch parameters only when the download view model can find the asset.
 */
package se.tv4.tv4play.ui.mobile.cdp

import se.tv4.tv4play.api.storage.impl.offline.OfflineFetchParams
import se.tv4.tv4play.domain.model.content.page.PagePanelSource

private class CdpFragmentPageAdapter6(private val receiver: CdpFragment): (String, Boolean, String?) -> Unit {
    override fun invoke(
        assetId: String,
        shouldAutoStart: Boolean,
        displayArticleReadMoreId: String?
    ) {
        // A null read-more id gives an empty panelId, a missing title gives an empty displayTitle,
        // and viewAction is always empty.
        val pagePanelSource = PagePanelSource(
            panelId = displayArticleReadMoreId ?: "",
            viewAction = "",
            displayTitle = receiver.cdpViewModel.s?.title ?: "",
            pageName = receiver.cdpViewModel.h(),
            sourceScreen = receiver.cdpViewModel.q
        )

        // When findPlayable returns null this stays null; otherwise it holds the asset id and ids
        // from the download view model's user store, with profileId null when user.j is null.
        val offlineFetchParams = receiver.downloadViewModel
            .takeIf { it.findPlayable(assetId) != null }
            ?.let { viewModel ->
                val userStore = viewModel.userStore
                OfflineFetchParams(
                    assetId = assetId,
                    userId = userStore.user.d.a,
                    profileId = userStore.user.j?.a
                )
            }
        // checkNotNull throws when binding is null, so this needs a live binding to get its
        // context.
        receiver.playerLauncher.value.launch(
            checkNotNull(receiver.binding).a.context,
            assetId,
            shouldAutoStart = shouldAutoStart,
            offlineFetchParams = offlineFetchParams,
            pagePanelSource = pagePanelSource
        )
    }
}
