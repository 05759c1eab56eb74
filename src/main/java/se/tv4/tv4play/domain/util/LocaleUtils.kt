/*
 * Provides one Swedish-Sweden Locale, created on first use and then reused.
 */
package se.tv4.tv4play.domain.util

import java.util.Locale

object LocaleUtils {
    private val locale = lazy {
        Locale("sv", "SE")
    }

    fun getLocale(): Locale = locale.value
}
