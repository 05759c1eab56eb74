/*
 * Opens TvFallbackActivity, started from the banner fragment and its context, when the view it is
 * attached to is clicked.
 */
package se.tv4.tv4play.ui.tv.messages.banner

import android.content.Intent
import android.view.View
import se.tv4.tv4play.ui.tv.fallback.TvFallbackActivity

class FallbackClickListener(private val fragment: TvMessageBannerFragment): View.OnClickListener {

    override fun onClick(view: View) {
        fragment.startActivity(Intent(fragment.requireContext(), TvFallbackActivity::class.java))
    }
}
