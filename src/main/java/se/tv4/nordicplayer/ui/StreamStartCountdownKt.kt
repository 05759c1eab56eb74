/*
 * Shows a countdown screen before a stream starts, with a background, an optional badge, a title,
 * day/hour/minute/second tiles and, off TV, a back button. StreamStartCountdown owns all state. A
 * coroutine lowers the remaining seconds once per second and calls completed after zero has been
 * shown. The root Box records its measured size, and that size both starts the decode of
 * imageBlurHash and sets how StreamThumbnail sizes its image. StreamThumbnail and CountdownElement
 * hold no state and only draw the values they are given.
 */
package se.tv4.nordicplayer.ui

import se.tv4.nordicplayer.R
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay

/**
 * Draws the background layer in one of two ways: a decoded bitmap on non-TV, or a proxied backdrop
 * with an overlay on TV. Each branch draws nothing while its input is null.
 */
@Composable
fun StreamThumbnail(isTv: Boolean, image: ImageBitmap?, backdropUrl: String?, backgroundColor: Color, size: IntSize?) {
    Box(
        modifier = Modifier.fillMaxSize(),
    ) {
        if(!isTv) {
            image?.let { bmp ->
                Canvas(modifier = Modifier.fillMaxSize()) {
                    // Before the parent has been measured, size is null and the bitmap is drawn at
                    // its own pixel size. After that it is stretched to fill the measured area.
                    drawImage(image = bmp, dstSize = size ?: IntSize(bmp.width, bmp.height))
                }
            }
        } else {
            if (backdropUrl != null) {
                val scaleFactor = 0.8f
                val aspectRatio = 16f / 9f

                // The overlay is rebuilt only when backgroundColor changes. toArgb().toLong()
                // sign-extends, so opaque black (0xFF000000) arrives as -16777216L.
                val overlay = remember(backgroundColor) { GradientOverlayDraw(backgroundColor.toArgb().toLong()) }
                // The backdrop is 80% of the width, has a 16:9 height and sits in the top-right
                // corner. For example, a 1920 px wide screen gives a 1536 × 864 area.
                val thumbnailModifier = Modifier
                    .fillMaxWidth(scaleFactor)
                    .aspectRatio(aspectRatio)
                    .align(Alignment.TopEnd)
                    .drawWithContent(overlay)

                // The full measured width is passed, not the 80% width. It is 0 until the first
                // layout.
                ProxiedImage(backdropUrl, size?.width ?: 0, ContentScale.Fit, modifier = thumbnailModifier)
            }
        }
    }
}

/**
 * One tile: a zero-padded number above a plural label, inside a translucent 70 dp card.
 */
@Composable
fun CountdownElement(
    remainingSeconds: Long,
    pluralResId: Int,
    modifier: Modifier,
    alwaysEnabled: Boolean = false
) {
    // A tile whose value has reached zero disappears unless alwaysEnabled is set. The seconds tile
    // sets it, so at least one tile always shows, even at 00.
    if (remainingSeconds > 0 || alwaysEnabled) {
        Card(
            modifier = modifier
                .size(70.dp),
            colors = CardDefaults.cardColors(
                containerColor = Color.Black.copy(alpha = 0.4f),
            ),
            border = BorderStroke(
                width = 1.dp,
                color = Color.White.copy(alpha = 0.25f),
            )
        ) {
            // Examples of the padding: 5 shows as "05", and 123 days shows as "123". The label
            // picks its plural form from the same value converted to Int.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 12.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Number
                Text(
                    text = String.format("%02d", remainingSeconds),
                    style = MaterialTheme.typography.headlineMedium
                )
                // Plural label
                val label = pluralStringResource(
                    id = pluralResId,
                    count = remainingSeconds.toInt()
                )
                Text(
                    text = label,
                    style = MaterialTheme.typography.bodyMedium,
                    modifier = Modifier.alpha(0.5f)
                )
            }
        }
    }
}

/**
 * Shows the countdown and calls completed once it has run out. closePlayer is wired only to the
 * non-TV back button.
 */
