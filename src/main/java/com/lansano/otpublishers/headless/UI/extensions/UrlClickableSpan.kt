/*
 * ClickableSpan that, on click, passes the wrapped URLSpan's url to ConsentUtils.openUrl with the
 * context given at construction, ignoring the clicked view.
 */
package com.lansano.otpublishers.headless.UI.extensions

import android.content.Context
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import com.lansano.otpublishers.headless.Internal.ConsentUtils

class UrlClickableSpan(
    private val context: Context,
    private val span: URLSpan
    ) : ClickableSpan() {

    override fun onClick(view: View) {
        val url = span.url
        ConsentUtils.openUrl(
            context,
            url
        )
    }
}
