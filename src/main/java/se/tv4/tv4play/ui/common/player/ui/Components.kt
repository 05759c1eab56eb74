/*
 * Provides a loading composable for the player UI that draws a spinner centered in a Column under
 * a dark Material color scheme. The visible flag is handed to applyIf together with a black
 * background modifier, while the spinner itself is composed whatever its value, so callers hide it
 * by leaving the composable out.
 */
package se.tv4.tv4play.ui.common.player.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

import se.tv4.nordicplayer.util.applyIf
import se.tv4.tv4play.R

/**
 * Shows a white circular spinner, 64dp wide with a 6dp stroke, inside its own MaterialTheme. The
 * default modifier fills the whole size.
 */
@Composable
fun LoadingSpinner(visible: Boolean = true, modifier: Modifier = Modifier.fillMaxSize(1f)) =
    MaterialTheme(
        colorScheme = darkColorScheme()
    ) {
        // Center arrangement and horizontal centering place the spinner in the middle of whatever
        // area the caller's modifier gives the Column.
        Column(
            modifier = modifier.applyIf(visible) { background(Color.Black) },
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The white comes from an app color resource rather than the theme, so the dark color
            // scheme does not set the spinner's color.
            CircularProgressIndicator(
                modifier = Modifier.width(64.dp),
                color = colorResource(R.color.white),
                strokeWidth = 6.dp
            )
        }
    }
