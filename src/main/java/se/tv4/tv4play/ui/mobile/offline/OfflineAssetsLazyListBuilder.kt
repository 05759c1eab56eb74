/*
 * Fills a LazyListScope with one entry per download item. It builds key, content-type and content
 * lambdas over the same list and hands the click, download and remove callbacks to each entry's
 * content.
 */
package se.tv4.tv4play.ui.mobile.offline

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.ComposableLambdaImpl
import se.tv4.tv4play.ui.mobile.cdp.viewmodel.CdpSwitchFunction

class OfflineAssetsLazyListBuilder(
    val downloadItems: List<*>,
    val onPlayableClicked: Function1<*, *>,
    val onDownloadItemAction: Function1<*, *>?,
    val onDownloadAction: Function2<*, *, *>?,
    val onRemove: Function1<*, *>,
    val onProgramClicked: Function1<*, *>,
) : Function1<LazyListScope, Unit> {

    override fun invoke(scope: LazyListScope) {
        // This CdpSwitchFunction instance is used only by the key lambda below.
        val cdpSwitchFunction = CdpSwitchFunction(7)
        val defaultContentType = `OfflineAssetsListKt$OfflineAssetsList$lambda$4$$inlined$items$default$1`.INSTANCE
        val size = downloadItems.size
        val itemKey = `OfflineAssetsListKt$OfflineAssetsList$lambda$4$$inlined$items$default$2`(
            cdpSwitchFunction,
            downloadItems
        )
        val itemContentType = `OfflineAssetsListKt$OfflineAssetsList$lambda$4$$inlined$items$default$3`(
            defaultContentType,
            downloadItems
        )
        val itemContent = `OfflineAssetsListKt$OfflineAssetsList$lambda$4$$inlined$items$default$4`(
            downloadItems,
            onPlayableClicked,
            onDownloadItemAction,
            onDownloadAction,
            onRemove,
            onProgramClicked,
            downloadItems
        )
        // Passing downloadItems.size as the count gives exactly one entry per item, and an empty
        // list yields no entries.
        scope.items(size, itemKey, itemContentType, ComposableLambdaImpl(-632812321, itemContent, true))
    }
}
