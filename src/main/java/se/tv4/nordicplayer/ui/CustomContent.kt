package se.tv4.nordicplayer.ui

import androidx.compose.runtime.Composable

/**
 * Pairs custom composable content with where the video sits relative to it.
 */
public data class CustomContent(
    /**
     * The content to display.
     */
    val content: @Composable () -> Unit,
    /**
     * Alignment of the video, relative to the custom content.
     */
    val videoAlignment: CustomContentVideoAlignment
)
