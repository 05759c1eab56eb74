/*
 * Shows a cast connection status overlay. The connection state becomes either a message naming the
 * connected device or a loading spinner, drawn on a dimmed backdrop inside a forced dark theme.
 * The stateful entry point collects the connection state and the connected device from the cast
 * provider. It passes them, with the device name, to the stateless display. The display can also
 * be called directly when the caller already holds that state.
 */
package se.tv4.nordicplayer.ui.cast

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.Typography
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import se.tv4.nordicplayer.R
import se.tv4.nordicplayer.player.cast.CastConnectionState
import se.tv4.nordicplayer.player.cast.CastProviderImpl
import se.tv4.nordicplayer.ui.createTypography
import se.tv4.nordicplayer.util.applyIf

/**
 * Renders nothing for any state other than connected, connecting and disconnecting. The compact
 * flag switches the message to smaller padding and the label style instead of the title style.
 */
@Composable
fun PlayerCastConnectionStatusDisplay(
    castConnectionState: CastConnectionState,
    text: String?,
    fontFamily: FontFamily,
    modifier: Modifier = Modifier,
    typography: Typography = createTypography(fontFamily),
    bottomPadding: Dp,
    compact: Boolean
) {
    // The message is null for the two transitional states, and that is what selects the spinner
    // below. For example, a connected device with no known name still gets the connected text,
    // formatted with an empty string in place of the name.
    val message = when (castConnectionState) {
        CastConnectionState.CONNECTED ->
            stringResource(R.string.nordicplayer_cast_connect_device, text ?: "")

        CastConnectionState.DISCONNECTING,
        CastConnectionState.CONNECTING -> null

        else -> return
    }

    // A dark color scheme is forced so the text (its onSurface colour) stays light on the black
    // backgrounds whatever the app theme is.
    MaterialTheme(
        colorScheme = darkColorScheme(),
        typography = typography
    ) {
        // The translucent black layer covers whatever size the caller's modifier gives it. The
        // bottom padding is applied inside that layer, so the content is centred in the area above
        // the padding.
        Column(
            modifier = modifier
                .background(Color.Black.copy(alpha = 0.4F), RectangleShape)
                .padding(bottom = bottomPadding),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Only the message gets the solid black box, with corners rounded at 10 percent of its
            // size. The spinner sits straight on the translucent layer.
            Box(
                modifier = Modifier
                    .applyIf(message != null) {
                        background(
                            Color.Black,
                            RoundedCornerShape(10)
                        )
                    },
                contentAlignment = Alignment.TopStart
            ) {
                if (message != null) {
                    if (compact) {
                        Text(
                            text = message,
                            modifier = Modifier.padding(8.dp),
                            color = MaterialTheme.colorScheme.onSurface,
                            style = MaterialTheme.typography.labelLarge
                        )
                    } else {
                        Text(
                            text = message,
                            modifier = Modifier.padding(24.dp),
                            color = MaterialTheme.colorScheme.onSurface,
                            style = MaterialTheme.typography.titleLarge
                        )
                    }
                } else {
                    // Tinted with the app's primary tint colour resource rather than a colour from
                    // the forced dark scheme.
                    CircularProgressIndicator(
                        modifier = Modifier.size(64.dp),
                        color = colorResource(id = R.color.nordicplayer_colorTintPrimary),
                        strokeWidth = 6.dp
                    )
                }
            }
        }
    }
}

/**
 * Both flows are collected only while the lifecycle is at least STARTED, and the display
 * recomposes whenever either one emits. A missing device or device name passes null, which the
 * display replaces with an empty name.
 */
@Composable
fun castStatusDisplay(
    castProvider: CastProviderImpl,
    fontFamily: FontFamily,
    modifier: Modifier = Modifier,
    bottomPadding: Dp = 0.dp,
    compact: Boolean = false
) {
    val connectionState by castProvider.connectionStateFlow
        .collectAsStateWithLifecycle()
    val castDevice by castProvider.connectedDevice
        .collectAsStateWithLifecycle()

    val deviceName = castDevice?.device?.name

    PlayerCastConnectionStatusDisplay(
        castConnectionState = connectionState,
        text = deviceName,
        fontFamily = fontFamily,
        modifier = modifier,
        bottomPadding = bottomPadding,
        compact = compact
    )
}
