/*
 * Chooses and renders one label on a TV4Label from a TV4LabelParams. bindLabel walks an ordered
 * when, so the first matching case wins. The order is upsell texts, then the live and countdown
 * states, then the airtime, announcement, recurring, future-date and days-left texts, then news;
 * otherwise the label is hidden. Each text case calls applyLayoutBackground, styles and fills the
 * binding's text view f, and then makes the view visible.
 */
package se.tv4.tv4play.ui.common.widgets.labels

import android.view.View
import androidx.core.content.ContextCompat
import java.util.concurrent.TimeUnit
import se.tv4.tv4play.domain.model.content.playable.PlayableAsset
import se.tv4.tv4play.domain.util.DateTimeUtils
import se.tv4.tv4play.ui.common.util.applyTint
import se.tv4.tv4play.ui.common.widgets.textview.setTextOrHide
import se.tv4.tv4playtab.R

@Suppress("LongMethod","CyclomaticComplexMethod")
fun TV4Label.bindLabel(labelParams: TV4LabelParams) = with(labelParams) {
    // Availability is worked out once, by PlayableAsset.isAvailable with a GMT clock, and is
    // reused by the first case and the live case.
    val isPlayable = PlayableAsset.isAvailable(isLiveContent, playableFrom, liveEventEnd) { DateTimeUtils.gmtCalendar }

    when {
        // The three upsell cases come first, so nonblank upsell text hides every other label.
        // shouldShowCombinedPlus selects a combined label, and isPlayable picks the live or the
        // time variant of it.
        upsellLabelText?.isNotBlank() == true && shouldShowCombinedPlus && isPlayable -> {
            showCombinedLiveLabel(upsellLabelText)
        }
        upsellLabelText?.isNotBlank() == true && shouldShowCombinedPlus -> {
            showCombinedTimeLabel(labelParams.airtime, labelParams.upsellLabelText, playableFrom)
        }
        upsellLabelText?.isNotBlank() == true -> {
            showImageLabel(upsellLabelText)
        }
        isPlayable && playableFrom != null -> {
            showLive()
        }
        // Counts down when the content starts within the next five minutes.
        playableFrom != null && playableFrom.timeInMillis - DateTimeUtils.stockholmCalendar.timeInMillis in 1..TimeUnit.MINUTES.toMillis(5) -> {
            // Example: a start 180000 ms ahead falls inside 1..300000 and counts down. A
            // difference of 0 or less, or above 300000, skips to the cases below.
            showLiveCountdown(playableFrom, DateTimeUtils.gmtCalendar)
        }
        (playableFrom == null || playableFrom.after(DateTimeUtils.stockholmCalendar)) && airtime.isNotEmpty() -> {
            applyLayoutBackground()
            binding.apply {
                f.setTextColor(ContextCompat.getColor(context, R.color.black))
                f.setTextOrHide(
                    airtime
                )
            }
            visibility = View.VISIBLE
        }
        announcement.isNotEmpty() -> {
            applyLayoutBackground()
            binding.apply {
                f.background.applyTint(resources.getColor(R.color.orangeYellow))
                f.setTextColor(ContextCompat.getColor(context, R.color.white))
                f.setTextOrHide(
                    announcement
                )
            }
            visibility = View.VISIBLE
        }
        reOccurring.isNotEmpty() -> {
            applyLayoutBackground()
            binding.apply {
                f.background.applyTint(resources.getColor(R.color.goldBrown))
                f.setTextColor(ContextCompat.getColor(context, R.color.white))
                f.setTextOrHide(
                    reOccurring
                )
            }
            visibility = View.VISIBLE
        }
        playableFrom?.after(DateTimeUtils.stockholmCalendar) == true -> {
            applyLayoutBackground()
            binding.apply {
                f.setTextColor(ContextCompat.getColor(context, R.color.black))
                f.setTextOrHide(
                    TV4LabelTextUtils.formatRelativeDate(context, playableFrom.time)
                )
            }
            visibility = View.VISIBLE
        }

        // Any count up to 8 matches, including 0. A count of 0 selects the last-chance string, 1
        // the singular string and every other value the plural one, each given the count as format
        // argument.
        daysLeftInService != null && daysLeftInService <= 8 -> {
            applyLayoutBackground()
            binding.apply {
                f.background.applyTint(resources.getColor(R.color.gray))
                f.setTextColor(ContextCompat.getColor(context, R.color.black))
                f.setTextOrHide(
                    when (daysLeftInService) {
                        0 -> resources.getString(R.string.label_last_chance, daysLeftInService)
                        1 -> resources.getString(R.string.content_view_days_left_to_watch_text, daysLeftInService)
                        else -> resources.getString(R.string.content_view_days_left_to_watch_text_plural, daysLeftInService)
                    }
                )
            }
            visibility = View.VISIBLE
        }
        isNews -> {
            applyLayoutBackground()
            binding.apply {
                f.background.applyTint(resources.getColor(R.color.orangeYellow))
                f.setTextColor(ContextCompat.getColor(context, R.color.white))
                f.setTextOrHide(
                    title
                )
            }
            visibility = View.VISIBLE
        }
        else -> hide()
    }
}
