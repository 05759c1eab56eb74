package se.tv4.tv4play.ui.mobile.player

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.delay
import se.tv4.tv4play.domain.model.content.parental.ParentalRating
import se.tv4.tv4play.domain.model.content.parental.ParentalRestrictionReasonType
import se.tv4.tv4playtab.R

/**
 * How long the content warning stays on screen once playback has started.
 */
private const val CONTENT_WARNING_DURATION_MS = 7_000L

/**
 * Shows the asset's age rating and restriction reasons over the player once per playback:
 * [shown] turns true when the warning has had its time, so it does not come back. While
 * [isPlayingAd] is true the warning is held back.
 */
@Composable
fun ContentWarning(
    parentalRating: ParentalRating,
    shown: MutableState<Boolean>,
    isPlayingAd: State<Boolean>,
    fontFamily: FontFamily,
    modifier: Modifier? = null,
) {
    if (shown.value) return
    AnimatedVisibility(
        visible = !isPlayingAd.value,
        modifier = modifier ?: Modifier.fillMaxSize(),
        enter = fadeIn(),
        exit = fadeOut(),
    ) {
        Box(modifier = Modifier.fillMaxSize().padding(24.dp), contentAlignment = Alignment.TopStart) {
            ContentWarningOverlay(
                parentalRating,
                fontFamily = fontFamily,
                onTimeout = { shown.value = true },
                durationMs = CONTENT_WARNING_DURATION_MS,
            )
        }
    }
}

/**
 * The rating box: the Finnish age limit where there is one, otherwise the Swedish age
 * recommendation, followed by the Finnish restriction reasons. With a [durationMs] it calls
 * [onTimeout] once that time has passed.
 */
@Composable
fun ContentWarningOverlay(
    parentalRating: ParentalRating,
    modifier: Modifier = Modifier,
    onTimeout: () -> Unit = {},
    durationMs: Long? = null,
    fontFamily: FontFamily = FontFamily.Default,
) {
    if (durationMs != null) {
        LaunchedEffect(parentalRating) {
            delay(durationMs)
            onTimeout()
        }
    }
    val age = parentalRating.finland?.ageRestriction
        ?: parentalRating.sweden?.ageRecommendation?.let { "$it+" }
    val reasons = parentalRating.finland?.reasons.orEmpty()
    Column(
        modifier = modifier
            .background(Color.Black.copy(alpha = 0.6f), RoundedCornerShape(4.dp))
            .padding(horizontal = 12.dp, vertical = 8.dp),
    ) {
        if (age != null) {
            Text(text = age, color = Color.White, fontFamily = fontFamily, fontWeight = FontWeight.Bold, fontSize = 20.sp)
        }
        reasons.forEach { reason ->
            Text(text = stringResource(reason.labelRes()), color = Color.White, fontFamily = fontFamily, fontSize = 14.sp)
        }
    }
}

private fun ParentalRestrictionReasonType.labelRes(): Int = when (this) {
    ParentalRestrictionReasonType.ANXIETY -> R.string.content_warning_anxiety
    ParentalRestrictionReasonType.DRUGS -> R.string.content_warning_drugs
    ParentalRestrictionReasonType.SEX -> R.string.content_warning_sex
    ParentalRestrictionReasonType.VIOLENCE -> R.string.content_warning_violence
}
