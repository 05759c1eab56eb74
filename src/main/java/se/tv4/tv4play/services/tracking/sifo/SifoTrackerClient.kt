/*
 * Declares Sifo tracking: initialize with an Activity, then report content views, categories, or a
 * raw category and content id tag.
 */
package se.tv4.tv4play.services.tracking.sifo

import android.app.Activity

// se.tv4.tv4play.services.tracking.sifo.SifoTrackerClient
interface SifoTrackerClient {
    fun initialize(activity: Activity)

    fun trackContentView(title: String, categories: List<String>, contentId: String) // trackPageView

    fun trackCategory(category: String)

    fun sendTag(category: String, contentId: String)

    companion object {
    }
}
