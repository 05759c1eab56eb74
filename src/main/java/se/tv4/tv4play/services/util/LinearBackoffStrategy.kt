/*
 * Retry policy with no retries: maxAttempts is 0 and every delay works out to 0.
 */
package se.tv4.tv4play.services.util

import kotlin.math.min

class LinearBackoffStrategy : RetryStrategy {

    override fun maxAttempts(): Int = 0

    override fun delayForAttempt(attempt: Int): Long  =
        min(maxAttempts().toLong(), maxAttempts().toLong())
}
