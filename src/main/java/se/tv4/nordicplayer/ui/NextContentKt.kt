/*
 * Builds the next-episode button row: an optional secondary button, then a next-episode button
 * with a clockwise arc drawn over its outline. An Animatable holds the fill fraction from 0 to 1.
 * A LaunchedEffect drives it over countdownMs, and the draw modifier reads it on each frame. Both
 * buttons take their previous and next focus targets from one FocusItemList, built in the same
 * order as the Row.
 */
package se.tv4.nordicplayer.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import se.tv4.nordicplayer.R

/**
 * Row with an optional extra button and a next-episode button whose outline
 * fills up over [countdownMs] milliseconds.
 */
@Composable
fun NextEpisodeButtons(
    playNextEpisode: () -> Unit,
    countdownMs: Int?,
    secondaryAction: (() -> Unit)?,
    modifier: Modifier = Modifier,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
    autoPlay: Boolean = false,
    spacing: Dp = 8.dp,
) {
    // Destructuring createRefs gives two requesters, and remember keeps them the same across
    // recompositions so the focus links below stay stable.
    val (playFocusRequester, nextFocusRequester) = remember { FocusRequester.createRefs() }
    // The first entry is null when no secondary button is composed; the order matches the Row,
    // with the secondary button first and the next button second.
    val focusItems = FocusItemList(secondaryAction?.let { playFocusRequester }, nextFocusRequester)

    // Keyed on spacing and countdownMs, so changing either restarts the fill from 0.
    val progress = remember(spacing, countdownMs) { Animatable(0f) }
    // countdownMs is the fill duration in milliseconds, e.g. 10000 fills the outline
    // over ten seconds; null leaves the outline empty.
    if (countdownMs != null) {
        // Keyed on countdownMs, so a new duration cancels the running animation and starts another
        // on the newly remembered Animatable, while recomposing with the same value leaves the
        // running one alone.
        LaunchedEffect(countdownMs) {
            // Linear easing grows the arc at a constant rate, so halfway through a 10000 ms
            // countdown the fraction is 0.5.
            progress.animateTo(1f, tween(countdownMs, easing = LinearEasing))
        }
    }

    // The width comes from the children's maximum intrinsic widths.
    Row(modifier = modifier.width(IntrinsicSize.Max), horizontalArrangement = horizontalArrangement) {
        if (secondaryAction != null) {
            FocusableFilledTextButton(
                onClick = secondaryAction,
                modifier = Modifier
                    .padding(end = spacing)
                    .focusRequester(playFocusRequester)
                    .focusProperties {
                        this.previous = focusItems.previous(playFocusRequester)
                        this.next = focusItems.next(playFocusRequester)
                    }
            ) { Text(stringResource(R.string.nordicplayer_autoplay_title)) }
        }

        // Resolved here because colorResource is composable and cannot be called inside the draw
        // lambda below.
        val progressColor = colorResource(id = R.color.nordicplayer_text)
        // Intrinsic sizing makes the Box wrap the button, so the arc is measured against the
        // button's own size.
        Box(modifier = Modifier.height(IntrinsicSize.Max).width(IntrinsicSize.Max)) {
            FocusableFilledTextButton(
                onClick = playNextEpisode,
                modifier = Modifier
                    .animateTransition()
                    .focusRequester(nextFocusRequester)
                    .focusProperties {
                        this.previous = focusItems.previous(nextFocusRequester)
                        this.next = focusItems.next(nextFocusRequester)
                    }
                    .drawWithContent {
                        // The content is drawn first so the arc sits on top of the button.
                        drawContent()
                        // An angle of -90 starts the arc at the top, and at progress 0.5 the sweep
                        // is 179.5 degrees. The 2 px inset on each side (size minus 4) keeps the 3
                        // px stroke, which spreads 1.5 px either side of the path, inside the
                        // button. Because progress.value is read in the draw phase, each animation
                        // frame only redraws and does not recompose.
                        drawArc(
                            color = progressColor,
                            startAngle = -90f,
                            sweepAngle = progress.value * 359f,
                            useCenter = false,
                            topLeft = Offset(2f, 2f),
                            size = Size(size.width - 4, size.height - 4),
                            style = Stroke(3f)
                        )
                    }
            ) { Text(stringResource(R.string.nordicplayer_next_episode_title)) }
        }
    }
}
