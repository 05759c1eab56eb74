/*
 * Opens the mobile `PlayerActivity` for an asset and forwards every option unchanged.
 * `launchOffline` builds offline fetch parameters from a downloaded item and leaves every other
 * option at its default.
 */
package se.tv4.tv4play.ui.common.player

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import se.tv4.tv4play.api.storage.impl.offline.OfflineFetchParams
import se.tv4.tv4play.domain.model.content.offline.OfflineItem
import se.tv4.tv4play.domain.model.content.page.PagePanelSource
import se.tv4.tv4play.ui.mobile.player.PlayerActivity

class PlayerLauncher {
    /**
     * By default there is no HLS override, prerolls are not ignored, no offline parameters are
     * sent and no result launcher is used.
     */
    fun launch(
        context: Context,
        assetId: String,
        useHls: Boolean = false,
        ignorePrerolls: Boolean = false,
        fetchParams: OfflineFetchParams? = null,
        pagePanelSource: PagePanelSource,
        activityResultLauncher: ActivityResultLauncher<Intent>? = null,
    ) {
        PlayerActivity.start(
            context,
            assetId,
            useHls,
            ignorePrerolls,
            fetchParams,
            pagePanelSource,
            activityResultLauncher,
        )
    }

    /**
     * The item's `assetId` feeds both the launch and the fetch parameters, so the two always
     * match; `useHls`, `ignorePrerolls` and `activityResultLauncher` fall back to their defaults.
     */
    fun launchOffline(
        context: Context,
        offlinePlayable: OfflineItem.OfflinePlayable,
        pagePanelSource: PagePanelSource,
    ) = launch(
        context = context,
        assetId = offlinePlayable.assetId,
        fetchParams =
        OfflineFetchParams(
            assetId = offlinePlayable.assetId,
            userId = offlinePlayable.userId,
            profileId = offlinePlayable.profileId,
        ),
        pagePanelSource = pagePanelSource,
    )
}
