/*
 * Sends Sifo page tags through a TSMobileAnalytics backend that is created from the first Activity
 * passed to initialize. Content views are turned into a category path under a fixed root, category
 * views pass an empty content id, and both go through sendTag. sendTag only logs and drops the
 * call while no backend exists, so tags sent before initialize are lost.
 */
package se.tv4.tv4play.services.tracking.sifo

import android.app.Activity
import androidx.activity.ComponentActivity
import se.zenravel.mobileanalytics.framework.TSMobileAnalytics
import se.zenravel.mobileanalytics.framework.TSMobileAnalyticsBackend
import se.tv4.tv4play.domain.util.LocaleUtils
import se.tv4.tv4play.services.tracking.util.toSlug
import timber.log.Timber

// se.tv4.tv4play.services.tracking.sifo.SifoTrackerClient
class SifoTrackerClientImpl() : SifoTrackerClient {
    companion object {
        private const val LOG_PREFIX = "SIFO_LOG: "
        private const val ROOT_CATEGORY = "/webbtv"

        /**
         * Builds "/first/second/title" from the slugged values and ignores any categories after
         * the second. With zero or one category it returns an empty string, and a null title is
         * written as "null".
         */
        private fun getMapFromCategories(title: String?, categories: List<String>): String {
            val sb = StringBuilder()

            if (categories.isNullOrEmpty()) return sb.toString()

            if (categories.size >= 2) {
                sb.append(
                    String.format(
                        LocaleUtils.getLocale(),
                        "/%s/%s/%s",
                        categories[0].toSlug(),
                        categories[1].toSlug(),
                        title?.toSlug()
                    )
                )
            }

            return sb.toString()
        }
    }

    private var backend: TSMobileAnalyticsBackend? = null

    override fun trackContentView(title: String, categories: List<String>, contentId: String) {
        // With fewer than two categories the tag is only the root category.
        val category = ROOT_CATEGORY + getMapFromCategories(title, categories)
        this.sendTag(category, contentId)
    }

    override fun trackCategory(category: String) {
        sendTag(category, "")
    }

    override fun sendTag(category: String, contentId: String) {
        if (backend != null) {
            var currentCategory = category
            // The "/start" category is reported as the root "/".
            if (currentCategory == "/start") {
                currentCategory = "/"
            }
            Timber.d("%s, sendTag, category: '%s', contentId: '%s'", LOG_PREFIX, currentCategory, contentId)
            backend!!.dataRequestHandler!!.sendTag(currentCategory, contentId)
        } else {
            Timber.d("%s trackPageView ignored: Sifo not initialized", LOG_PREFIX)
        }
    }

    override fun initialize(activity: Activity) {
        Timber.d("Initialize")
        // Repeat calls keep the first backend and ignore the new Activity.
        if (backend != null) {
            Timber.d("Already initialized")
            return
        }

        Timber.d("CreateInstance")
        // The cast throws ClassCastException unless the Activity is a ComponentActivity.
        backend = TSMobileAnalytics.createInstance(activity as ComponentActivity)
    }
}
