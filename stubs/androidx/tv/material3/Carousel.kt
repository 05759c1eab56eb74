// Stand-in for androidx.tv tv-material, which is not served here: only the members this app calls.
package androidx.tv.material3

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay

/**
 * The index of the item a [Carousel] shows.
 */
class CarouselState(initialActiveItemIndex: Int = 0) {
    var activeItemIndex by mutableIntStateOf(initialActiveItemIndex)
        internal set

    internal var movingForward = true
}

@Composable
fun rememberCarouselState(initialActiveItemIndex: Int = 0): CarouselState =
    remember { CarouselState(initialActiveItemIndex) }

object CarouselDefaults {
    const val TimeToDisplayItemMillis: Long = 5000

    val contentTransform: ContentTransform
        get() = ContentTransform(fadeIn(tween(100)), fadeOut(tween(100)))

    /**
     * A row of indicators, one per item, the active one drawn as active.
     */
    @Composable
    fun IndicatorRow(
        itemCount: Int,
        activeItemIndex: Int,
        modifier: Modifier = Modifier,
        spacing: Dp = 8.dp,
        indicator: @Composable (isActive: Boolean) -> Unit,
    ) {
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.spacedBy(spacing),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            repeat(itemCount) { indicator(it == activeItemIndex) }
        }
    }
}

/**
 * Shows one item at a time. Left and right keys that focus cannot follow inside the item move to
 * the previous or next item (wrapping round); the items also advance every
 * [autoScrollDurationMillis].
 */
@Composable
fun Carousel(
    itemCount: Int,
    modifier: Modifier = Modifier,
    carouselState: CarouselState = rememberCarouselState(),
    autoScrollDurationMillis: Long = CarouselDefaults.TimeToDisplayItemMillis,
    contentTransformStartToEnd: ContentTransform = CarouselDefaults.contentTransform,
    contentTransformEndToStart: ContentTransform = CarouselDefaults.contentTransform,
    carouselIndicator: @Composable BoxScope.() -> Unit = {},
    content: @Composable AnimatedContentScope.(index: Int) -> Unit,
) {
    val focusManager = LocalFocusManager.current

    fun move(forward: Boolean) {
        if (itemCount == 0) return
        carouselState.movingForward = forward
        val step = if (forward) 1 else itemCount - 1
        carouselState.activeItemIndex = (carouselState.activeItemIndex + step) % itemCount
    }

    // The items keep advancing while focus is inside the carousel, unlike tv-material's Carousel,
    // which pauses auto-scrolling while it holds focus.
    LaunchedEffect(carouselState.activeItemIndex, itemCount) {
        if (itemCount > 1) {
            delay(autoScrollDurationMillis)
            move(true)
        }
    }

    Box(
        modifier = modifier.onKeyEvent { event ->
            if (event.type != KeyEventType.KeyDown) return@onKeyEvent false
            when (event.key) {
                Key.DirectionRight ->
                    if (!focusManager.moveFocus(FocusDirection.Right)) move(true).let { true } else true
                Key.DirectionLeft ->
                    if (!focusManager.moveFocus(FocusDirection.Left)) move(false).let { true } else true
                else -> false
            }
        },
    ) {
        if (itemCount > 0) {
            AnimatedContent(
                targetState = carouselState.activeItemIndex.coerceIn(0, itemCount - 1),
                transitionSpec = {
                    if (carouselState.movingForward) contentTransformStartToEnd else contentTransformEndToStart
                },
                label = "Carousel",
            ) { index ->
                content(index)
            }
        }
        carouselIndicator()
    }
}
