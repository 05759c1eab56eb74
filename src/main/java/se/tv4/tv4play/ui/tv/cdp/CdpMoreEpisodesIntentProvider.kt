/*
 * Reads one extra from the activity's launch intent, chosen by the Argument given at construction,
 * and returns it untyped so the caller must cast it.
 */
package se.tv4.tv4play.ui.tv.cdp

import android.os.Parcelable

internal class CdpMoreEpisodesIntentProvider(
  private val activity: CdpMoreEpisodesActivity,
  private val argument: Argument
) : () -> Any? {
  enum class Argument {
    SERIES_ID, TITLE, UPCOMING_EPISODE, SEASONS, BACKGROUND_COLOR
  }

  override fun invoke(): Any? {
    val intent = activity.intent

    return when (argument) {
      // Series id, title, seasons and background color are required, and a missing extra throws
      // IllegalArgumentException.
      Argument.SERIES_ID -> intent.getStringExtra("ARG_SERIES_ID")
        ?: throw IllegalArgumentException("Undefined seriesId")
      Argument.TITLE -> intent.getStringExtra("ARG_TITLE")
        ?: throw IllegalArgumentException("Undefined title")
      // The upcoming episode is the only optional argument; it is null when the extra is absent.
      Argument.UPCOMING_EPISODE ->
        intent.getParcelableExtra<ParcelableUpcomingEpisode>("ARG_UPCOMING_EPISODE")
      Argument.SEASONS -> intent.getParcelableArrayListExtra<Parcelable>("ARG_SEASONS")
        ?: throw IllegalArgumentException("Undefined seasons")
      // an absent extra marks a missing color
      Argument.BACKGROUND_COLOR -> intent.getIntExtra("ARG_BACKGROUND_COLOR", -1)
        .takeIf { intent.hasExtra("ARG_BACKGROUND_COLOR") }
        ?: throw IllegalArgumentException("Undefined ambienceColor")
    }
  }
}
