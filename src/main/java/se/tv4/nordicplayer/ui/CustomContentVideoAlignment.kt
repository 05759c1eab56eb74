package se.tv4.nordicplayer.ui

/**
 * Placement of the video relative to custom content.
 */
public enum class CustomContentVideoAlignment {
    /**
     * Always put the video at the top of the composable.
     */
    TOP,

    /**
     * Put the video above custom content.
     */
    ABOVE_CUSTOM_CONTENT;
}
