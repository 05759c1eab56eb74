/*
 * Handles a custom URI scheme command together with a content id on the hub activity. With a
 * non-empty id, news, play and clips start the player and details opens CdpLauncher. With an empty
 * id, news and clips select their menu item instead. Unknown combinations are only logged.
 */
package se.tv4.tv4play.ui.tv.navigation

import android.net.Uri
import se.tv4.tv4play.ui.mobile.cdp.CdpLauncher
import se.tv4.tv4playtab.R
import timber.log.Timber

class UriSchemeHandler(
    val activity: TvHubActivity,
    intentUri: Uri
) : (String, String) -> Unit {
    override operator fun invoke(command: String, contentId: String) {
        val length = contentId.length
        if (length > 0) {
            if ("news" == command) {
                activity.playerLauncher.launch(activity, contentId, true)
            } else if ("play" == command) {
                activity.playerLauncher.launch(activity, contentId, true)
            } else if ("adobe" == command) {
                contentId == "assurance"
            } else if ("clips" == command) {
                activity.playerLauncher.launch(activity, contentId, true)
            } else if ("details" == command) {
                CdpLauncher.launch(activity, contentId)
            } else {
                Timber.d("Unknown custom uri scheme command: %s for contentId: %s", command, contentId)
            }
        } else if ("news" == command) {
            activity.menuViewModel.selectItemByLabel(activity.getString(R.string.menu_item_label_news))
        } else if ("clips" == command) {
            activity.menuViewModel.selectItemByLabel(activity.getString(R.string.menu_item_label_clips))
        } else {
            Timber.d("Unknown custom uri scheme command: %s without contentId", command)
        }
    }
}
