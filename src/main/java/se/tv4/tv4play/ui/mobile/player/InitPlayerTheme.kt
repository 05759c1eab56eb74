/*
 * Wraps the player content in a Material theme that uses the default light color scheme and a
 * typography built from the fragment's font family. Every constructor argument is passed through
 * unchanged to the content, which is composed as the theme's only child.
 */
package se.tv4.tv4play.ui.mobile.player

import android.app.Application
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import se.tv4.nordicplayer.config.ClientConfig
import se.tv4.nordicplayer.player.LocalPlayerImpl
import se.tv4.nordicplayer.ui.createTypography
import se.tv4.nordicplayer.view.AdsDisplayImpl

class InitPlayerTheme(
    private val fragment: FullScreenPlayerFragment,
    private val clientConfig: ClientConfig,
    private val localPlayer: LocalPlayerImpl,
    private val application: Application?,
    private val adsDisplay: AdsDisplayImpl,
    private val sessionId: String,
) {
    @Composable
    operator fun invoke() {
        val colorScheme = lightColorScheme()
        val fontFamily = fragment.fontFamily
        // The typography is rebuilt on each recomposition from whatever font family the fragment
        // currently holds.
        val typography = createTypography(fontFamily)
        MaterialTheme(
            colorScheme = colorScheme,
            typography = typography
        ) {
            InitPlayerContent(
                fragment = fragment,
                clientConfig = clientConfig,
                localPlayer = localPlayer,
                application = application,
                adsDisplay = adsDisplay,
                sessionId = sessionId,
            )()
        }
    }
}
