package se.tv4.nordicplayer.state

/**
 * Class describing possible end credits states
 */
enum class EndCreditsState {
    /**
     * Declared in the order credits move through, so ordinals follow that progression.
     */
    END_CREDITS_NOT_STARTED, END_CREDITS_STARTED, END_CREDITS_ENDED
}
