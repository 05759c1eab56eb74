/*
 * Opens its url in WebViewActivity when tapped. The context comes from the fragment at click time,
 * and the fragment must then be attached.
 */
package se.tv4.tv4play.ui.mobile.message.banner

import android.text.style.ClickableSpan
import android.view.View
import se.tv4.tv4play.ui.mobile.web.WebViewActivity

class MessageBannerUrlSpan(
    private val fragment: MessageBannerFragment,
    private val url: String
) : ClickableSpan() {

    override fun onClick(widget: View) {
        WebViewActivity.start(
            fragment.requireContext(),
            url
        )
    }
}
