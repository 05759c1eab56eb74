/*
 * Retry policy with two retries, each waiting the same fixed delay.
 */
package se.tv4.tv4play.services.util

class ConstantBackoffStrategy(
    private val delay: Long,
) : RetryStrategy {

    override fun maxAttempts(): Int = 2

    override fun delayForAttempt(attempt: Int): Long = delay
}
