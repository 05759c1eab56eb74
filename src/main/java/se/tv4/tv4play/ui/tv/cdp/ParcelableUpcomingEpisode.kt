/*
 * Carries an upcoming episode's display fields in a Parcelable form so Android can pass it between
 * components, and the extension below rebuilds the domain UpcomingEpisode from it.
 */
package se.tv4.tv4play.ui.tv.cdp

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.util.Calendar
import se.tv4.tv4play.domain.model.content.misc.Upsell

/**
 * Parcelize generates the Parcelable code from these constructor properties, so any added property
 * must also be a type it can write.
 */
@Parcelize
data class ParcelableUpcomingEpisode(
    val id: String,
    val title: String,
    val seasonId: String,
    val seasonTitle: String,
    val readableEpisodeAndSeasonTitle: String,
    val image16x9: String,
    val playableFromHuman: String?,
    val playableFromLongHuman: String?,
    val playableFromDateTimeHuman: String?,
    val playableFromCalendar: Calendar?,
    val hasTierAccess: Boolean,
    val upsell: Upsell?,
    val logoImage: String?,
    val image16x9Annotated: String,
) : Parcelable
