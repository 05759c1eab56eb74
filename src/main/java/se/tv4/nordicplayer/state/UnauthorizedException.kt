package se.tv4.nordicplayer.state

/**
 * Class describing playback unauthorized exceptions
 */
class UnauthorizedException(
    cause: Throwable?,
) : Exception(cause)
