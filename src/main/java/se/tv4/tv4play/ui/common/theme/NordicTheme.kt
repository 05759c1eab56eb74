/*
 * Wraps Compose content in a Material 3 theme that uses a dark color scheme built from app color
 * resources and a typography chosen for the target platform. NordicTheme takes its platform from
 * the current context by default and derives its typography from that platform, and either value
 * can be overridden. colorScheme reads resources, so it can only run inside composition.
 */
package se.tv4.tv4play.ui.common.theme

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import se.tv4.tv4play.ui.common.player.endscreen.TargetPlatform
import se.tv4.tv4play.ui.common.util.device.getTargetPlatform
import se.tv4.tv4playtab.R

/**
 * Default values are evaluated in order, so passing only targetPlatform also changes the
 * typography, because the typography default is built from nordicTypography(targetPlatform).
 */
@Composable
internal fun NordicTheme(
    targetPlatform: TargetPlatform = LocalContext.current.getTargetPlatform(),
    typography: Typography = nordicTypography(targetPlatform), content: @Composable () -> Unit
) {
    MaterialTheme(
        colorScheme = colorScheme(),
        typography = typography,
        content = content
    )
}

/**
 * Several roles reuse the same resource: secondary equals primary, surface equals background, and
 * most of the "on" colors use material_on_primary. Roles that are not listed keep the
 * darkColorScheme defaults.
 */
@Composable
fun colorScheme() = darkColorScheme(
    primary = colorResource(id = R.color.material_primary),
    onPrimary = colorResource(id = R.color.material_on_primary),
    primaryContainer = colorResource(id = R.color.material_primary_container),
    onPrimaryContainer = colorResource(id = R.color.material_on_primary),
    secondary = colorResource(id = R.color.material_primary),
    onSecondary = colorResource(id = R.color.material_on_primary),
    secondaryContainer = colorResource(id = R.color.material_secondary_container),
    onSecondaryContainer = colorResource(id = R.color.material_on_secondary_container),
    tertiary = colorResource(id = R.color.material_tertiary),
    onTertiary = colorResource(id = R.color.material_on_primary),

    background = colorResource(id = R.color.material_background),
    onBackground = colorResource(id = R.color.material_secondary_container),
    surface = colorResource(id = R.color.material_background),
    onSurface = colorResource(id = R.color.material_on_primary),
    error = colorResource(id = R.color.material_error),
    onError = colorResource(id = R.color.material_on_primary),
    surfaceVariant = colorResource(id = R.color.material_surface_variant),
    onSurfaceVariant = colorResource(id = R.color.material_on_secondary_container),

    outline = colorResource(id = R.color.material_outline),
    inverseSurface = colorResource(id = R.color.material_inverse_surface),
)

/**
 * Renders an empty Box filled with the theme's background color.
 */
@Composable
private fun NordicThemePreview() {
    NordicTheme {
        Box(
            modifier = Modifier
                .background(MaterialTheme.colorScheme.background, RectangleShape)
                .padding(0.dp)
        ) {
        }
    }
}
