package se.tv4.tv4play.ui.mobile.page

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens the links of content page panels: the app link first, the web link when there is no app link.
 */
class ContentPageUrlLauncher {
    fun launchUrl(context: Context, url: String) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    fun launchOther(context: Context, otherUrl: String) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(otherUrl)))
    }
}
