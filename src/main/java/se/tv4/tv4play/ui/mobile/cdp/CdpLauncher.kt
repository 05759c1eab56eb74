/*
 * Builds and starts intents for the CDP screen, choosing the TV or mobile activity by device type.
 * Launch parameters travel as one Parcelable under a fixed extra key.
 */
package se.tv4.tv4play.ui.mobile.cdp

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import se.tv4.tv4play.services.deeplink.DeepLink
import se.tv4.tv4play.ui.common.util.device.isTv
import se.tv4.tv4play.ui.mobile.cdp.viewmodel.CdpPageTab

object CdpLauncher {
    data class AutoPlayData(val videoAssetId: String?)

    /**
     * 启动Cdp界面的参数
     *
     * @property programAssetId 节目资源ID
     * @property ambienceColor 氛围色
     * @property deepLink 深链
     * @property tabFromDeeplink 从深链获取到的tab
     */
    @Parcelize
    data class LaunchParams(
        val programAssetId: String?,
        val ambienceColor: Int? = null,
        val deepLink: DeepLink? = null,
        val tabFromDeeplink: CdpPageTab? = null,
    ) : Parcelable

    /**
     * The receiving activity must read the "launch_params" key to get these parameters back. On TV
     * the ui.tv.cdp activity is used, otherwise the mobile one.
     */
    fun createIntent(context: Context, params: LaunchParams) =
        Intent(context, if (context.isTv()) {
            se.tv4.tv4play.ui.tv.cdp.CdpActivity::class.java
        } else CdpActivity::class.java).also { intent ->
            intent.putExtra("launch_params", params)
        }

    /**
     * Intents started here always carry a null deepLink, and the tab argument is stored as
     * tabFromDeeplink.
     */
    fun launch(
        context: Context,
        programAssetId: String,
        ambienceColor: Int? = null,
        tab: CdpPageTab? = null
    ) {
        context.startActivity(
            createIntent(
                context,
                LaunchParams(
                    programAssetId = programAssetId,
                    ambienceColor = ambienceColor,
                    tabFromDeeplink = tab
                )
            )
        )
    }
}
