/*
 * Retry policy whose delay doubles with each attempt, starting from a base value and capped at a
 * maximum.
 */
package se.tv4.tv4play.services.util

import kotlin.math.min
import kotlin.math.pow
import kotlin.math.roundToLong

class ExponentialBackoffStrategy(
    private val baseDelay: Long,
    private val maxDelay: Long,
    private val maxAttempts: Int,
) : RetryStrategy {

    override fun maxAttempts(): Int = maxAttempts

    /**
     * With base 500 and max 3000, attempts 0 to 3 give 500, 1000, 2000 and 3000, because 4000 is
     * capped.
     */
    override fun delayForAttempt(attempt: Int): Long =
        min(
            maxDelay,
            (baseDelay.toFloat() * (2.0f.pow(attempt))).roundToLong()
        )
}
