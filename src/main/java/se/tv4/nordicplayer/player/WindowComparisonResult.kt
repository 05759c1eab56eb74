package se.tv4.nordicplayer.player

/**
 * Enum representing the possible results of comparing a position with the current window.
 */
public enum class WindowComparisonResult {
    /**
     * The position is before the current window in the timeline.
     */
    BEFORE,
    /**
     * The position is inside the current window in the timeline.
     */
    INSIDE,
    /**
     * The position is after the current window in the timeline.
     */
    AFTER
}
