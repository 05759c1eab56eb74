package se.tv4.tv4play.ui.common.player.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.d
import androidx.compose.foundation.layout.t
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.c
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
 * default modifier passes 1f to the layout modifier d.
 */
@Composable
fun LoadingSpinner(visible: Boolean = true, modifier: Modifier = Modifier.d(1f)) =
    MaterialTheme(
        colorScheme = c()
    ) {
        // The background is drawn only when visible is true; the spinner itself is still composed
        // when visible is false.
        Column(
            modifier = modifier.applyIf(visible) { background(Color.b) },
            verticalArrangement = Arrangement.e,
            horizontalAlignment = Alignment.n
        ) {
            CircularProgressIndicator(
                modifier = Modifier.t(64.dp),
                color = colorResource(R.color.white),
                strokeWidth = 6.dp
            )
        }
    }