@Composable
fun StreamStartCountdown(
    title: String,
    subtitle: String?,
    countdownSeconds: Long,
    imageBlurHash: String?,
    backdropUrl: String?,
    backgroundColorString: String?,
    blurHash: BlurHash?,
    completed: () -> Unit,
    closePlayer: () -> Unit,
    modifier: Modifier,
    fontFamily: FontFamily?,
    uiType: UiType,
) {
    // remember has no key, so this initial value is used only on first composition. After that the
    // effect below sets the value.
    val remaining = remember { mutableLongStateOf(countdownSeconds) }

    // Keyed on countdownSeconds, so a new value cancels the running loop and restarts the count
    // from it.
    LaunchedEffect(key1 = countdownSeconds) {
        var remainingTime = countdownSeconds
        // With countdownSeconds = 2, the loop shows 2, waits, shows 1, waits, shows 0 without
        // waiting, then exits at -1. If the value is negative, the loop never runs, the old value
        // stays on screen and completed fires at once.
        while (remainingTime > -1) {
            remaining.longValue = remainingTime
            if (remainingTime > 0) {
                delay(1000L)
            }
            remainingTime--
        }
        // A restart or leaving composition cancels the effect before this line, so completed is
        // not called for that run.
        completed()
    }

    val isTv = uiType == UiType.TV
    // A non-blank backgroundColorString is passed to parseColor, which throws IllegalArgumentException on a
    // string it cannot parse. Null or blank falls back to black.
    val backgroundColor = backgroundColorString?.takeIf { it.isNotBlank() }?.let { Color(android.graphics.Color.parseColor(it)) } ?: Color.Black

    // The dark scheme and a typography built from fontFamily, or the default family, apply to
    // everything below.
    MaterialTheme(colorScheme = darkColorScheme(), typography = createTypography(fontFamily ?: FontFamily.Default)) {
        Surface {
            // Both values stay null until the first layout pass has measured the root Box.
            val imageSize = remember { mutableStateOf<IntSize?>(null) }
            val blurHashImage = remember { mutableStateOf<ImageBitmap?>(null) }
            // Each new measured size decodes again. Nothing is decoded while either hash input is
            // missing or the size is still unknown.
            LaunchedEffect(key1 = imageSize.value) {
                if (imageBlurHash != null && blurHash != null) {
                    val size = imageSize.value ?: return@LaunchedEffect
                    // Decode at an eighth of the measured size
                    blurHash.decode(imageBlurHash, size.width / 8, size.height / 8) {
                        // The decode callback hands over its result, which is cast to ImageBitmap?
                        // and stored, recomposing StreamThumbnail.
                        blurHashImage.value = it as ImageBitmap?
                    }
                }
            }

            Box(
                modifier = modifier
                    .fillMaxSize()
                    .background(backgroundColor, shape = RectangleShape)
                    .onGloballyPositioned {
                        // Each layout pass writes the size here. That drives both the decode
                        // effect above and the thumbnail's draw size.
                        imageSize.value = it.size
                    }
            ) {
                StreamThumbnail(isTv, blurHashImage.value, backdropUrl, backgroundColor, imageSize.value)
            }

            // Content
            Column(
                modifier = modifier
                    .padding(if(isTv) 100.dp else 32.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = if(isTv) Alignment.Start else Alignment.CenterHorizontally
            ) {
                // The badge appears only when subtitle is non-null. Its text is shown in upper
                // case on a white rounded label.
                subtitle?.let { badgeText ->
                    Text(
                        text = badgeText.uppercase(),
                        color = Color.Black,
                        modifier = Modifier
                            .background(Color.White, RoundedCornerShape(6.dp))
                            .padding(horizontal = 8.dp, vertical = 6.dp),
                        style = MaterialTheme.typography.labelSmall.copy(fontWeight = FontWeight.Bold),
                    )
                }

                Text(
                    text = title,
                    style = MaterialTheme.typography.headlineSmall,
                    modifier = Modifier.padding(top = 8.dp, bottom = 16.dp),
                    textAlign = TextAlign.Center
                )

                // Split the remaining seconds into days, hours, minutes and seconds
                val seconds = remaining.longValue % 60
                // For example, 90061 seconds gives days 1, hours 1, minutes 1 and seconds 1. Days
                // has no upper limit.
                val minutes = (remaining.longValue / 60) % 60
                val hours = (remaining.longValue / 3600) % 24
                val days = (remaining.longValue / 3600 / 24)

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = if(isTv) Arrangement.Start else Arrangement.Center,
                    verticalAlignment = Alignment.Top
                ) {
                    // The days tile shows only while days > 0, because every tile except seconds
                    // hides at zero.
                    CountdownElement(days, R.plurals.countdown_days, Modifier.padding(end = 4.dp, start = 0.dp))
                    // The start padding drops to 0 when the days tile before it is hidden, so the
                    // first visible tile lines up with the row edge.
                    CountdownElement(hours, R.plurals.countdown_hours, Modifier.padding(start = if(days > 0) 4.dp else 0.dp, end = 4.dp))
                    // This start padding is 0 only when both days and hours are zero, since both
                    // earlier tiles are then hidden.
                    CountdownElement(minutes, R.plurals.countdown_minutes, Modifier.padding(start = if(days <= 0 && hours <= 0) 0.dp else 4.dp, end = 4.dp))
                    // Seconds passes alwaysEnabled = true, so the row is never empty.
                    CountdownElement(seconds, R.plurals.countdown_seconds, Modifier.padding(start = 4.dp), true)
                }

                Text(
                    text = stringResource(R.string.stream_countdown_success_description),
                    style = MaterialTheme.typography.labelMedium,
                    modifier = Modifier.padding(top = 16.dp),
                    textAlign = TextAlign.Center,
                )
            }

            // The back button is shown only off TV and calls closePlayer when pressed.
            if(!isTv) {
                FocusableTextButton(
                    onClick = closePlayer,
                    modifier = modifier
                        .wrapContentHeight(Alignment.Bottom)
                        .padding(start = 32.dp, top = 32.dp, end = 32.dp, bottom = 72.dp),
                    content = {
                        Icon(
                            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                            contentDescription = stringResource(R.string.back_button_content_description)
                        )
                    }
                )
            }
        }
    }
}
