/*
 * Kind 0 ignores the value and calls the TV4HighlightListItem's onLongClick if set; any other kind
 * ends a OneTrustConsentActivity with a result matching a consent result.
 */
package se.tv4.tv4play.ui.tv.lists.highlight

import android.app.Activity

import se.tv4.tv4play.ui.common.consent.OneTrustConsentActivity
import se.tv4.tv4play.ui.common.consent.OneTrustConsentResult
import se.tv4.tv4play.ui.tv.lists.highlight.model.TV4HighlightListItem

class HighlightConsentCallback(
    val target: Any,
    val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> (target as TV4HighlightListItem).onLongClick?.invoke()
            else -> {
                val result = value as OneTrustConsentResult?
                val activity = target as OneTrustConsentActivity
                // GRANTED finishes with RESULT_OK and DENIED with RESULT_CANCELED; a null result
                // makes no call on the activity.
                when (result) {
                    OneTrustConsentResult.GRANTED -> {
                        activity.setResult(Activity.RESULT_OK)
                        activity.finish()
                    }
                    OneTrustConsentResult.DENIED -> {
                        activity.setResult(Activity.RESULT_CANCELED)
                        activity.finish()
                    }
                    null -> { /* Do nothing */ }
                }
            }
        }
    }
}
