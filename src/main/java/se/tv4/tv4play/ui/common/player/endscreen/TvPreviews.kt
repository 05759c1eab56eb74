package se.tv4.tv4play.ui.common.player.endscreen

import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview

/**
 * Previews a composable on a 1080p TV screen, dark and light.
 */
@Preview(name = "TV dark", device = Devices.TV_1080p, showBackground = true, backgroundColor = 0xFF000000)
@Preview(name = "TV light", device = Devices.TV_1080p, showBackground = true)
annotation class TvPreviewScreens

/**
 * Previews a composable on a 1080p TV screen with a light background.
 */
@Preview(name = "TV light", device = Devices.TV_1080p, showBackground = true)
annotation class TvLightPreview
