/*
 * Holds every input bindLabel reads to choose a label. airtime, announcement, reOccurring, the
 * three dates and daysLeftInService must be passed. Flags default to false, texts to empty and
 * upsellLabelText to null.
 */
package se.tv4.tv4play.ui.common.widgets.labels

import java.util.Calendar

data class TV4LabelParams(
    val shouldShowCombinedPlus : Boolean = false,
    val isPollFeatureEnabled: Boolean = false,
    val programEliminationAnnouncement: String = "",
    val isLiveContent: Boolean = false,
    val airtime: String,
    val announcement: String,
    val reOccurring: String,
    val playableFrom: Calendar?,
    val playableUntil: Calendar?,
    val liveEventEnd: Calendar?,
    val daysLeftInService: Int?,
    val isNews: Boolean = false,
    val title: String = "",
    val upsellLabelText: String? = null,
    )
