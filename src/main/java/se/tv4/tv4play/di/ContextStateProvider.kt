/*
 * Returns a value taken from the held context by type code. Codes 0 and 1 give the context itself,
 * 2 and 4 give its GDPR status, and 3 and any other code give whether the activity found for it is
 * finishing, or false when none is found.
 */
package se.tv4.tv4play.di

import android.content.Context
import se.tv4.tv4play.domain.gdpr.getGdprStatus
import se.tv4.tv4play.ui.common.util.AndroidUtils

// Supplies the context itself, its GDPR state, or whether its activity is finishing
class ContextStateProvider(private val receiver: Context, private val type: Int) : Function0<Any?> {
    override operator fun invoke(): Any? {
        return when (type) {
            0 -> receiver
            1 -> receiver
            2 -> getGdprStatus(receiver)
            3 -> {
                val activity = AndroidUtils.getActivity(receiver)
                activity != null && activity.isFinishing
            }
            4 -> getGdprStatus(receiver)
            else -> {
                val activity = AndroidUtils.getActivity(receiver)
                activity != null && activity.isFinishing
            }
        }
    }
}
